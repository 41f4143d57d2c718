/*
 * Fetches the active event's information from its URL on a background thread, passes the text to
 * EventActiveInformationController on the UI thread, and then reloads the home fragment when the
 * events fragment is visible. doInBackground returns the reply and AsyncTask delivers it to
 * onPostExecute. An empty string, whether the server sent nothing or a step threw, skips both the
 * controller and the reload.
 */
package com.lorsavex.animeleagueeventsapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.lorsavex.animeleagueeventsapp.constants.AppSystemConstants;
import com.lorsavex.animeleagueeventsapp.model.event.EventActiveInformationController;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public class TaskGetEventActiveInformationData extends AsyncTask<String, String, String> {

    /**
     * Stored for onPostExecute, which hands it to the controller after the download has finished.
     */
    Context applicationContext;

    String masterResult;

    public TaskGetEventActiveInformationData(Context applicationContext){
        this.applicationContext = applicationContext;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = "";
        try {
            //Create the URL Connection
            URL url = new URL(AppSystemConstants.getActiveEventDataURL());
            URLConnection conn = url.openConnection();
            // With HTTP, setting doOutput makes this a POST; the stream is only flushed, so the
            // body is empty.
            conn.setDoOutput(true);
            // Send the request
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.flush();
            // Get the response
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder rowsSB = new StringBuilder();
            String line;
            while ((line = rd.readLine()) != null)
            {
                // Each line gets \n back because readLine strips it; for example a\r\nb is read as
                // a\nb\n.
                rowsSB.append(line + "\n");
            }
            result = rowsSB.toString();
        }
        catch(Exception e)
        {
            // A failure leaves result at "", so onPostExecute skips the update completely.
            e.printStackTrace();
        }
        this.masterResult = result;
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if(result!=null&&!result.isEmpty()) {
            // The raw reply goes to the controller first, so that the reload below redraws the new
            // data.
            EventActiveInformationController informationController = new EventActiveInformationController(applicationContext,result);
            // A reload happens only when HomeActivity is active and its events fragment is
            // visible; it calls reloadHomeFragment, not a method named for events.
            if(HomeActivity.isActive&&HomeActivity.eventsFragmentVisible) {
                HomeActivity.getInstance().reloadHomeFragment();
            }
        }
    }
}
