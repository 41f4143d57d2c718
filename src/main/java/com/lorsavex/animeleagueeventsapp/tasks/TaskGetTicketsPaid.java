/*
 * Sends the stored account credentials to the paid-tickets URL on a background thread and gives
 * any non-empty reply to TicketsPaidController on the UI thread. doInBackground reads the user ID,
 * email and password through UserDataController. It uses forum login when a usable user ID is
 * stored and email login otherwise, then form-encodes that value with the password and posts it.
 * Errors at any step are printed and leave the reply empty, and in that case onPostExecute does
 * nothing.
 */
package com.lorsavex.animeleagueeventsapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.lorsavex.animeleagueeventsapp.constants.AppSystemConstants;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPaidController;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class TaskGetTicketsPaid extends AsyncTask<String, String, String> {
    //Local Application Context
    Context applicationContext;
    //Data Controller
    TicketsPaidController ticketsPaidController;
    /**
     * Both controllers are created at the start of doInBackground, so they are null until the task
     * runs.
     */
    UserDataController userDataController;
    //Default Value
    String masterResult = "";

    public TaskGetTicketsPaid(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(final String... args) {
        //Get Application Data Controllers
        ticketsPaidController = new TicketsPaidController(applicationContext);
        userDataController = new UserDataController(applicationContext);
        //Determine Account Status
        Boolean skipRequest = false;
        // Stays empty unless a full reply is read, and onPostExecute relies on that to skip the
        // update.
        String resultString = "";
        String accountStatus = "none";
        String encodedResultString = "";
        // Forum login is chosen when the stored user ID is neither empty nor "0"; an ID of "" or
        // "0" falls back to email login.
        if (userDataController.getUserID() != "0" && !userDataController.getUserID().isEmpty() && !userDataController.getUserID().equals("0") && !userDataController.getUserID().equals(null)) {
            accountStatus = "forum";
        } else {
            accountStatus = "email";
        }
        //Create Request String
        if (accountStatus == "forum" || accountStatus.equals("forum")) {
            // Example: user ID 42 with password "p w" encodes to userid=42&password=p+w, because
            // URLEncoder turns spaces into + and escapes & and = inside values.
            try {
                //Vars
                String user = userDataController.getUserID();
                String password = userDataController.getPassword();
                //Urls
                encodedResultString = URLEncoder.encode("userid", "UTF-8") + "=" + URLEncoder.encode(user, "UTF-8");
                encodedResultString += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(password, "UTF-8");
            } catch (Exception e1) {
                // An encoding failure clears the body, but the request below is still sent, just
                // without credentials.
                e1.printStackTrace();
                encodedResultString = "";
            }
        } else if (accountStatus == "email" || accountStatus.equals("email")) {
            try {
                //Vars
                String user = userDataController.getEmail();
                String password = userDataController.getPassword();
                //Urls
                encodedResultString = URLEncoder.encode("email", "UTF-8") + "=" + URLEncoder.encode(user, "UTF-8");
                encodedResultString += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(password, "UTF-8");
            } catch (Exception e1) {
                e1.printStackTrace();
                encodedResultString = "";
            }
        } else {
            skipRequest = true;
        }
        //Send Request
        if (!skipRequest) {
            try {
                //Get Request Response
                URL url = new URL(AppSystemConstants.getTicketsPaidURL());
                // Setting doOutput makes an HTTP request a POST so the encoded form body can be
                // written.
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                // Send the request
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                // The writer uses the default charset, but the percent-encoded body is plain
                // ASCII, so the bytes do not depend on that choice.
                wr.write(encodedResultString);
                wr.flush();
                // Get the response
                BufferedReader rd = null;
                try {

                    // Reading the input stream completes the request and waits for the reply; a
                    // failure here is caught locally so the finally block still runs.
                    rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line;
                    StringBuilder rowsSB = new StringBuilder();
                    while ((line = rd.readLine()) != null) {
                        rowsSB.append(line + "\n");
                    }
                    // readLine drops terminators, so \n is appended to each line; if reading
                    // throws partway through, resultString stays empty.
                    resultString = rowsSB.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Closing the reader also closes the response stream; an error while
                        // closing is only printed.
                        rd.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //Set Response and Return
        masterResult = resultString;
        // masterResult is set to the same value that this method returns.
        return resultString;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null && !result.isEmpty()) {
            // The controller receives the raw reply text; the instance is not kept here.
            TicketsPaidController ticketsPaidController = new TicketsPaidController(applicationContext, result);
        }
    }
}
