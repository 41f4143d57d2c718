/*
 * Serializable record for one active event: a numeric ID, the event code, type, location code,
 * name, address, date strings, website and map links, timetable and display flags, and a display
 * position. Every field starts with a non-null default, so getters return null only if a setter
 * was given null. The controller writes whole lists of these to a device file, so the field set is
 * also the saved format.
 */
package com.lorsavex.animeleagueeventsapp.model.event;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class EventActiveInformationModel implements Serializable
{
    /**
     * Defaults to 0, which is also what the controller's lookup returns for an unknown code.
     */
    private Integer activeID;
    /**
     * All dates and links are kept as the raw strings from the JSON; nothing here parses or checks
     * them.
     */
    private String eventUniqueCode, activeType, activeLocationCode, activeName, activeAddress, activeDates,
            activeWebsite, activeMapURL, activeStartDate;
    /**
     * The defaults differ: no timetable (false) but shown (true); the processor overrides both,
     * setting each true only for the JSON string "1".
     */
    private Boolean activeHasTimetable, activeDisplayInformaton;
    /**
     * Integer position value taken from the JSON; 0 by default.
     */
    private Integer activeDisplayPosition;

    /**
     * With no declared serialVersionUID, Java derives one from the class shape, so adding,
     * removing or retyping a field makes earlier saved files unreadable and the controller's read
     * falls back to an empty list.
     */
    public EventActiveInformationModel()
    {
        super();
        this.activeID = 0;
        this.eventUniqueCode = "";
        this.activeType = "";
        this.activeLocationCode = "";
        this.activeName = "";
        this.activeAddress = "";
        this.activeDates = "";
        this.activeWebsite = "";
        this.activeMapURL = "";
        this.activeStartDate = "";
        this.activeHasTimetable = false;
        this.activeDisplayInformaton = true;
        this.activeDisplayPosition = 0;
    }

    public Integer getActiveID()
    {
        return this.activeID;
    }

    public String getEventUniqueCode()
    {
        return this.eventUniqueCode;
    }

    public String getActiveType()
    {
        return this.activeType;
    }

    public String getActiveLocationCode()
    {
        return this.activeLocationCode;
    }

    public String getActiveName()
    {
        return this.activeName;
    }

    public String getActiveAddress()
    {
        return this.activeAddress;
    }

    public String getActiveDates()
    {
        return this.activeDates;
    }

    public String getActiveWebsite()
    {
        return this.activeWebsite;
    }

    public String getActiveMapURL()
    {
        return this.activeMapURL;
    }

    public String getActiveStartDate()
    {
        return this.activeStartDate;
    }

    public Boolean getActiveHasTimetable()
    {
        return this.activeHasTimetable;
    }

    /**
     * The field is spelled activeDisplayInformaton while the JSON key is activeDisplayInformation;
     * the processor maps one to the other.
     */
    public Boolean getActiveDisplayInformaton()
    {
        return this.activeDisplayInformaton;
    }

    public Integer getActiveDisplayPosition()
    {
        return this.activeDisplayPosition;
    }


    public void setActiveID(Integer activeID)
    {
        this.activeID = activeID;
    }

    public void setEventUniqueCode(String eventUniqueCode)
    {
        this.eventUniqueCode = eventUniqueCode;
    }

    public void setActiveType(String activeType)
    {
        this.activeType = activeType;
    }

    public void setActiveLocationCode(String activeLocationCode)
    {
        this.activeLocationCode = activeLocationCode;
    }

    public void setActiveName(String activeName)
    {
        this.activeName = activeName;
    }

    public void setActiveAddress(String activeAddress)
    {
        this.activeAddress = activeAddress;
    }

    public void setActiveDates(String activeDates)
    {
        this.activeDates = activeDates;
    }

    public void setActiveWebsite(String activeWebsite)
    {
        this.activeWebsite = activeWebsite;
    }

    public void setActiveMapURL(String activeMapURL)
    {
        this.activeMapURL = activeMapURL;
    }

    public void setActiveStartDate(String activeStartDate)
    {
        this.activeStartDate = activeStartDate;
    }

    public void setActiveHasTimetable(Boolean activeHasTimetable)
    {
        this.activeHasTimetable = activeHasTimetable;
    }

    public void setActiveDisplayInformaton(Boolean activeDisplayInformaton)
    {
        this.activeDisplayInformaton = activeDisplayInformaton;
    }

    public void setActiveDisplayPosition(Integer activeDisplayPosition)
    {
        this.activeDisplayPosition = activeDisplayPosition;
    }


}
