/*
 * Holds one registration record as plain boxed values, filled field by field through its setters
 * by RegistrationsInformationProcessor and read back through the matching getters. No value is
 * checked, parsed or converted here: each setter stores its argument as given and each getter
 * returns it, so a field that was never set reads as null. The processor sets every field before
 * it adds a model to its list, so models taken from that list are complete, while a model built
 * anywhere else may not be.
 */
package com.lorsavex.animeleagueeventsapp.model.registrationsinformation;

/**
 * One event that is open for registration, as RegistrationsInformationProcessor reads it from the
 * registrations JSON.
 */
public class RegistrationsInformationModel
{
    /**
     * Boxed Integer, so it is null until setEventID runs, and unboxing it into an int before then
     * throws a NullPointerException.
     */
    private Integer eventID;
    /**
     * Dates, the payment deadline and the website stay exactly as the server's text; nothing here
     * parses them, so code that compares or orders dates must parse these strings itself.
     */
    private String eventUniqueCode, eventName, eventNameLong, eventDatesString, eventStartDate, eventEndDate,
            eventLocationCode, eventAddress, eventDescriptionShort, eventWebsite, eventPaymentDeadline;
    /**
     * The processor sets each flag to true only for the exact string "1", and to false for any
     * other text. Being boxed, a flag is null until set, and using a null flag directly in an if
     * throws.
     */
    private Boolean eventVIPStatus, eventHasFullEntry, eventHasFriday, eventHasSaturday;
    /**
     * Prices are held as Double from getDouble, so they carry binary rounding (0.1 is not exact);
     * adding several costs together can leave a stray last digit unless the total is rounded for
     * display.
     */
    private Double eventCostPriority, eventCostFullEntry, eventCostFriday, eventCostSaturday,
            eventCostSunday, eventTShirtCost, eventGiftCardCost, eventVIPCost;

    /**
     * Getters return the stored reference itself; String, Integer, Boolean and Double are
     * immutable, so callers cannot change the model through what they get back.
     */
    public Integer getEventID()
    {
        return this.eventID;
    }

    public String getEventUniqueCode()
    {
        return this.eventUniqueCode;
    }

    public String getEventName()
    {
        return this.eventName;
    }

    public String getEventNameLong()
    {
        return this.eventNameLong;
    }

    public String getEventDatesString()
    {
        return this.eventDatesString;
    }

    public String getEventStartDate()
    {
        return this.eventStartDate;
    }

    public String getEventEndDate()
    {
        return this.eventEndDate;
    }

    public String getEventLocationCode()
    {
        return this.eventLocationCode;
    }

    public String getEventAddress()
    {
        return this.eventAddress;
    }

    public String getEventDescriptionShort()
    {
        return this.eventDescriptionShort;
    }

    public String getEventWebsite()
    {
        return this.eventWebsite;
    }

    public String getEventPaymentDeadline()
    {
        return this.eventPaymentDeadline;
    }

    public Boolean getEventVIPStatus()
    {
        return this.eventVIPStatus;
    }

    public Boolean getEventHasFullEntry()
    {
        return this.eventHasFullEntry;
    }

    public Boolean getEventHasFriday()
    {
        return this.eventHasFriday;
    }

    public Boolean getEventHasSaturday()
    {
        return this.eventHasSaturday;
    }

    public Double getEventCostPriority()
    {
        return this.eventCostPriority;
    }

    public Double getEventCostFullEntry()
    {
        return this.eventCostFullEntry;
    }

    public Double getEventCostFriday()
    {
        return this.eventCostFriday;
    }

    public Double getEventCostSaturday()
    {
        return this.eventCostSaturday;
    }

    public Double getEventCostSunday()
    {
        return this.eventCostSunday;
    }

    public Double getEventTShirtCost()
    {
        return this.eventTShirtCost;
    }

    public Double getEventGiftCardCost()
    {
        return this.eventGiftCardCost;
    }

    public Double getEventVIPCost()
    {
        return this.eventVIPCost;
    }

    /**
     * Setters accept null and simply replace the earlier value; a second call keeps only the last
     * value given.
     */
    public void setEventID(Integer eventID)
    {
        this.eventID = eventID;
    }

    public void setEventUniqueCode(String eventUniqueCode)
    {
        this.eventUniqueCode = eventUniqueCode;
    }

    public void setEventName(String eventName)
    {
        this.eventName = eventName;
    }

    public void setEventNameLong(String eventNameLong)
    {
        this.eventNameLong = eventNameLong;
    }

    public void setEventDatesString(String eventDatesString)
    {
        this.eventDatesString = eventDatesString;
    }

    public void setEventStartDate(String eventStartDate)
    {
        this.eventStartDate = eventStartDate;
    }

    public void setEventEndDate(String eventEndDate)
    {
        this.eventEndDate = eventEndDate;
    }

    public void setEventLocationCode(String eventLocationCode)
    {
        this.eventLocationCode = eventLocationCode;
    }

    public void setEventAddress(String eventAddress)
    {
        this.eventAddress = eventAddress;
    }

    public void setEventDescriptionShort(String eventDescriptionShort)
    {
        this.eventDescriptionShort = eventDescriptionShort;
    }

    public void setEventWebsite(String eventWebsite)
    {
        this.eventWebsite = eventWebsite;
    }

    public void setEventPaymentDeadline(String eventPaymentDeadline)
    {
        this.eventPaymentDeadline = eventPaymentDeadline;
    }

    public void setEventVIPStatus(Boolean eventVIPStatus)
    {
        this.eventVIPStatus = eventVIPStatus;
    }

    public void setEventHasFullEntry(Boolean eventHasFullEntry)
    {
        this.eventHasFullEntry = eventHasFullEntry;
    }

    public void setEventHasFriday(Boolean eventHasFriday)
    {
        this.eventHasFriday = eventHasFriday;
    }

    public void setEventHasSaturday(Boolean eventHasSaturday)
    {
        this.eventHasSaturday = eventHasSaturday;
    }

    public void setEventCostPriority(Double eventCostPriority)
    {
        this.eventCostPriority = eventCostPriority;
    }

    public void setEventCostFullEntry(Double eventCostFullEntry)
    {
        this.eventCostFullEntry = eventCostFullEntry;
    }

    public void setEventCostFriday(Double eventCostFriday)
    {
        this.eventCostFriday = eventCostFriday;
    }

    public void setEventCostSaturday(Double eventCostSaturday)
    {
        this.eventCostSaturday = eventCostSaturday;
    }

    public void setEventCostSunday(Double eventCostSunday)
    {
        this.eventCostSunday = eventCostSunday;
    }

    public void setEventTShirtCost(Double eventTShirtCost)
    {
        this.eventTShirtCost = eventTShirtCost;
    }

    public void setEventGiftCardCost(Double eventGiftCardCost)
    {
        this.eventGiftCardCost = eventGiftCardCost;
    }

    public void setEventVIPCost(Double eventVIPCost)
    {
        this.eventVIPCost = eventVIPCost;
    }
}
