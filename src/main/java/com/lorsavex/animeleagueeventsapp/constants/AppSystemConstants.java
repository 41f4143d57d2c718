/*
 * Maps each server endpoint the app calls to an address, choosing between a release set and a
 * developer set by one flag. Each getter tests developer_mode and returns the matching private
 * constant. Because the flag is a final false, every getter returns the release address as the
 * code stands. Callers go through the getters rather than the private constants, so changing the
 * flag moves all endpoints at once. Nothing changes at run time, so the getters can be called in
 * any order and from any thread.
 */
package com.lorsavex.animeleagueeventsapp.constants;

public class AppSystemConstants {
    /**
     * Base prefixes for the two sets; the endpoint constants below spell out their full addresses
     * rather than building on these.
     */
    public static final String developer_url = "https://www.events-app.example/develop123/";
    public static final String release_url = "https://www.events-app.example/almobile/";
    /**
     * Boxed Boolean that each getter unboxes in its if test; it is final and never null, so that
     * test cannot throw. Setting it to true sends every endpoint, login and registration included,
     * to the developer set.
     */
    public static final Boolean developer_mode = false;
    /**
     * Each endpoint has a Release and a Developer constant that differ only in their path folder,
     * so a new endpoint needs both constants plus a getter that tests the flag.
     */
    private static final String versioningURLRelease = "https://www.events-app.example/almobile/versioning.php";
    private static final String versioningURLDeveloper = "https://www.events-app.example/develop123/versioning.php";
    private static final String appNewsURLRelease = "https://www.events-app.example/almobile/appNews.php";
    private static final String appNewsURLDeveloper = "https://www.events-app.example/develop123/appNews.php";
    private static final String appContactURLRelease = "https://www.events-app.example/almobile/getContactInformation.php";
    private static final String appContactURLDeveloper = "https://www.events-app.example/develop123/getContactInformation.php";
    private static final String activeEventDataURLRelease = "https://www.events-app.example/almobile/activeEventData.php";
    private static final String activeEventDataURLDeveloper = "https://www.events-app.example/develop123/activeEventData.php";
    private static final String activeEventTimetablesURLRelease = "https://www.events-app.example/almobile/eventTimetableData.php";
    private static final String activeEventTimetablesURLDeveloper = "https://www.events-app.example/develop123/eventTimetableData.php";
    private static final String eventNewsURLRelease = "https://www.events-app.example/almobile/eventNews.php";
    private static final String eventNewsURLDeveloper = "https://www.events-app.example/develop123/eventNews.php";
    private static final String eventSignupsURLRelease = "https://www.events-app.example/almobile/eventSignups.php";
    private static final String eventSignupsURLDeveloper = "https://www.events-app.example/develop123/eventSignups.php";

    private static final String registrationsInformationURLRelease = "https://www.events-app.example/almobile/registrationsInformation.php";
    private static final String registrationsInformationURLDeveloper = "https://www.events-app.example/develop123/registrationsInformation.php";
    private static final String doRegistrationURLRelease = "https://www.events-app.example/almobile/doRegistration.php";
    private static final String doRegistrationURLDeveloper = "https://www.events-app.example/develop123/doRegistration.php";
    /**
     * Both ticket addresses hit one script and differ only in the action query value already in
     * the string, so any extra parameter a caller appends must start with an ampersand, not a
     * question mark.
     */
    private static final String ticketsPaidURLRelease = "https://www.events-app.example/almobile/getTickets.php?action=getPaid";
    private static final String ticketsPaidURLDeveloper = "https://www.events-app.example/develop123/getTickets.php?action=getPaid";
    private static final String ticketsPendingURLRelease = "https://www.events-app.example/almobile/getTickets.php?action=getPending";
    private static final String ticketsPendingURLDeveloper = "https://www.events-app.example/develop123/getTickets.php?action=getPending";

    /**
     * The three login addresses share one script, with the action value selecting the step, so
     * they carry a query string just like the ticket ones.
     */
    private static final String loginGetEmailTokenURLRelease = "https://www.events-app.example/almobile/userLogin.php?action=emailToken";
    private static final String loginGetEmailTokenURLDeveloper = "https://www.events-app.example/develop123/userLogin.php?action=emailToken";
    private static final String loginEnterEmailTokenURLRelease = "https://www.events-app.example/almobile/userLogin.php?action=enterToken";
    private static final String loginEnterEmailTokenURLDeveloper = "https://www.events-app.example/develop123/userLogin.php?action=enterToken";
    private static final String loginEnterForumAccountURLRelease = "https://www.events-app.example/almobile/userLogin.php?action=enterForumAccount";
    private static final String loginEnterForumAccountURLDeveloper = "https://www.events-app.example/develop123/userLogin.php?action=enterForumAccount";
    private static final String refreshUsernameURLRelease = "https://www.events-app.example/almobile/reloadUserName.php";
    private static final String refreshUsernameURLDeveloper = "https://www.events-app.example/develop123/reloadUserName.php";

    /**
     * Lets callers branch the same way the getters do; it returns the boxed flag itself.
     */
    public static Boolean getDeveloper_mode() {
        return developer_mode;
    }

    /**
     * Worked case: with developer_mode false the else branch returns versioningURLRelease; with
     * true it returns versioningURLDeveloper.
     */
    public static String getVersioningURL() {
        if (developer_mode) {
            return versioningURLDeveloper;
        } else {
            return versioningURLRelease;
        }
    }
    public static String getAppNewsURL() {
        if (developer_mode) {
            return appNewsURLDeveloper;
        } else {
            return appNewsURLRelease;
        }
    }
    public static String getAppContactURL() {
        if (developer_mode) {
            return appContactURLDeveloper;
        } else {
            return appContactURLRelease;
        }
    }
    /**
     * Returns the address for the active event's data, picked by the same flag as every other
     * getter.
     */
    public static String getActiveEventDataURL() {
        if (developer_mode) {
            return activeEventDataURLDeveloper;
        } else {
            return activeEventDataURLRelease;
        }
    }
    public static String getActiveEventTimetablesURL() {
        if (developer_mode) {
            return activeEventTimetablesURLDeveloper;
        } else {
            return activeEventTimetablesURLRelease;
        }
    }
    public static String getEventNewsURL() {
        if (developer_mode) {
            return eventNewsURLDeveloper;
        } else {
            return eventNewsURLRelease;
        }
    }
    public static String getEventSignupsURL() {
        if (developer_mode) {
            return eventSignupsURLDeveloper;
        } else {
            return eventSignupsURLRelease;
        }
    }
    /**
     * Registration information and doRegistration are separate endpoints, each with its own flag
     * test, so both must be changed when one is moved.
     */
    public static String getRegistrationsInformationURL() {
        if (developer_mode) {
            return registrationsInformationURLDeveloper;
        } else {
            return registrationsInformationURLRelease;
        }
    }
    public static String getDoRegistrationURL() {
        if (developer_mode) {
            return doRegistrationURLDeveloper;
        } else {
            return doRegistrationURLRelease;
        }
    }
    /**
     * Returns the paid-tickets address with its action parameter already attached.
     */
    public static String getTicketsPaidURL() {
        if (developer_mode) {
            return ticketsPaidURLDeveloper;
        } else {
            return ticketsPaidURLRelease;
        }
    }
    /**
     * Returns the pending-tickets address, which differs from the paid one only in its action
     * value.
     */
    public static String getTicketsPendingURL() {
        if (developer_mode) {
            return ticketsPendingURLDeveloper;
        } else {
            return ticketsPendingURLRelease;
        }
    }
    public static String getLoginGetEmailTokenURL() {
        if (developer_mode) {
            return loginGetEmailTokenURLDeveloper;
        } else {
            return loginGetEmailTokenURLRelease;
        }
    }
    /**
     * Returns the address for the step that takes the email token, which shares its script with
     * the previous getter.
     */
    public static String getLoginEnterEmailTokenURL() {
        if (developer_mode) {
            return loginEnterEmailTokenURLDeveloper;
        } else {
            return loginEnterEmailTokenURLRelease;
        }
    }
    public static String getLoginEnterForumAccountURL() {
        if (developer_mode) {
            return loginEnterForumAccountURLDeveloper;
        } else {
            return loginEnterForumAccountURLRelease;
        }
    }
    /**
     * Returns the username reload address, the last endpoint selected by the flag.
     */
    public static String getRefreshUsernameURL() {
        if (developer_mode) {
            return refreshUsernameURLDeveloper;
        } else {
            return refreshUsernameURLRelease;
        }
    }
}
