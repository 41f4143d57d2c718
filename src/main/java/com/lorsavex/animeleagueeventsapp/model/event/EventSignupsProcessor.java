/*
 * Turns a JSON array string into a list of EventSignupsModel objects, one per array element that
 * has all six signup keys. The constructor stores the text and parses it at once, so
 * getEventSignupsList returns the list built at construction, or the one rebuilt by a later
 * processData call. Every path through processData assigns a list, so the getter never returns
 * null after construction.
 */
package com.lorsavex.animeleagueeventsapp.model.event;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventSignupsProcessor {
    String json;
    ArrayList<EventSignupsModel> eventSignupsModelArrayList;

    public EventSignupsProcessor(String json) {
        this.json = json;
        this.processData();
    }

    public ArrayList<EventSignupsModel> getEventSignupsList() {
        return eventSignupsModelArrayList;
    }

    /**
     * A null json gives an empty list. An element with a missing key or of a bad type is left
     * out, and the loop goes on to the next.
     */
    public void processData() {
        ArrayList<EventSignupsModel> eventSignupsModels = new ArrayList<>();
        if (json != null) {
            try {
                // Text that is not a JSON array goes to the outer catch, which leaves the list
                // empty.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) try {
                    EventSignupsModel model = new EventSignupsModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String eventSignupsID = jsonObject.getString("eventSignupsID");
                    String eventUniqueCode = jsonObject.getString("eventUniqueCode");
                    String eventSignupsTitle = jsonObject.getString("eventSignupsTitle");
                    String eventSignupsDay = jsonObject.getString("eventSignupsDay");
                    String eventSignupsTime = jsonObject.getString("eventSignupsTime");
                    String eventSignupsURL = jsonObject.getString("eventSignupsURL");
                    model.setEventSignupsID(eventSignupsID);
                    model.setEventUniqueCode(eventUniqueCode);
                    model.setEventSignupsTitle(eventSignupsTitle);
                    model.setEventSignupsDay(eventSignupsDay);
                    model.setEventSignupsTime(eventSignupsTime);
                    model.setEventSignupsURL(eventSignupsURL);
                    eventSignupsModels.add(model);
                } catch (Exception e) { // a bad entry is skipped, the entries after it are still read
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The field is assigned only after the loop ends, so a repeated call swaps in a newly
        // built list rather than adding to the old one.
        eventSignupsModelArrayList = eventSignupsModels;
    }
}
