/*
 * Holds one timetable entry as text fields, an active flag and a position, with plain getters and
 * setters. It implements Serializable so EventTimetableController can write a list of these
 * entries to a file with ObjectOutputStream and read it back. Changing the field set can stop
 * files saved with the earlier shape from deserializing.
 */
package com.lorsavex.animeleagueeventsapp.model.event;

import java.io.Serializable;

public class EventTimetableModel implements Serializable {
    private String timetableID;
    private String eventUniqueCode;
    private String timetableDay;
    /**
     * The date is kept as the raw JSON text. getAreaTimetable uses the day name, not this field.
     */
    private String timetableDate;
    private String timetableArea;
    private String timetableStartTime;
    private String timetableEndTime;
    private String timetableEventName;
    private String timetableDescription;
    /**
     * The boxed flag and position become null only if a setter is given null; the constructor
     * always fills them.
     */
    private Boolean timetableActive;
    private Integer timetablePosition;

    /**
     * Every string defaults to empty rather than null, active defaults to true and position to 1.
     * A blank model, such as the one getEventFromID returns for an unknown ID, can therefore be
     * read without null checks.
     */
    public EventTimetableModel() {
        this.timetableID = "";
        this.eventUniqueCode = "";
        this.timetableDay = "";
        this.timetableDate = "";
        this.timetableArea = "";
        this.timetableStartTime = "";
        this.timetableEndTime = "";
        this.timetableEventName = "";
        this.timetableDescription = "";
        this.timetableActive = true;
        this.timetablePosition = 1;
    }

    //region Getters.
    public String getTimetableID() {
        return timetableID;
    }

    public String getEventUniqueCode() {
        return eventUniqueCode;
    }

    public String getTimetableDay() {
        return timetableDay;
    }

    public String getTimetableDate() {
        return timetableDate;
    }

    public String getTimetableArea() {
        return timetableArea;
    }

    public String getTimetableStartTime() {
        return timetableStartTime;
    }

    public String getTimetableEndTime() {
        return timetableEndTime;
    }

    public String getTimetableEventName() {
        return timetableEventName;
    }

    public String getTimetableDescription() {
        return timetableDescription;
    }

    public Boolean getTimetableActive() {
        return timetableActive;
    }

    public Integer getTimetablePosition() {
        return timetablePosition;
    }
    //endregion

    //region Setters.
    public void setTimetableID(String timetableID) {
        this.timetableID = timetableID;
    }

    public void setEventUniqueCode(String eventUniqueCode) {
        this.eventUniqueCode = eventUniqueCode;
    }

    public void setTimetableDay(String timetableDay) {
        this.timetableDay = timetableDay;
    }

    public void setTimetableDate(String timetableDate) {
        this.timetableDate = timetableDate;
    }

    public void setTimetableArea(String timetableArea) {
        this.timetableArea = timetableArea;
    }

    public void setTimetableStartTime(String timetableStartTime) {
        this.timetableStartTime = timetableStartTime;
    }

    public void setTimetableEndTime(String timetableEndTime) {
        this.timetableEndTime = timetableEndTime;
    }

    public void setTimetableEventName(String timetableEventName) {
        this.timetableEventName = timetableEventName;
    }

    public void setTimetableDescription(String timetableDescription) {
        this.timetableDescription = timetableDescription;
    }

    public void setTimetableActive(Boolean timetableActive) {
        this.timetableActive = timetableActive;
    }

    public void setTimetablePosition(Integer timetablePosition) {
        this.timetablePosition = timetablePosition;
    }
    //endregion
}
