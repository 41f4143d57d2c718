/*
 * Plain holder for one ticket's event, registration, attendee, entry and cost data, built empty
 * and filled through setters. The constructor gives every field except eventLocationCode a
 * non-null default, so the other getters return empty strings, zeros, false or fixed dates rather
 * than null. Two formatter objects travel with each ticket, a yyyy-MM-dd date parser and a decimal
 * formatter, and both are handed out through getters.
 */
package com.lorsavex.animeleagueeventsapp.model.tickets;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TicketsModel {
    // Model to store data for an individual ticket
    // event identifier (will be eventUniqueCode)
    private String eventUniqueCode;
    /**
     * The constructor leaves this unset, so getEventLocationCode returns null until
     * setEventLocationCode is called.
     */
    private String eventLocationCode;

    private Date eventStartDate;
    private Date eventEndDate;
    /**
     * Uses the device's default locale and time zone, so parsed dates fall at midnight local time.
     */
    private SimpleDateFormat ticketDateFormat;

    private String regsID;  // registration secure ID
    private String hash;
    private String paymentHash; // paymentHash

    private String eventNameLong; // event long name
    private String eventDatesString;
    private String eventWebsite;
    private String fullname;

    /**
     * These boxed values start at 0 or false, but the setters accept null.
     */
    private Integer fullentry;
    private Integer friday;
    private Integer saturday;
    private Integer sunday;
    private Boolean vip;
    private Boolean priority;

    /**
     * Starts at 0.0; the class never computes it and only stores what setRemainingCost receives.
     */
    private Double remainingCost;

    private DecimalFormat format;

    public TicketsModel(){
        ticketDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        eventUniqueCode = "";
        try {
            // The literal matches the yyyy-MM-dd pattern; on a parse failure the catch leaves this
            // date null.
            eventStartDate= ticketDateFormat.parse("2021-01-01"); // 2021-01-01
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Set one day after the start date.
            eventEndDate= ticketDateFormat.parse("2021-01-02");  // 2021-01-02
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Defaults to an empty string, not "0", which is the RegsID the ticket controllers treat
        // as invalid for a single saved ticket.
        regsID = "";  // registration secure ID
        hash = "";
        paymentHash = ""; // paymentHash

        eventNameLong = ""; // event long name
        eventDatesString = "";
        eventWebsite = "";
        fullname ="";

        fullentry = 0;
        friday = 0;
        saturday = 0;
        sunday = 0;
        vip = false;
        priority=false;

        remainingCost= 0.0;

        // Shows up to two fraction digits and drops trailing zeros, e.g. 12.50 formats as "12.5"
        // and 3.456 as "3.46"; no setter replaces it.
        format = new DecimalFormat("###.##");
    }

    public String getEventUniqueCode() {
        return eventUniqueCode;
    }

    public String getEventLocationCode() {
        return eventLocationCode;
    }

    /**
     * Returns the stored Date object itself, so a caller changing it changes this ticket.
     */
    public Date getEventStartDate() {
        return eventStartDate;
    }

    public Date getEventEndDate() {
        return eventEndDate;
    }

    public String getRegsID() {
        return regsID;
    }

    public String getHash() {
        return hash;
    }

    public String getPaymentHash() {
        return paymentHash;
    }

    public String getEventNameLong() {
        return eventNameLong;
    }

    public String getEventDatesString() {
        return eventDatesString;
    }

    public String getEventWebsite() {
        return eventWebsite;
    }

    public String getFullname() {
        return fullname;
    }

    public Integer getFullEntry() {
        return fullentry;
    }

    public Integer getFriday() {
        return friday;
    }

    public Integer getSaturday() {
        return saturday;
    }

    public Integer getSunday() {
        return sunday;
    }

    public Boolean getVip() {
        return vip;
    }

    public Boolean getPriority() {
        return priority;
    }

    public Double getRemainingCost() {
        return remainingCost;
    }


    /**
     * Same instance the constructor built or setTicketDateFormat stored.
     */
    public SimpleDateFormat getTicketDateFormat() {
        return ticketDateFormat;
    }

    /**
     * This class never formats anything with it; it only hands the instance out.
     */
    public DecimalFormat getFormat() {
        return format;
    }

    public void setEventUniqueCode(String eventUniqueCode) {
        this.eventUniqueCode = eventUniqueCode;
    }

    public void setEventLocationCode(String eventLocationCode) {
        this.eventLocationCode = eventLocationCode;
    }

    public void setEventStartDate(Date eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public void setEventEndDate(Date eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public void setRegsID(String regsID) {
        this.regsID = regsID;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setPaymentHash(String paymentHash) {
        this.paymentHash = paymentHash;
    }

    public void setEventNameLong(String eventNameLong) {
        this.eventNameLong = eventNameLong;
    }

    public void setEventDatesString(String eventDatesString) {
        this.eventDatesString = eventDatesString;
    }

    public void setEventWebsite(String eventWebsite) {
        this.eventWebsite = eventWebsite;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setFullEntry(Integer fullentry) {
        this.fullentry = fullentry;
    }

    public void setFriday(Integer friday) {
        this.friday = friday;
    }

    public void setSaturday(Integer saturday) {
        this.saturday = saturday;
    }

    public void setSunday(Integer sunday) {
        this.sunday = sunday;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    public void setPriority(Boolean priority) {
        this.priority = priority;
    }

    public void setRemainingCost(Double remainingCost) {
        this.remainingCost = remainingCost;
    }

    /**
     * Replacing the formatter does not alter the stored dates, which were already parsed.
     */
    public void setTicketDateFormat(SimpleDateFormat ticketDateFormat) {
        this.ticketDateFormat = ticketDateFormat;
    }
}
