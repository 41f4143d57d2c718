/*
 * Builds JSON fixtures for the model tests, written with single quotes that arr turns into double
 * quotes when it wraps the entries in an array. Each builder takes only the fields a test varies,
 * such as an ID, an event code, a flag or an end date. It fixes the rest to short letters and
 * small numbers, so tests can spell out expected values exactly. join formats several values as
 * one |-separated string for single assertions.
 */
package com.lorsavex.animeleagueeventsapp.model;

/** Short JSON entries as the events server sends them, one per processor; ' stands for ". */
final class ModelJson {
    static String arr(String... entries) {
        // The replace runs over the whole array, so an apostrophe inside any value also becomes a
        // double quote. For example, arr("{'x':'1'}") gives [{"x":"1"}], and arr() gives [].
        return ("[" + String.join(",", entries) + "]").replace('\'', '"');
    }

    static String active(String code, String flag) {
        // activeID and activeDisplayPosition are JSON numbers, and the same flag string fills both
        // flag fields.
        return "{'activeID':7,'eventUniqueCode':'" + code + "','activeType':'con','activeLocationCode':'lagc','activeName':'N',"
                + "'activeAddress':'A','activeDates':'D','activeWebsite':'W','activeMapURL':'M','activeStartDate':'2027-03-19',"
                + "'activeHasTimetable':'" + flag + "','activeDisplayInformation':'" + flag + "','activeDisplayPosition':2}";
    }

    static String timetable(String id, String flag) {
        // The event code is fixed to lagc27; tests that need another code replace that literal in
        // the result.
        return "{'timetableID':'" + id + "','eventUniqueCode':'lagc27','timetableDay':'Friday','timetableDate':'2027-03-19',"
                + "'timetableArea':'Main Stage','timetableStartTime':'17:00','timetableEndTime':'18:00','timetableEventName':'N',"
                + "'timetableDescription':'D','timetableActive':'" + flag + "','timetablePosition':3}";
    }

    static String signup(String id, String code) {
        return "{'eventSignupsID':'" + id + "','eventUniqueCode':'" + code + "','eventSignupsTitle':'T','eventSignupsDay':'Sat',"
                + "'eventSignupsTime':'14:00','eventSignupsURL':'U'}";
    }

    static String appNews(String id) {
        return "{'appNewsID':'" + id + "','appNewsTitle':'T','appNewsDescription':'D','appNewsActive':'1',"
                + "'appNewsDate':'2027-01-01','appNewsTime':'10:00'}";
    }

    static String registration(String code, String flag) {
        // eventID and every cost field are JSON numbers, with costs 1 to 8 in field order, and the
        // flag fills all four boolean fields.
        return "{'eventID':4,'eventUniqueCode':'" + code + "','eventName':'N','eventNameLong':'NL','eventDatesString':'DS',"
                + "'eventStartDate':'S','eventEndDate':'E','eventLocationCode':'lagc','eventAddress':'A','eventDescriptionShort':'DE',"
                + "'eventWebsite':'W','eventPaymentDeadline':'P','eventVIPStatus':'" + flag + "','eventHasFullEntry':'" + flag + "',"
                + "'eventHasFriday':'" + flag + "','eventHasSaturday':'" + flag + "','eventCostPriority':1,'eventCostFullEntry':2,"
                + "'eventCostFriday':3,'eventCostSaturday':4,'eventCostSunday':5,'eventTShirtCost':6,'eventGiftCardCost':7,'eventVIPCost':8}";
    }

    static String ticket(String regsID, String code, String flag, String endDate) {
        // The flag fills vip and priority. Day counts 1 to 4 and remainingCost 20.5 are fixed, and
        // endDate is passed in so tests can give "0".
        return "{'regsID':'" + regsID + "','eventUniqueCode':'" + code + "','eventLocationCode':'lagc','hash':'H','paymentHash':'PH',"
                + "'fullname':'F','eventStartDate':'2027-03-19','eventEndDate':'" + endDate + "','eventNameLong':'NL',"
                + "'eventDatesString':'DS','eventWebsite':'W','fullentry':1,'friday':2,'saturday':3,'sunday':4,"
                + "'vip':'" + flag + "','priority':'" + flag + "','remainingCost':20.5}";
    }

    static String join(Object... values) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // There is no separator before the first value; a null value is appended as "null",
            // and no values give an empty string.
            text.append(i == 0 ? "" : "|").append(values[i]);
        }
        return text.toString();
    }
}
