/*
 * Serializable record for one sign-up entry: ID, owning event code, title, day, time and a URL,
 * all strings that start as "" so getters return null only if a setter was given null. Lists of
 * these are saved whole to a device file, so the field names are part of the saved form.
 */
package com.lorsavex.animeleagueeventsapp.model.event;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class EventSignupsModel implements Serializable
{
    /**
     * The URL field is named eventsSignupsURL while its getter and setter use EventSignupsURL;
     * renaming the field changes the serialized form and stops earlier files from loading.
     */
    private String eventSignupsID, eventUniqueCode, eventSignupsTitle, eventSignupsDay, eventSignupsTime, eventsSignupsURL;

    public EventSignupsModel()
    {
        super();
        this.eventSignupsID = "";
        this.eventUniqueCode = "";
        this.eventSignupsTitle = "";
        this.eventSignupsDay = "";
        this.eventSignupsTime = "";
        this.eventsSignupsURL = "";
    }

    public String getEventSignupsID()  { return this.eventSignupsID; }

    public String getEventUniqueCode()  { return this.eventUniqueCode; }

    /**
     * Returns eventSignupsTitle; this getter drops the Event prefix that its setter keeps.
     */
    public String getSignupsTitle() { return this.eventSignupsTitle; }

    public String getEventSignupsDay() { return this.eventSignupsDay; }

    public String getEventSignupsTime() { return this.eventSignupsTime; }

    public String getEventSignupsURL() { return this.eventsSignupsURL; }


    public void setEventSignupsID(String eventSignupsID) { this.eventSignupsID = eventSignupsID; }

    public void setEventUniqueCode(String eventUniqueCode) { this.eventUniqueCode = eventUniqueCode; }

    public void setEventSignupsTitle(String eventSignupsTitle) { this.eventSignupsTitle = eventSignupsTitle; }

    public void setEventSignupsDay(String eventSignupsDay) { this.eventSignupsDay = eventSignupsDay; }

    public void setEventSignupsTime(String eventSignupsTime) { this.eventSignupsTime = eventSignupsTime; }

    public void setEventSignupsURL(String eventSignupsURL) { this.eventsSignupsURL = eventSignupsURL; }

}
