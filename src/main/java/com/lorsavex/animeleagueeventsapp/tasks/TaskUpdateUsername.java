/*
 * Refreshes the stored forum username from the server in the background. doInBackground builds a
 * controller over the saved user data and uses the stored user id and email to decide whether the
 * account is a forum login. Only for a forum login does it POST the url-encoded id and password
 * and collect the response text. onPostExecute, which AsyncTask runs afterwards on the main
 * thread, parses the first JSON object of that response and saves the username through the same
 * controller. When the account screen is flagged active, it also hands that screen the controller
 * so its label redraws; the controller field must therefore be set in doInBackground before
 * onPostExecute reads it.
 */
package com.lorsavex.animeleagueeventsapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.lorsavex.animeleagueeventsapp.constants.AppSystemConstants;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.views.account.AccountDisplay;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskUpdateUsername extends AsyncTask<String, String, String> {

    Context applicationContext;

    UserDataController userDataController;

    /**
     * Response body. It stays empty when the check is skipped or the request throws, and
     * onPostExecute ignores an empty result.
     */
    String masterResult = "";

    public TaskUpdateUsername(Context applicationContext){
        this.applicationContext = applicationContext;
    }

    @Override
    public void onPreExecute(){
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params){

        userDataController = new UserDataController(applicationContext);

        Boolean skipCheck = false;

        //check login method based on fields
        String loginMethod;
        // There are three outcomes. If the id and email are both set (neither empty nor "0"), the
        // method is "none". If the id is set but the email is empty or "0", it is "forum". If the
        // id is empty or "0", it is "email". For example, id "42" with email "0" is a forum login.
        if(userDataController.getUserID() != "0" && !userDataController.getUserID().isEmpty() && !userDataController.getUserID().equals("0") && !userDataController.getUserID().equals(null)) {
            if(userDataController.getEmail() != "0" && !userDataController.getEmail().isEmpty() && !userDataController.getEmail().equals("0") && !userDataController.getEmail().equals(null))  {
                loginMethod = "none";
            } else {
                loginMethod = "forum";
            }
        } else {
            loginMethod = "email";
        }

        //only forum logins are refreshed from the server
        String postQuery = "";

        if(loginMethod == "forum" || loginMethod.equals("forum")){

                try {
                    // Builds a form body such as userid=42&password=..., with each key and value
                    // url-encoded. If encoding throws, the body is reset to empty and the request
                    // is still sent.
                    postQuery = URLEncoder.encode("userid", "UTF-8") + "=" + URLEncoder.encode(userDataController.getUserID(), "UTF-8");
                    postQuery += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(userDataController.getPassword(), "UTF-8");
                } catch(Exception e){
                    e.printStackTrace();
                    postQuery = "";
                }

        } else {
            // Email and "none" logins make no request, so the task returns the empty result.
            skipCheck = true;
        }

        if(!skipCheck) {
            BufferedReader rd = null;
            String line = "";
            StringBuilder allLines = new StringBuilder();

            try {
                URL updateUsernameURL = new URL(AppSystemConstants.getRefreshUsernameURL());

                URLConnection conn = updateUsernameURL.openConnection();
                // Enabling output makes an HTTP connection send the written body as a POST.
                conn.setDoOutput(true);
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(postQuery);
                writer.flush();

                rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                while ((line = rd.readLine()) != null) {
                    // readLine strips line endings, so each line gets a newline back, which the
                    // JSON parser treats as whitespace.
                    allLines.append(line + "\n");
                }
                masterResult = allLines.toString();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    rd.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return masterResult;

    }

    @Override
    protected void onPostExecute(final String result){

        super.onPostExecute(result);

        // "0" marks a missing value. If the response is not a JSON array, is empty, or lacks
        // either key, the parse throws and at least one field stays "0", so nothing is saved.
        String userid = "0";
        String username = "0";
        if(result != null && !result.isEmpty()) {

            try {
                JSONArray jsonArray = new JSONArray(result);
                JSONObject firstResult = jsonArray.getJSONObject(0);
                userid = firstResult.getString("userid");
                username = firstResult.getString("username");
            } catch (Exception e){
                e.printStackTrace();
            }

            if(userid != "0" && !userid.equals("0") && username != "0" && !username.equals("0")) {
                //Save user data
                userDataController.setUserName(username);

                //If AccountDisplay active, update
                if(AccountDisplay.isActive){
                    // The active screen receives this task's controller, after setUserName was
                    // called on it, and redraws its forum username label from it.
                    AccountDisplay.getInstance().setNewUserDataController(userDataController);
                }
            }
        }
    }
}
