package com.lorsavex.animeleagueeventsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsavex.animeleagueeventsapp.model.settings.SettingsDataController;
import com.lorsavex.animeleagueeventsapp.model.terms.TermsDataController;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import eventsserver.EventsServer;

/**
 * Runs the app the way Android does under Robolectric: starts the launcher activity, builds each
 * activity that the app starts from its recorded intent, and lets the background tasks finish
 * against the events-server stand-in.
 */
public final class AppDriver {
    private static EventsServer server;

    /** The stand-in on 127.0.0.1:443, started once a JVM, with its seed data restored. */
    public static EventsServer server() throws Exception {
        if (server == null) {
            server = EventsServer.start(443, "target/stub-tls/server.p12", "changeit");
        }
        server.reset();
        return server;
    }

    /** The stand-in, with the terms accepted and the settings page shown, as after a first launch. */
    public static EventsServer firstLaunchDone() throws Exception {
        new TermsDataController(RuntimeEnvironment.getApplication()).setTermsAccepted(true);
        new SettingsDataController(RuntimeEnvironment.getApplication()).setSettingsLaunched(true);
        HomeActivity.backStackPoppedOnce = false;
        return server();
    }

    public static Activity launch() throws Exception {
        return settle(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    /** The activity that the app started last, built from its intent; null when none was started. */
    public static Activity follow() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return settle(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** Lets every queued AsyncTask finish its background work, then runs what it posts back. */
    public static <T> T settle(T activity) throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            while (!done.await(10, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle(activity);
    }

    /** The text of every shown TextView (buttons too), one per line. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    public static String screenText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }
}
