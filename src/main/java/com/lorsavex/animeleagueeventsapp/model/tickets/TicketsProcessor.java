/*
 * Turns a JSON array of ticket records into a list of TicketsModel objects. The constructor parses
 * at once, so getTicketsModelArrayList is ready as soon as the object exists. Calling processData
 * again rebuilds the list from the stored json string. A null or unparsable string yields an empty
 * list. A record that fails to read is left out while the others are kept, so the list may be
 * shorter than the array.
 */
package com.lorsavex.animeleagueeventsapp.model.tickets;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketsProcessor {

    String json;
    /**
     * Swapped for a new list at the end of every processData run, never appended to across runs.
     */
    ArrayList<TicketsModel> ticketsModelArrayList;

    public TicketsProcessor(String json) {
        this.json = json;
        processData();
    }

    public ArrayList<TicketsModel> getTicketsModelArrayList() {
        return ticketsModelArrayList;
    }

    public void processData() {
        ArrayList<TicketsModel> ticketsModelList = new ArrayList<>();

        // With null input the loop is skipped and the empty list is still assigned at the end, so
        // the getter does not return null after construction.
        if (json != null) {
            try {
                // If the string is not a JSON array this throws, the outer catch logs it, and the
                // list stays empty.
                JSONArray jsonArray = new JSONArray(json);

                for (int i = 0; i < jsonArray.length(); i++) try {
                    TicketsModel ticketsModel = new TicketsModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String eventUniqueCode = jsonObject.getString("eventUniqueCode");
                    String eventLocationCode = jsonObject.getString("eventLocationCode");

                    // Both dates start as the current time and keep that value when parsing fails,
                    // so an entry with an unreadable date is still kept rather than skipped.
                    Date eventStartDate = new Date();
                    Date eventEndDate = new Date();

                    String tempEventStartDate = jsonObject.getString("eventStartDate");
                    String tempEventEndDate = jsonObject.getString("eventEndDate");

                    // A missing end date ("0") falls back to a fixed default
                    if (tempEventEndDate == "0" || tempEventEndDate.equals("0")) {
                        tempEventEndDate = "2021-01-02";
                    }

                    try {
                        // Parsing uses the model's own date format, so the date text must match
                        // whatever pattern that format holds, including the "2021-01-02" fallback.
                        eventStartDate = ticketsModel.getTicketDateFormat().parse(tempEventStartDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        eventEndDate = ticketsModel.getTicketDateFormat().parse(tempEventEndDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String regsID = jsonObject.getString("regsID");
                    // The cast needs a string value; any other JSON type throws
                    // ClassCastException, which the per-entry catch turns into a skipped entry.
                    String hash = (String) jsonObject.get("hash");
                    String paymentHash = (String) jsonObject.get("paymentHash");

                    String eventNameLong = jsonObject.getString("eventNameLong");
                    String eventDatesString = jsonObject.getString("eventDatesString");
                    String eventWebsite = jsonObject.getString("eventWebsite");

                    String fullname = jsonObject.getString("fullname");
                    Integer fullEntry = jsonObject.getInt("fullentry");
                    Integer friday = jsonObject.getInt("friday");
                    Integer saturday = jsonObject.getInt("saturday");
                    Integer sunday = jsonObject.getInt("sunday");

                    // The flags arrive as strings: only exactly "1" gives true, and any other
                    // text, including "true", gives false.
                    String tempVIP = jsonObject.getString("vip");
                    String tempPriority = jsonObject.getString("priority");
                    Boolean vip = false;
                    Boolean priority = false;
                    if (tempVIP.equals("1")) vip = true;
                    if (tempPriority.equals("1")) priority = true;

                    Double remainingCost = jsonObject.getDouble("remainingCost");

                    // Every key is read before any setter runs, so an entry that throws on any key
                    // never reaches the list half-filled.
                    ticketsModel.setEventUniqueCode(eventUniqueCode);
                    ticketsModel.setEventLocationCode(eventLocationCode);
                    ticketsModel.setEventStartDate(eventStartDate);
                    ticketsModel.setEventEndDate(eventEndDate);
                    ticketsModel.setRegsID(regsID);
                    ticketsModel.setHash(hash);
                    ticketsModel.setPaymentHash(paymentHash);
                    ticketsModel.setEventNameLong(eventNameLong);
                    ticketsModel.setEventDatesString(eventDatesString);
                    ticketsModel.setEventWebsite(eventWebsite);
                    ticketsModel.setFullname(fullname);
                    ticketsModel.setFullEntry(fullEntry);
                    ticketsModel.setFriday(friday);
                    ticketsModel.setSaturday(saturday);
                    ticketsModel.setSunday(sunday);
                    ticketsModel.setVip(vip);
                    ticketsModel.setPriority(priority);
                    ticketsModel.setRemainingCost(remainingCost);


                    ticketsModelList.add(ticketsModel);
                } catch (Exception e) { // a bad entry is skipped, the entries after it are still read
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Assigned after all entries are tried, so it holds every entry that parsed and is empty
        // when none did.
        ticketsModelArrayList = ticketsModelList;
    }
}
