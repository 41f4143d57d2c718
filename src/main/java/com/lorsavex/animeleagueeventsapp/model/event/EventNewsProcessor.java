package com.lorsavex.animeleagueeventsapp.model.event;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class EventNewsProcessor
{
    String json;
    ArrayList<EventNewsModel> eventNewsModelArrayList;

    public EventNewsProcessor(String jsonString)
    {
        this.json = jsonString;
        processData();
    }

    public ArrayList<EventNewsModel> getEventNewsList()
    {
        return this.eventNewsModelArrayList;
    }

    /**
     * Always sets the list, empty for a null string.
     */
    public void processData()
    {
        ArrayList<EventNewsModel> newsList = new ArrayList<>();

        if(json != null) {
            try {
                // Each entry has its own catch, so a bad entry is left out and the ones after
                // it are still read.
                JSONArray jsonArray = new JSONArray(json);

                for (int news = 0; news < jsonArray.length(); news++) try
                {
                    // create object model model
                    EventNewsModel newsModel = new EventNewsModel();

                    // get json data and populate the news model
                    JSONObject newsObject = jsonArray.getJSONObject(news);

                    // All six keys are read before any setter runs, so an entry missing one is
                    // never added.
                    String eventNewsID = newsObject.getString("eventNewsID");
                    String eventUniqueCode = newsObject.getString("eventUniqueCode");
                    String eventNewsTitle = newsObject.getString("eventNewsTitle");
                    String eventNewsDescription = newsObject.getString("eventNewsDescription");
                    String eventNewsDate = newsObject.getString("eventNewsDate");
                    String eventNewsTime = newsObject.getString("eventNewsTime");

                    // set news model values
                    newsModel.setEventNewsID(eventNewsID);
                    newsModel.setEventUniqueCode(eventUniqueCode);
                    newsModel.setEventNewsTitle(eventNewsTitle);
                    newsModel.setEventNewsDescription(eventNewsDescription);
                    newsModel.setEventNewsDate(eventNewsDate);
                    newsModel.setEventNewsTime(eventNewsTime);

                    // add model to the collection model
                    newsList.add(newsModel);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

        // set arraylist
        this.eventNewsModelArrayList = newsList;
    }
}
