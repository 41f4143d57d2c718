/*
 * Holds the list of active events, keeps it in step with a private device file
 * "ActiveEventInformation", and finds single events by their code. The list comes either from that
 * file (context-only constructor) or from JSON parsed by EventActiveInformationProcessor. The JSON
 * paths and setInformationData write the list back to the file. Each path that replaces the list
 * recomputes hasData, and read and write failures are printed rather than thrown, with a failed
 * read giving an empty list.
 */
package com.lorsavex.animeleagueeventsapp.model.event;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class EventActiveInformationController
{
    @SuppressWarnings("FieldCanBeLocal")
    Context applicationContext;
    String eventInformationJson;
    ArrayList<EventActiveInformationModel> eventActiveInformationList;
    /**
     * True exactly when the current list has at least one entry; recomputed after every
     * replacement of the list.
     */
    Boolean hasData;

    public EventActiveInformationController(Context context)
    {
        this.applicationContext = context;
        hasData = false;

        // get the active events that was saved on the device, if there was any
        eventActiveInformationList = readInformationData();

        // check if eventInformationList has data
        if (eventActiveInformationList.size() >= 1)
        {
            hasData =true;
        }
    }


    public EventActiveInformationController(Context context, String eventInformationJson)
    {
        this.applicationContext = context;
        this.eventInformationJson = eventInformationJson;

        // get an arraylist of available acive events
        eventActiveInformationList = getInformationArray(eventInformationJson);

        // write all the data to the device
        writeInformationData(eventActiveInformationList);

        hasData = false;

        // check if eventInformationList has data
        if (eventActiveInformationList.size() >= 1)
        {
            hasData =true;
        }
    }


    public void setInformationData(ArrayList<EventActiveInformationModel> informationModelArrayList)
    {
        writeInformationData(informationModelArrayList);
        eventActiveInformationList = informationModelArrayList;

        hasData = false;

        // check if eventInformationList has data
        if (eventActiveInformationList.size() >= 1)
        {
            hasData =true;
        }
    }


    public void setEventInformationJson(String json)
    {
        eventInformationJson = json;

        // get the events and save to arraylist
        eventActiveInformationList = getInformationArray(eventInformationJson);
        writeInformationData(eventActiveInformationList);

        hasData = false;

        // check if eventInformationList has data
        if (eventActiveInformationList.size() >= 1)
        {
            hasData =true;
        }
    }

    public Boolean getHasData()
    {
        return this.hasData;
    }


    /**
     * Parsing happens in the processor's constructor; its list is always set, empty for a null or
     * unparseable string.
     */
    public ArrayList<EventActiveInformationModel> getInformationArray(String json)
    {
        EventActiveInformationProcessor processor = new EventActiveInformationProcessor(json);
        return processor.getEventActiveInformationList();
    }

    public ArrayList<EventActiveInformationModel> getAllActiveEvents()
    {
        return eventActiveInformationList;
    }


    // write data
    public void writeInformationData(ArrayList<EventActiveInformationModel> informationModelArrayList)
    {
        try {
            // open the ActiveEventInformation file on the device
            FileOutputStream fileOutputStream = applicationContext.openFileOutput("ActiveEventInformation", Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);

            objectOutputStream.writeObject(informationModelArrayList);
            objectOutputStream.close();
            fileOutputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // read data
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public ArrayList<EventActiveInformationModel> readInformationData()
    {
        ArrayList<EventActiveInformationModel> readActiveInformationEvents = new ArrayList<>();

        try {
            // open the ActiveEventInformation file on the device
            FileInputStream fileInputStream = applicationContext.openFileInput("ActiveEventInformation");
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);

            // Expects the ArrayList that writeInformationData stored; if the file is missing or
            // holds something else, the catch below leaves the empty list in place.
            readActiveInformationEvents = (ArrayList<EventActiveInformationModel>) objectInputStream.readObject();

            // close the file stream
            objectInputStream.close();
            fileInputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return readActiveInformationEvents;
    }


    // based on the eventUniqueCode, get the specific EventActiveInformationModel data
    public EventActiveInformationModel getEventInformation(String eventUniqueCode)
    {
        int active = 0;
        // Returned when nothing matches, so callers get a model with empty strings and ID 0
        // instead of null.
        EventActiveInformationModel selectedEvent = new EventActiveInformationModel();

        while (active < eventActiveInformationList.size())
        {
            // The scan does not stop at a match, so with duplicate codes the last matching entry
            // wins; == matches the same String instance and equals matches equal text.
            if (eventActiveInformationList.get(active).getEventUniqueCode() == eventUniqueCode || eventActiveInformationList.get(active).getEventUniqueCode().equals(eventUniqueCode))
            {
                selectedEvent = eventActiveInformationList.get(active);
            }

            active++;
        }

        return selectedEvent;
    }

}
