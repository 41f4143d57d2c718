package com.lorsavex.animeleagueeventsapp.model.event;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Holds parsed news items and mirrors them to the private file "EventNews" as one serialized
 * ArrayList.
 */
@SuppressWarnings("WeakerAccess")
public class EventNewsController
{
    @SuppressWarnings("FieldCanBeLocal")
    Context applicationContext;
    String eventNewsJson;
    ArrayList<EventNewsModel> eventNewsModelArrayList;
    Boolean hasData;


    /**
     * On first start there is no saved file, so the read returns an empty list and hasData stays
     * false.
     */
    public EventNewsController(Context context)
    {
        this.applicationContext = context;
        hasData = false;


        // get event news that was saved on the device, if there was any
        eventNewsModelArrayList = readEventNewsData();

        // check if eventNewsModelArrayList has data
        if (eventNewsModelArrayList.size() >= 1)
        {
            hasData = true;
        }
    }


    /**
     * The file is overwritten with the freshly parsed list before hasData is set from its size.
     */
    public EventNewsController(Context context, String eventNewsJson)
    {
        this.applicationContext = context;
        this.eventNewsJson = eventNewsJson;

        // get an arraylist of available news
        // and save them to a variable
        eventNewsModelArrayList = getNewsArray(eventNewsJson);


        // write the news to the device
        writeEventNewsData(eventNewsModelArrayList);

        hasData = false;

        // check if eventNewsModelArrayList has data
        if (eventNewsModelArrayList.size() >= 1)
        {
            hasData = true;
        }
    }

    /**
     * Writes before replacing the field. The field changes even when the write fails, since errors
     * are only printed.
     */
    public void setEventNewsData(ArrayList<EventNewsModel> newsModelArrayList)
    {
        writeEventNewsData(newsModelArrayList);
        eventNewsModelArrayList = newsModelArrayList;

        hasData = false;

        // check if eventNewsModelArrayList has data
        if (eventNewsModelArrayList.size() >= 1)
        {
            hasData = true;
        }
    }

    /**
     * This parses only, so the saved file keeps what was last written.
     */
    public void setEventNewsJson(String json)
    {
        eventNewsJson = json;

        // get the news and save to a variable
        eventNewsModelArrayList = getNewsArray(eventNewsJson);

        hasData = false;

        // check if eventNewsModelArrayList has data
        if (eventNewsModelArrayList.size() >= 1)
        {
            hasData = true;
        }
    }

    public Boolean getHasData()
    {
        return this.hasData;
    }


    private ArrayList<EventNewsModel> getNewsArray(String json)
    {
        EventNewsProcessor processor = new EventNewsProcessor(json);
        return processor.getEventNewsList();
    }

    public ArrayList<EventNewsModel> getAllNews()
    {
        return eventNewsModelArrayList;
    }

    // based on the eventNewsID, get the selected news
    public EventNewsModel getEventNewsModel(String eventNewsID)
    {
        // The scan runs to the end, so the last item with a matching ID is returned. With no
        // match, an empty default model is returned.
        EventNewsModel selectedNews = new EventNewsModel();
        int news = 0;

        while(news < eventNewsModelArrayList.size())
        {
            if (eventNewsID == eventNewsModelArrayList.get(news).getEventNewsID() || eventNewsID.equals(eventNewsModelArrayList.get(news).getEventNewsID()))
            {
                selectedNews = eventNewsModelArrayList.get(news);
            }

            news++;
        }

        return selectedNews;
    }



    // write data
    public void writeEventNewsData(ArrayList<EventNewsModel> newsModelArrayList)
    {
        try {
            // open the EventNews file on the device
            FileOutputStream fileOutputStream = applicationContext.openFileOutput("EventNews", Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);

            // Replaces the file contents each time rather than appending.
            objectOutputStream.writeObject(newsModelArrayList);
            objectOutputStream.close();
            fileOutputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // read data
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public ArrayList<EventNewsModel> readEventNewsData()
    {
        ArrayList<EventNewsModel> readNewsList = new ArrayList<>();

        try {
            // open the EventNews file on the device
            FileInputStream fileInputStream = applicationContext.openFileInput("EventNews");
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);

            // The cast is unchecked. Any read failure, including a missing file or a changed
            // EventNewsModel, returns the empty list.
            readNewsList = (ArrayList<EventNewsModel>) objectInputStream.readObject();

            // close the file stream
            objectInputStream.close();
            fileInputStream.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return readNewsList;
        
    }


    // get event news based on the eventUniqueCode
    public ArrayList<EventNewsModel> getEventNews(String eventUniqueCode)
    {
        // Returns a new list in the original order, holding the same model objects rather than
        // copies. It is empty when nothing matches.
        int newsCount = 0;
        ArrayList<EventNewsModel> selectedEventNewsList = new ArrayList<>();

        while (newsCount < eventNewsModelArrayList.size())
        {
            if (eventNewsModelArrayList.get(newsCount).getEventUniqueCode() == eventUniqueCode || eventNewsModelArrayList.get(newsCount).getEventUniqueCode().equals(eventUniqueCode))
            {
                selectedEventNewsList.add(eventNewsModelArrayList.get(newsCount));
            }

            newsCount++;
        }

        return selectedEventNewsList;
    }


}
