/*
 * Shared string constants, in three groups: web addresses, labels for general and account items,
 * and one title per event. They are compile-time constants, so Java copies each value into every
 * class that reads it, and those classes pick up an edit only once they are recompiled.
 */
package com.lorsavex.animeleagueeventsapp.constants;

public class MainDrawConstants {

    /**
     * General pages share one host, so moving the site means changing every constant in this
     * group.
     */
    public static final String SITE_URL            = "https://www.events-site.example";
    public static final String CALENDAR_URL        = "https://www.events-site.example/our-events/";
    public static final String FORUMS_URL          = "https://www.events-forum.example/forum";
    public static final String CONTACT_URL         = "https://www.events-site.example/contact-us/";
    /**
     * Holds the same address as CONTACT_URL; they are separate constants, so changing one leaves
     * the other as it is.
     */
    public static final String REPORT_URL          = "https://www.events-site.example/contact-us/";
    public static final String SAFETY_URL          = "https://www.events-site.example/your-safety/";
    public static final String COVID_URL           = "https://www.events-site.example/coronavirus-policy/";
    /**
     * Each address from here down belongs to one event; CARDIFF, LONDON and BRISTOL have one per
     * season, differing in the host prefix.
     */
    public static final String VIRTUAL_URL         = "https://www.con-12.example";
    public static final String CARDIFFSUMMER_URL   = "https://summer.con-03.example";
    public static final String CARDIFFWINTER_URL   = "https://www.con-03.example";
    public static final String LONDONSUMMER_URL    = "https://summer.con-06.example";
    public static final String LONDONWINTER_URL    = "https://winter.con-06.example";
    public static final String BRISTOLAUTUMN_URL   = "https://autumn.con-02.example";
    public static final String BRISTOLSPRING_URL   = "https://spring.con-02.example";
    public static final String BRISTOLSUMMER_URL   = "https://summer.con-02.example";
    public static final String MANCHESTER_URL      = "https://www.con-07.example";
    public static final String NEWCASTLE_URL       = "https://www.con-08.example";
    public static final String PORTSMOUTH_URL      = "https://www.con-10.example";
    public static final String LEEDS_URL           = "https://www.con-04.example";
    public static final String LIVERPOOL_URL       = "https://www.con-05.example";
    public static final String BIRMINGHAM_URL      = "https://www.con-01.example";
    public static final String SHEFFIELD_URL       = "https://www.con-11.example";
    public static final String NORWICH_URL         = "https://www.con-09.example";

    /**
     * Display labels for general sections; they are compared and shown as plain text, so the exact
     * spelling and case matter.
     */
    public static final String TAG_HOME_NEWS       = "News";
    public static final String TAG_HOME_EVENTS     = "Upcoming Events";
    public static final String TAG_HOME_CALENDAR   = "Full Calendar";
    public static final String TAG_JOINTHEFORUM    = "Forum";
    public static final String TAG_CHATROOM        = "Chatroom";

    /**
     * Labels for ticket, account and policy items; the usual spacing around the equals sign is
     * missing on the first line only.
     */
    public static final String TAG_HOME_BUY_TICKETS= "Buy Tickets";
    public static final String TAG_HOME_VIEW_TICKETS   = "Your Tickets";
    public static final String TAG_HOME_UNPAID_TICKET  = "Unpaid Tickets";
    public static final String TAG_HOME_LOGIN          = "Account Login";
    public static final String TAG_HOME_ACCOUNT        = "Your Account";
    public static final String TAG_HOME_SETTINGS       = "Settings";
    public static final String TAG_HOME_CONTACT        = "Contact Us";
    public static final String TAG_REPORTAPROBLEM      = "Report a Problem";
    public static final String TAG_HOME_SAFETY         = "Your Safety";
    public static final String TAG_HOME_COVID          = "COVID-19 Policy";
    public static final String TAG_HOME_PRIVACY        = "Privacy Policy";

    /**
     * Each title equals the eventTitle that EventColours assigns for the matching code, so
     * changing one side without the other makes the two differ.
     */
    public static final String TAG_LONDON      = "London Anime & Gaming Con";
    public static final String TAG_MANCHESTER  = "Manchester Anime & Gaming Con";
    public static final String TAG_BRISTOL     = "Bristol Anime & Gaming Con";
    public static final String TAG_NEWCASTLE   = "Newcastle Anime & Gaming Con";
    public static final String TAG_GLASGOW     = "Glasgow Anime & Gaming Con";
    public static final String TAG_BIRMINGHAM  = "Birmingham Anime & Gaming Con";
    public static final String TAG_BRIGHTON    = "Brighton Anime & Gaming Con";
    public static final String TAG_CARDIFF     = "Cardiff Anime & Gaming Con";
    public static final String TAG_LEEDS       = "Leeds Anime & Gaming Con";
    public static final String TAG_BRADFORD    = "Bradford Anime & Gaming Con";
    /**
     * Unlike the others in this group, this value does not follow the shared title pattern, and
     * EventColours assigns no matching title.
     */
    public static final String TAG_LEICESTER   = "Alcon 2020";
    public static final String TAG_PORTSMOUTH  = "Portsmouth Anime & Gaming Con";
    public static final String TAG_LIVERPOOL   = "Liverpool Anime & Gaming Con";
    public static final String TAG_SHEFFIELD   = "Sheffield Anime & Gaming Con";
    public static final String TAG_NORWICH     = "Norwich Anime & Gaming Con";
    public static final String TAG_VIRTUAL     = "Virtual Anime & Gaming Con";

}
