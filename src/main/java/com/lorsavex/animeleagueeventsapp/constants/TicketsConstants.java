/*
 * String keys, one per ticket field, such as the registration id, event codes, dates, day passes
 * and remaining cost. Lookups match the exact text, so renaming a value breaks any read that still
 * uses the old key.
 */
package com.lorsavex.animeleagueeventsapp.constants;

public class TicketsConstants {

    public static final String TICKETS_REGS_ID         = "regsID";
    public static final String TICKETS_UNIQUE_CODE     = "eventUniqueCode";
    public static final String TICKETS_EVENT_LOCATION  = "eventLocationCode";
    /**
     * HASH and TICKET_PAYMENT_HASH are separate keys, "hash" and "paymentHash", and are not
     * interchangeable.
     */
    public static final String TICKETS_HASH            = "hash";
    public static final String TICKETS_FULLNAME        = "fullname";
    public static final String TICKETS_EVENT_START_DATE= "eventStartDate";
    public static final String TICKETS_EVENT_END_DATE  = "eventEndDate";
    public static final String TICKETS_EVENT_NAME_LONG = "eventNameLong";
    public static final String TICKETS_EVENT_WEBSITE   = "eventWebsite";
    /**
     * The day-pass keys are lower-case day names; FRIDAY sits at the end of the class, apart from
     * the other day-pass keys.
     */
    public static final String TICKETS_SATURDAY        = "saturday";
    public static final String TICKETS_SUNDAY          = "sunday";
    public static final String TICKETS_FULLENTRY       = "fullentry";
    public static final String TICKETS_PRIORITY        = "priority";
    public static final String TICKETS_VIP             = "vip";
    public static final String TICKETS_EVENT_DATES_STRING = "eventDatesString";
    public static final String TICKETS_REMAINING_COST  = "remainingCost";
    public static final String TICKET_PAYMENT_HASH     = "paymentHash";
    public static final String TICKETS_FRIDAY          = "friday";
}
