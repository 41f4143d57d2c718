/*
 * Holds the branding for one selected event: a title, hex colour strings for the toolbar, the two
 * gradient stops, the background and the toolbar text, a status-bar colour int and a logo drawable
 * id. A caller builds it with a Context, then calls setEventCity with a short event code. That
 * setter stores the code and runs calculateColour, which rewrites every derived field in one
 * switch. The getters only read the stored fields, so until setEventCity has run they return empty
 * strings, a null status-bar colour and the default logo.
 */
package com.lorsavex.animeleagueeventsapp.constants;

import android.content.Context;

import com.lorsavex.animeleagueeventsapp.R;

public class EventColours {

    /**
     * Used only to reach resources when the status-bar colour is resolved, so it must be non-null
     * before setEventCity is called or that lookup throws a NullPointerException.
     */
    Context applicationContext;

    /**
     * Empty until setEventCity runs; afterwards it holds whatever code was passed, even one the
     * switch does not recognise.
     */
    private String eventCity = "";
    private String eventTitle = "";
    /**
     * Colour fields hold hex text such as "#006BDD" rather than parsed ints, so whoever reads them
     * must parse them before use.
     */
    private String toolbarColour = "";
    private String gradientOneColour = "";
    private String gradientTwoColour = "";
    private String backgroundColour = "";
    private String toolbarTextColour = "";
    /**
     * Unlike the string fields this has no initial value, so getStatusBarColour returns null until
     * setEventCity has run; unboxing it to int before then throws.
     */
    private Integer statusBarColour;
    /**
     * Starts as the same drawable the default branch of calculateColour assigns, so the logo is
     * identical before any code is set and after an unknown code is set.
     */
    private Integer eventLogo = R.drawable.logo_lorsavex;

    /**
     * Does not compute any colours; every derived field keeps its initial value until setEventCity
     * is called.
     */
    public EventColours(Context context) {
        applicationContext = context;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventCity() {
        return eventCity;
    }

    public String getToolbarColour() {
        return toolbarColour;
    }

    public String getGradientOneColour() {
        return gradientOneColour;
    }

    public String getGradientTwoColour() {
        return gradientTwoColour;
    }

    public String getBackgroundColour() {
        return backgroundColour;
    }

    /**
     * Returns a resolved colour int, not hex text, and returns null if setEventCity has not been
     * called yet.
     */
    public Integer getStatusBarColour() {
        return statusBarColour;
    }

    public String getToolbarTextColour() {
        return toolbarTextColour;
    }

    public Integer getEventLogo() {
        return eventLogo;
    }

    /**
     * The field must be assigned before calculateColour runs, because the switch reads eventCity
     * rather than the parameter; calling it again with a new code replaces every derived value.
     */
    public void setEventCity(String eventCity) {
        this.eventCity = eventCity;
        calculateColour();
    }

    /**
     * Each branch, including the default, writes the same eight fields, so no value from a
     * previously selected code survives a switch to another code.
     */
    private void calculateColour(){
        // A Java string switch matches exactly and is case-sensitive: "BHAC" or "" falls to
        // default, and a null eventCity throws a NullPointerException here after the field has
        // already been stored.
        switch (eventCity) {
            // "bhac", "brigc" and the default branch use the same colours and differ only in title
            // and logo, so changing the shared blue in one does not change the others.
            case "bhac":
                eventTitle        = "Birmingham Anime & Gaming Con";
                toolbarColour     = "#006BDD";
                gradientOneColour = "#006BDD";
                gradientTwoColour = "#006BDD";
                // Resources.getColor turns the colour resource id into a packed ARGB int at call
                // time, which is why a Context is needed here and nowhere else.
                statusBarColour   = applicationContext.getResources().getColor(R.color.blueStatusBar);
                backgroundColour  = "#EBFAFF";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_birmingham;
                break;
            // "bagc", "gagc" and "nagc" share one green palette whose gradient runs from a darker
            // green to the toolbar colour.
            case "bagc":
                eventTitle        = "Bristol Anime & Gaming Con";
                toolbarColour     = "#008800";
                gradientOneColour = "#006400";
                gradientTwoColour = "#008800";
                statusBarColour   = applicationContext.getResources().getColor(R.color.greenStatusBar);
                backgroundColour  = "#ebffee";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_bristol;
                break;
            case "brad":
                eventTitle        = "Bradford Anime & Gaming Con";
                toolbarColour     = "#9C0000";
                gradientOneColour = "#880000";
                // Here the second gradient stop is brighter than the toolbar colour; "cagc",
                // "magc" and "negc" use the same gradient with that brighter red as their toolbar
                // colour.
                gradientTwoColour = "#FF0000";
                statusBarColour   = applicationContext.getResources().getColor(R.color.maroonStatusBar);
                backgroundColour  = "#ffebeb";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_bradford;
                break;
            case "brigc":
                eventTitle        = "Brighton Anime & Gaming Con";
                toolbarColour     = "#006BDD";
                gradientOneColour = "#006BDD";
                gradientTwoColour = "#006BDD";
                statusBarColour   = applicationContext.getResources().getColor(R.color.blueStatusBar);
                backgroundColour  = "#EBFAFF";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_brighton;
                break;
            case "cagc":
                eventTitle        = "Cardiff Anime & Gaming Con";
                toolbarColour     = "#FF0000";
                gradientOneColour = "#880000";
                gradientTwoColour = "#FF0000";
                statusBarColour   = applicationContext.getResources().getColor(R.color.redStatusBar);
                backgroundColour  = "#ffebeb";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_cardiff;
                break;
            case "gagc":
                eventTitle        = "Glasgow Anime & Gaming Con";
                toolbarColour     = "#008800";
                gradientOneColour = "#006400";
                gradientTwoColour = "#008800";
                statusBarColour   = applicationContext.getResources().getColor(R.color.greenStatusBar);
                backgroundColour  = "#ebffee";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_glasgow;
                break;
            case "lagc":
                eventTitle        = "London Anime & Gaming Con";
                toolbarColour     = "#7C26CB";
                gradientOneColour = "#660060";
                gradientTwoColour = "#D4066A";
                statusBarColour   = applicationContext.getResources().getColor(R.color.purpleStatusBar);
                backgroundColour  = "#f6ebff";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_london;
                break;
            // The two gradient stops differ from the toolbar colour in this branch, so the toolbar
            // does not match either end of the gradient.
            case "legc":
                eventTitle        = "Leeds Anime & Gaming Con";
                toolbarColour     = "#2B628B";
                gradientOneColour = "#3973ac";
                gradientTwoColour = "#264d73";
                statusBarColour   = applicationContext.getResources().getColor(R.color.steelblueDarkStatusBar);
                backgroundColour  = "#EBFAFF";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_leeds;
                break;
            // "liac" and "sagc" share a yellow palette and are the only branches that set
            // toolbarTextColour to "#000000", keeping dark text on the light toolbar.
            case "liac":
                eventTitle        = "Liverpool Anime & Gaming Con";
                toolbarColour     = "#ffac0f";
                gradientOneColour = "#FFDD42";
                gradientTwoColour = "#FFBE42";
                statusBarColour   = applicationContext.getResources().getColor(R.color.yellowStatusBar);
                backgroundColour  = "#fffeeb";
                toolbarTextColour = "#000000";
                eventLogo         = R.drawable.logo_liverpool;
                break;
            case "magc":
                eventTitle        = "Manchester Anime & Gaming Con";
                toolbarColour     = "#FF0000";
                gradientOneColour = "#880000";
                gradientTwoColour = "#FF0000";
                statusBarColour   = applicationContext.getResources().getColor(R.color.redStatusBar);
                backgroundColour  = "#ffebeb";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_manchester;
                break;
            case "nagc":
                eventTitle        = "Norwich Anime & Gaming Con";
                toolbarColour     = "#008800";
                gradientOneColour = "#006400";
                gradientTwoColour = "#008800";
                statusBarColour   = applicationContext.getResources().getColor(R.color.greenStatusBar);
                backgroundColour  = "#ebffee";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_norwich;
                break;
            case "negc":
                eventTitle        = "Newcastle Anime & Gaming Con";
                toolbarColour     = "#FF0000";
                gradientOneColour = "#880000";
                gradientTwoColour = "#FF0000";
                statusBarColour   = applicationContext.getResources().getColor(R.color.redStatusBar);
                backgroundColour  = "#ffebeb";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_newcastle;
                break;
            // "pagc" and "vagc" share this palette; the gradient starts at the toolbar colour and
            // ends on a darker shade.
            case "pagc":
                eventTitle        = "Portsmouth Anime & Gaming Con";
                toolbarColour     = "#2B628B";
                gradientOneColour = "#2B628B";
                gradientTwoColour = "#153750";
                statusBarColour   = applicationContext.getResources().getColor(R.color.greyBlueStatusBar);
                backgroundColour  = "#EBFAFF";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_portsmouth;
                break;
            case "sagc":
                eventTitle        = "Sheffield Anime & Gaming Con";
                toolbarColour     = "#ffac0f";
                gradientOneColour = "#FFDD42";
                gradientTwoColour = "#FFBE42";
                statusBarColour   = applicationContext.getResources().getColor(R.color.yellowStatusBar);
                backgroundColour  = "#fffeeb";
                toolbarTextColour = "#000000";
                eventLogo         = R.drawable.logo_sheffield;
                break;
            case "vagc":
                eventTitle        = "Virtual Anime & Gaming Con";
                toolbarColour     = "#2B628B";
                gradientOneColour = "#2B628B";
                gradientTwoColour = "#153750";
                statusBarColour   = applicationContext.getResources().getColor(R.color.greyBlueStatusBar);
                backgroundColour  = "#EBFAFF";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_virtual;
                break;
            // Reached for any code not listed above, including an empty string, and gives a
            // generic title with the blue palette.
            default:
                eventTitle        = "Convention Hub";
                toolbarColour     = "#006BDD";
                gradientOneColour = "#006BDD";
                gradientTwoColour = "#006BDD";
                statusBarColour   = applicationContext.getResources().getColor(R.color.blueStatusBar);
                backgroundColour  = "#EBFAFF";
                toolbarTextColour = "#FFFFFF";
                eventLogo         = R.drawable.logo_lorsavex;
                break;
        } //end switch
    }


}
