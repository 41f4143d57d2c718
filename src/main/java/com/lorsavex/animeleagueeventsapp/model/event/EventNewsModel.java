/*
 * Serializable record for one news item, holding its ID, owning event code, title, description,
 * date and time, all as plain strings. Each field starts as "", so getters return "" rather than
 * null until set. Lists of these are stored whole in a device file, so changing the fields changes
 * the saved form and can make earlier files unreadable.
 */
package com.lorsavex.animeleagueeventsapp.model.event;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class EventNewsModel implements Serializable
{
    private String eventNewsID, eventUniqueCode, eventNewsTitle, eventNewsDescription, eventNewsDate, eventNewsTime;

    public EventNewsModel()
    {
        super();
        this.eventNewsID = "";
        this.eventUniqueCode = "";
        this.eventNewsTitle = "";
        this.eventNewsDescription = "";
        this.eventNewsDate = "";
        this.eventNewsTime = "";
    }

    /**
     * The ID is a string, and lookups compare it as text.
     */
    public String getEventNewsID() { return this.eventNewsID; }

    public String getEventUniqueCode() { return this.eventUniqueCode; }

    public String getEventNewsTitle() { return this.eventNewsTitle; }

    public String getEventNewsDescription() { return this.eventNewsDescription; }

    public String getEventNewsDate() { return this.eventNewsDate; }

    public String getEventNewsTime() { return this.eventNewsTime; }


    public void setEventNewsID(String eventNewsID) { this.eventNewsID = eventNewsID; }

    public void setEventUniqueCode(String eventUniqueCode) { this.eventUniqueCode = eventUniqueCode; }

    public void setEventNewsTitle(String eventNewsTitle) { this.eventNewsTitle = eventNewsTitle; }

    public void setEventNewsDescription(String eventNewsDescription) { this.eventNewsDescription = eventNewsDescription; }

    public void setEventNewsDate(String eventNewsDate) { this.eventNewsDate = eventNewsDate; }

    public void setEventNewsTime(String eventNewsTime) { this.eventNewsTime = eventNewsTime; }


}
