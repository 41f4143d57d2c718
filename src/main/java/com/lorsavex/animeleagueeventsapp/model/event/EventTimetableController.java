/*
 * Keeps the event timetable in memory and mirrors it to a private app file named
 * ActiveEventTimetable using Java serialization. The one-argument constructor loads the list from
 * that file. The two-argument constructor and both setters take or parse a new list, overwrite the
 * file, and then set hasData. Lookups by event code, area and ID scan the in-memory list.
 * getAreaTimetable also reads the event's start date through EventActiveInformationController to
 * decide whether Saturday entries are shown. hasData is true exactly when the current list has at
 * least one entry.
 */
package com.lorsavex.animeleagueeventsapp.model.event;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class EventTimetableController {
    String eventTimetableJson;
    Context applicationContext;
    ArrayList<EventTimetableModel> eventTimetableList;
    Boolean hasData;

    public EventTimetableController(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.hasData = false;
        // readTimetableData returns an empty list when no file has been written or it cannot be
        // read, so the size check never meets null and hasData stays false.
        this.eventTimetableList = this.readTimetableData();
        if (this.eventTimetableList.size() >= 1) {
            this.hasData = true;
        }
    }

    public EventTimetableController(Context applicationContext, String eventTimetableJson) {
        this.applicationContext = applicationContext;
        this.eventTimetableJson = eventTimetableJson;
        // A null or unparseable JSON string gives an empty list, and that empty list still
        // overwrites the saved file.
        eventTimetableList = this.getTimetableArray(eventTimetableJson);
        this.writeTimetableData(this.eventTimetableList);
        this.hasData = false;
        if (eventTimetableList.size() >= 1) {
            this.hasData = true;
        }
    }

    //region Setters & Getters.
    public void setTimetableData(ArrayList<EventTimetableModel> eventTimetableList) {
        // The argument must not be null: it is written to the file first, and then size() is
        // called on it.
        this.writeTimetableData(eventTimetableList);
        this.eventTimetableList = eventTimetableList;
        this.hasData = false;
        if (this.eventTimetableList.size() >= 1) {
            this.hasData = true;
        }
    }

    public void setEventTimetableJson(String eventTimetableJson) {
        this.eventTimetableJson = eventTimetableJson;
        this.eventTimetableList = this.getTimetableArray(this.eventTimetableJson);
        this.writeTimetableData(this.eventTimetableList);
        this.hasData = false;
        if (this.eventTimetableList.size() >= 1) {
            this.hasData = true;
        }
    }

    public Boolean getHasData() {
        return this.hasData;
    }
    //endregion

    //region Data Processing.
    public ArrayList<EventTimetableModel> getTimetableArray(String json) {
        // The processor parses the JSON in its constructor and always hands back a list, which is
        // empty for null or malformed input.
        return new EventTimetableProcessor(json).getEventTimetableList();
    }
    public ArrayList<EventTimetableModel> getAllEventTimetables() {
        return eventTimetableList;
    }

    public void writeTimetableData(ArrayList<EventTimetableModel> eventTimetableModels) {
        try {
            // MODE_PRIVATE replaces any existing file, so the file holds the last list written. A
            // write failure is only printed, and the callers still update the in-memory list.
            FileOutputStream fos = this.applicationContext.openFileOutput("ActiveEventTimetable", Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(eventTimetableModels);
            os.close();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public ArrayList<EventTimetableModel> readTimetableData() {
        ArrayList<EventTimetableModel> eventModels = new ArrayList<>();
        try {
            FileInputStream fin = this.applicationContext.openFileInput("ActiveEventTimetable");
            ObjectInputStream ois = new ObjectInputStream(fin);
            // The cast is unchecked. A missing or corrupt file, or a file holding another type,
            // throws; the exception is printed and the empty list made above is returned.
            eventModels = (ArrayList<EventTimetableModel>) ois.readObject();
            ois.close();
            fin.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventModels;
    }
    //endregion

    //region Data Processing.
    public ArrayList<EventTimetableModel> getEventTimetable(String eventUniqueCode) {
        ArrayList<EventTimetableModel> validTimetable = new ArrayList<>();
        for (int i = 0; i < this.eventTimetableList.size(); i++) {
            // Matches by identity or by equal text, and the result keeps the entries in list
            // order.
            if (this.eventTimetableList.get(i).getEventUniqueCode() == eventUniqueCode || this.eventTimetableList.get(i).getEventUniqueCode().equals(eventUniqueCode)) {
                validTimetable.add(this.eventTimetableList.get(i));
            }
        }
        return validTimetable;
    }

    public ArrayList<HashMap<String, String>> getAreaTimetable(String eventUniqueCode, String timetableArea) {
        ArrayList<HashMap<String, String>> timeData = new ArrayList<>();
        ArrayList<EventTimetableModel> timetableArray = this.getEventTimetable(eventUniqueCode);
        // The event's active start date must be yyyy-MM-dd text for the parse into strtDate below
        // to succeed.
        EventActiveInformationModel model = new EventActiveInformationController(this.applicationContext).getEventInformation(eventUniqueCode);

        String fromDate = model.getActiveStartDate();
        Calendar sysCal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String curDate = formatter.format(sysCal.getTime());
        ParsePosition pos = new ParsePosition(0);
        Date strtDate = formatter.parse(fromDate, pos);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strtDate);
        calendar.add(Calendar.DATE, 1);
        // tmrw is the start date plus one calendar day, in the same yyyy-MM-dd text as curDate, so
        // the two compare as plain strings. Calendar.add rolls over month and year ends.
        String tmrw = formatter.format(calendar.getTime());

        for (int i = 0; i < timetableArray.size(); i++) {
            if (timetableArray.get(i).getTimetableArea().equals(timetableArea)) {
                HashMap<String, String> eventMap = new HashMap<>();
                String day = timetableArray.get(i).getTimetableDay();
                String area = timetableArray.get(i).getTimetableArea();
                String name = timetableArray.get(i).getTimetableEventName();
                String startTime = timetableArray.get(i).getTimetableStartTime();
                String endTime = timetableArray.get(i).getTimetableEndTime();
                String description = timetableArray.get(i).getTimetableDescription();
                String eventID = timetableArray.get(i).getTimetableID();
                String uniqueCode = timetableArray.get(i).getEventUniqueCode();

                eventMap.put("eventID", eventID);
                eventMap.put("eventUniqueCode", uniqueCode);
                eventMap.put("Day", day);
                eventMap.put("Area", area);
                eventMap.put("Name", name);
                eventMap.put("Description", description);
                eventMap.put("Start", startTime);
                eventMap.put("End", endTime);
                // An area named "Please Reload" gets a fixed message in Time instead of the day
                // and time range.
                if (timetableArea.equals("Please Reload")) {
                    eventMap.put("Time", "The timetable hasn't downloaded.");
                } else {
                    // For example, day Saturday, start 10:00 and end 11:00 give "Saturday 10:00 -
                    // 11:00".
                    eventMap.put("Time", day + " " + startTime + " - " + endTime);
                }

                // On the day after the event starts, Saturday entries are left out.
                if (curDate.equals(tmrw)) {
                    // The day is compared as exact text, so any spelling other than "Saturday" is
                    // kept. On every other device date, all entries for the area are kept.
                    if (!day.equals("Saturday")) {
                        timeData.add(eventMap);
                    }
                } else {
                    timeData.add(eventMap);
                }
            }
        }
        return timeData;
    }

    public EventTimetableModel getEventFromID(String eventID) {
        // The search starts from a blank model, so an unknown ID returns a model with empty fields
        // rather than null.
        EventTimetableModel validModel = new EventTimetableModel();
        for (int i = 0; i < this.eventTimetableList.size(); i++) {
            if (this.eventTimetableList.get(i).getTimetableID() == eventID || this.eventTimetableList.get(i).getTimetableID().equals(eventID)) {
                // The loop does not stop at a match, so when IDs repeat, the last matching entry
                // in the list is returned.
                validModel = this.eventTimetableList.get(i);
            }
        }
        return validModel;
    }
    //endregion

}
