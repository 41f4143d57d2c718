/*
 * Parses a JSON array string into EventTimetableModel objects, one per element that has all eleven
 * expected keys. Parsing happens in the constructor, and getEventTimetableList returns the result,
 * which is never null afterwards. EventTimetableController.getTimetableArray creates one of these
 * for each JSON string it receives and keeps only the returned list, which it then saves to a
 * file.
 */
package com.lorsavex.animeleagueeventsapp.model.event;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventTimetableProcessor implements Serializable {
    String json;
    ArrayList<EventTimetableModel> eventTimetableList;

    public EventTimetableProcessor(String json) {
        this.json = json;
        this.processData();
    }

    public ArrayList<EventTimetableModel> getEventTimetableList() {
        return eventTimetableList;
    }

    /**
     * A null json gives an empty list. An element with a missing key or of a bad type is left
     * out, and the loop goes on to the next.
     */
    public void processData() {
        ArrayList<EventTimetableModel> eventTimetableModels = new ArrayList<>();
        if (json != null) {
            try {
                // Text that is not a JSON array goes to the outer catch, which leaves the list
                // empty.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) try {
                    EventTimetableModel model = new EventTimetableModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String timetableID = jsonObject.getString("timetableID");
                    String eventUniqueCode = jsonObject.getString("eventUniqueCode");
                    String timetableDay = jsonObject.getString("timetableDay");
                    String timetableDate = jsonObject.getString("timetableDate");
                    String timetableArea = jsonObject.getString("timetableArea");
                    String timetableStartTime = jsonObject.getString("timetableStartTime");
                    String timetableEndTime = jsonObject.getString("timetableEndTime");
                    String timetableEventName = jsonObject.getString("timetableEventName");
                    String timetableDescription = jsonObject.getString("timetableDescription");
                    // Only the exact string "1" marks an entry active; "0", "true" or any other
                    // text gives false. A missing key still throws and drops the whole entry.
                    Boolean timetableActive = false;
                    if (jsonObject.getString("timetableActive").equals("1")) {
                        timetableActive = true;
                    }
                    // A position that cannot be read as an int leaves this element out.
                    Integer timetablePosition = jsonObject.getInt("timetablePosition");
                    model.setTimetableID(timetableID);
                    model.setEventUniqueCode(eventUniqueCode);
                    model.setTimetableDay(timetableDay);
                    model.setTimetableDate(timetableDate);
                    model.setTimetableArea(timetableArea);
                    model.setTimetableStartTime(timetableStartTime);
                    model.setTimetableEndTime(timetableEndTime);
                    model.setTimetableEventName(timetableEventName);
                    model.setTimetableDescription(timetableDescription);
                    model.setTimetableActive(timetableActive);
                    model.setTimetablePosition(timetablePosition);
                    eventTimetableModels.add(model);
                } catch (Exception e) { // a bad entry is skipped, the entries after it are still read
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The field is assigned only after the loop ends, so a repeated call swaps in a newly
        // built list rather than adding to the old one.
        eventTimetableList = eventTimetableModels;
    }
}
