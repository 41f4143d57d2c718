/*
 * Holds the event sign-up entries, mirrors them to a private device file "EventSignups" through
 * Java serialization, and filters them by event code. The context-only constructor restores the
 * saved list, and the JSON constructor parses through EventSignupsProcessor and then saves.
 * setEventSignupsData saves a given list, while setEventSignupsJson only replaces the list in
 * memory. Every path that replaces the list resets and recomputes hasData, and read or write
 * failures are printed rather than thrown.
 */
package com.lorsavex.animeleagueeventsapp.model.event;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class EventSignupsController
{
    @SuppressWarnings("FieldCanBeLocal")
    Context applicationContext;
    String eventSignupsJson;
    ArrayList<EventSignupsModel> eventSignupsModelArrayList;
    /**
     * True when the current list has at least one entry; each path that replaces the list
     * recomputes it.
     */
    Boolean hasData;

    public EventSignupsController(Context context)
    {
        this.applicationContext = context;
        hasData = false;

        // get event signups that was saved on the phone, if any
        eventSignupsModelArrayList = readEventSignupsData();

        // check if event signups has data
        if (eventSignupsModelArrayList.size() >= 1)
        {
            hasData = true;
        }
    }


    public EventSignupsController(Context context, String eventSignupJson)
    {
        this.applicationContext = context;
        this.eventSignupsJson = eventSignupJson;

        // get an arraylist of available signups
        // and save them to a variable
        eventSignupsModelArrayList = getSignupsArray(eventSignupJson);


        // write the signups to the device
        writeEventSignupsData(eventSignupsModelArrayList);

        hasData = false;

        // check if eventSignupsModelArrayList has data
        if (eventSignupsModelArrayList.size() >= 1)
        {
            hasData = true;
        }
    }


    public void setEventSignupsData(ArrayList<EventSignupsModel> signupsModelArrayList)
    {
        writeEventSignupsData(signupsModelArrayList);
        this.eventSignupsModelArrayList = signupsModelArrayList;

        hasData = false;

        // check if eventSignupsModelArrayList has data
        if (eventSignupsModelArrayList.size() >= 1)
        {
            hasData = true;
        }
    }


    public void setEventSignupsJson(String json)
    {
        eventSignupsJson = json;

        // get the signups and save to a variable
        eventSignupsModelArrayList = getSignupsArray(eventSignupsJson);

        hasData = false;

        // check if eventSignupsModelArrayList has data
        if (eventSignupsModelArrayList.size() >= 1)
        {
            hasData = true;
        }
    }


    public Boolean getHasData()
    {
        return this.hasData;
    }

    private ArrayList<EventSignupsModel> getSignupsArray(String json)
    {
        // A new processor is built on each call; this class only takes its list.
        EventSignupsProcessor processor = new EventSignupsProcessor(json);
        return processor.getEventSignupsList();
    }

    public ArrayList<EventSignupsModel> getAllSignups()
    {
        return this.eventSignupsModelArrayList;
    }


    // write data
    public void writeEventSignupsData(ArrayList<EventSignupsModel> signupsModelArrayList)
    {
        try {
            // open the EventSignups file on the device
            FileOutputStream fileOutputStream = applicationContext.openFileOutput("EventSignups", Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);

            objectOutputStream.writeObject(signupsModelArrayList);
            objectOutputStream.close();
            fileOutputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // read data
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public ArrayList<EventSignupsModel> readEventSignupsData()
    {
        ArrayList<EventSignupsModel> readSignupsList = new ArrayList<>();

        try {
            // open the EventSignups file on the device
            FileInputStream fileInputStream = applicationContext.openFileInput("EventSignups");
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);

            // Expects the ArrayList written by writeEventSignupsData; anything else, or a missing
            // file, ends in the catch and the empty list above is returned.
            readSignupsList = (ArrayList<EventSignupsModel>) objectInputStream.readObject();

            // close the file stream
            objectInputStream.close();
            fileInputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return readSignupsList;
    }


    // get event signups based on the eventUniqueCode
    public ArrayList<EventSignupsModel> getEventSignups(String eventUniqueCode)
    {
        int signupCount = 0;
        ArrayList<EventSignupsModel> selectedEventSignupsList = new ArrayList<>();

        while (signupCount < eventSignupsModelArrayList.size())
        {
            // Keeps every entry whose code matches, in list order; for codes A, B, A and a query
            // of A the result holds two entries, and no match gives an empty list, not null.
            if (eventSignupsModelArrayList.get(signupCount).getEventUniqueCode() == eventUniqueCode || eventSignupsModelArrayList.get(signupCount).getEventUniqueCode().equals(eventUniqueCode))
            {
                selectedEventSignupsList.add(eventSignupsModelArrayList.get(signupCount));
            }

            signupCount++;
        }

        return selectedEventSignupsList;
    }

}
