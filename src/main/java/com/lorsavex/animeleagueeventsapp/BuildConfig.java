package com.lorsavex.animeleagueeventsapp;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lorsavex.animeleagueeventsapp";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.15";
    public static final int VERSION_CODE = 115;
}
