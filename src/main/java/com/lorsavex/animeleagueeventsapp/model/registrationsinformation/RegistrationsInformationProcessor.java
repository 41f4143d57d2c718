/*
 * Parses a JSON array string into RegistrationsInformationModel objects as soon as the processor
 * is built: the constructor stores the string and calls processData, and
 * getRegistrationsInformationModelArrayList then returns the result. Each element is copied into a
 * new model key by key. An element that throws is logged and left out while the loop goes on to
 * the next one.
 */
package com.lorsavex.animeleagueeventsapp.model.registrationsinformation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the JSON array of registrations that registrationsInformation.php sends into models. Each
 * object must carry all twenty-four keys; the flags are "1" or "0" strings.
 */
public class RegistrationsInformationProcessor
{
    /**
     * Kept so that processData can be called again; a repeat call parses the same text once more
     * and replaces the list.
     */
    String json;
    ArrayList<RegistrationsInformationModel> registrationsInformationModelArrayList;

    public RegistrationsInformationProcessor(String jsonString)
    {
        this.json = jsonString;
        // Parsing is eager, so all the JSON work happens on whatever thread constructs the
        // processor.
        processData();
    }

    /**
     * Returns the list itself, not a copy, so a change one caller makes is seen by every later
     * caller.
     */
    public ArrayList<RegistrationsInformationModel> getRegistrationsInformationModelArrayList()
    {
        return this.registrationsInformationModelArrayList;
    }

    /**
     * A null string leaves the list null. Otherwise the list is set, even after a parse failure, and
     * holds every entry but those that failed.
     */
    public void processData()
    {
        // A new list on every call, so running processData again replaces the earlier result
        // instead of appending to it.
        ArrayList<RegistrationsInformationModel> registrationsList = new ArrayList<>();

        if(json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);

                // The try wraps each iteration, so a missing key or bad value in element 2 of 5
                // drops only that element; the other four are added, still in array order.
                for (int registration = 0; registration < jsonArray.length(); registration++) try {
                    JSONObject eventObject = jsonArray.getJSONObject(registration);

                    // every key is read before the model is added, so a bad entry is never added half filled.
                    RegistrationsInformationModel registrationModel = new RegistrationsInformationModel();
                    // A missing eventID, or one that is not numeric, throws here before anything
                    // is added.
                    registrationModel.setEventID(eventObject.getInt("eventID"));
                    registrationModel.setEventUniqueCode(eventObject.getString("eventUniqueCode"));
                    registrationModel.setEventName(eventObject.getString("eventName"));
                    registrationModel.setEventNameLong(eventObject.getString("eventNameLong"));
                    registrationModel.setEventDatesString(eventObject.getString("eventDatesString"));
                    registrationModel.setEventStartDate(eventObject.getString("eventStartDate"));
                    registrationModel.setEventEndDate(eventObject.getString("eventEndDate"));
                    registrationModel.setEventLocationCode(eventObject.getString("eventLocationCode"));
                    registrationModel.setEventAddress(eventObject.getString("eventAddress"));
                    registrationModel.setEventDescriptionShort(eventObject.getString("eventDescriptionShort"));
                    registrationModel.setEventWebsite(eventObject.getString("eventWebsite"));
                    registrationModel.setEventPaymentDeadline(eventObject.getString("eventPaymentDeadline"));
                    // Only the exact text "1" gives true; "0", "true" or " 1" all give false.
                    registrationModel.setEventVIPStatus(eventObject.getString("eventVIPStatus").equals("1"));
                    registrationModel.setEventHasFullEntry(eventObject.getString("eventHasFullEntry").equals("1"));
                    registrationModel.setEventHasFriday(eventObject.getString("eventHasFriday").equals("1"));
                    registrationModel.setEventHasSaturday(eventObject.getString("eventHasSaturday").equals("1"));
                    // A missing key or text that cannot be read as a number throws and drops the
                    // whole entry.
                    registrationModel.setEventCostPriority(eventObject.getDouble("eventCostPriority"));
                    registrationModel.setEventCostFullEntry(eventObject.getDouble("eventCostFullEntry"));
                    registrationModel.setEventCostFriday(eventObject.getDouble("eventCostFriday"));
                    registrationModel.setEventCostSaturday(eventObject.getDouble("eventCostSaturday"));
                    registrationModel.setEventCostSunday(eventObject.getDouble("eventCostSunday"));
                    registrationModel.setEventTShirtCost(eventObject.getDouble("eventTShirtCost"));
                    registrationModel.setEventGiftCardCost(eventObject.getDouble("eventGiftCardCost"));
                    registrationModel.setEventVIPCost(eventObject.getDouble("eventVIPCost"));

                    registrationsList.add(registrationModel);
                } catch (Exception exception) { // a bad entry is skipped, the entries after it are still read
                    exception.printStackTrace();
                }
            } catch (Exception exception) {
                // Reached when the text is not a JSON array, for example "{}" or ""; no element is
                // read and the list stays empty.
                exception.printStackTrace();
            }

            // Assigned only after every element has been tried, so the getter never returns a list
            // this call is still filling.
            this.registrationsInformationModelArrayList = registrationsList;
        }
    }
}
