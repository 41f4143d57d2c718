/*
 * Turns a JSON array string into a list of EventActiveInformationModel, doing all the work in the
 * constructor so the list can be read right after. Each array element must be an object carrying
 * the thirteen keys read below. An element that is missing a key or has an unreadable value is
 * skipped, and a string that is not a JSON array yields an empty list.
 */
package com.lorsavex.animeleagueeventsapp.model.event;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventActiveInformationProcessor
{
    String json;
    /**
     * Set by processData; not null once the constructor has run.
     */
    ArrayList<EventActiveInformationModel> eventActiveInformationModelList;

    public EventActiveInformationProcessor(String jsonString)
    {
        this.json = jsonString;
        // processData has to run here, since the getter only returns the field it fills.
        processData();
    }

    public ArrayList<EventActiveInformationModel> getEventActiveInformationList()
    {
        return this.eventActiveInformationModelList;
    }

    /**
     * The list is always set, empty for a null string, even after a parse failure.
     */
    public void processData()
    {
        // Filled locally and assigned once at the end, outside both catches, so the field is set
        // even when parsing fails.
        ArrayList<EventActiveInformationModel> eventActiveInformationList = new ArrayList<>();

        if(json != null) {
            try {
                // Each entry has its own catch, so an entry that fails is left out and the
                // entries after it are still read.
                JSONArray jsonArray = new JSONArray(json);

                // For [{valid}, {no activeID}, {valid}] the result holds two models; the middle
                // element's exception is printed and the loop moves on.
                for (int active = 0; active < jsonArray.length(); active++) try {
                    // create object model model
                    EventActiveInformationModel activeModel = new EventActiveInformationModel();

                    // get json data and populate the active event model
                    JSONObject eventObject = jsonArray.getJSONObject(active);

                    // getInt throws when the key is missing or the value can't be read as an int,
                    // which drops this entry.
                    int activeID = eventObject.getInt("activeID");
                    String eventUniqueCode = eventObject.getString("eventUniqueCode");
                    String activeType = eventObject.getString("activeType");
                    String activeLocationCode = eventObject.getString("activeLocationCode");
                    String activeName = eventObject.getString("activeName");
                    String activeAddress = eventObject.getString("activeAddress");
                    String activeDates = eventObject.getString("activeDates");
                    String activeWebsite = eventObject.getString("activeWebsite");
                    String activeMapURL = eventObject.getString("activeMapURL");
                    String activeStartDate = eventObject.getString("activeStartDate");
                    String activeHasTimetable = eventObject.getString("activeHasTimetable");
                    Boolean hasTimetable = false;
                    // Only the exact string "1" means true; "0", "true" or "" all give false.
                    if (activeHasTimetable.equals("1"))
                    {
                        hasTimetable = true;
                    }
                    String activeDisplayInformationValue = eventObject.getString("activeDisplayInformation");
                    Boolean activeDisplayInformation = false;
                    if (activeDisplayInformationValue.equals("1"))
                    {
                        activeDisplayInformation = true;
                    }
                    // A failure here still discards the model, because it is only added to the
                    // list after every key has been read.
                    int activeDisplayPosition = eventObject.getInt("activeDisplayPosition");

                    // populate the model
                    activeModel.setActiveID(activeID);
                    activeModel.setEventUniqueCode(eventUniqueCode);
                    activeModel.setActiveType(activeType);
                    activeModel.setActiveLocationCode(activeLocationCode);
                    activeModel.setActiveName(activeName);
                    activeModel.setActiveAddress(activeAddress);
                    activeModel.setActiveDates(activeDates);
                    activeModel.setActiveWebsite(activeWebsite);
                    activeModel.setActiveMapURL(activeMapURL);
                    activeModel.setActiveStartDate(activeStartDate);
                    activeModel.setActiveHasTimetable(hasTimetable);
                    activeModel.setActiveDisplayInformaton(activeDisplayInformation);
                    activeModel.setActiveDisplayPosition(activeDisplayPosition);

                    // add model to the collection model
                    eventActiveInformationList.add(activeModel);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } catch (Exception exception) {
                // Reached when the string is not a JSON array; the list stays empty.
                exception.printStackTrace();
            }
        }

        // set arraylist
        this.eventActiveInformationModelList = eventActiveInformationList;
    }
}
