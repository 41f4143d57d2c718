package com.lorsavex.animeleagueeventsapp.views.login;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.constants.AppSystemConstants;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataModel;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataProcessor;
import com.lorsavex.animeleagueeventsapp.views.account.AccountDisplay;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Forum account login: sends the forum user name and password to the server and, when the server
 * accepts them, stores the returned account and opens AccountDisplay.
 */
public class LoginForum extends AppCompatActivity {

    private Context applicationContext;
    private EditText loginForumUsername;
    private EditText loginForumPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        applicationContext = getApplicationContext();

        // back returns to the home activity, the same as AccountMain.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(applicationContext, HomeActivity.class));
                exitIntent();
            }
        });

        setContentView(R.layout.login_forum);

        loginForumUsername = (EditText) findViewById(R.id.loginForumUsername);
        loginForumPassword = (EditText) findViewById(R.id.loginForumPassword);
        Button loginForumButton = (Button) findViewById(R.id.loginForumButton);

        //for forum login
        loginForumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = loginForumUsername.getText().toString().trim();
                String password = loginForumPassword.getText().toString();
                // empty fields are refused here, no request is sent.
                if (username.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LoginForum.this, "Please enter your forum user name and password.", Toast.LENGTH_SHORT).show();
                } else {
                    new TaskLoginForum().execute(username, password);
                }
            }
        });
    }

    public void exitIntent() {
        this.finish();
    }

    /**
     * Posts username and password to the enterForumAccount URL; the reply is the account as
     * UserDataProcessor reads it, all "0" when refused.
     */
    private class TaskLoginForum extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            String resultString = "";
            BufferedReader rd = null;
            try {
                //Urls
                String encodedResultString = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(args[0], "UTF-8");
                encodedResultString += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(args[1], "UTF-8");
                //Get Request Response
                URL url = new URL(AppSystemConstants.getLoginEnterForumAccountURL());
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                // Send the request
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(encodedResultString);
                wr.flush();
                // Get the response
                rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                StringBuilder rowsSB = new StringBuilder();
                while ((line = rd.readLine()) != null) {
                    rowsSB.append(line + "\n");
                }
                resultString = rowsSB.toString();
            } catch (Exception e) {
                e.printStackTrace();
                resultString = "";
            } finally {
                try {
                    if (rd != null) {
                        rd.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return resultString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // the user has left this page, do nothing.
            if (isFinishing()) {
                return;
            }
            // No reply, or a reply that does not parse, gives an empty model, which counts as logged
            // out (as in AccountMain) and is refused too.
            if (result != null && !result.isEmpty()) {
                UserDataProcessor userDataProcessor = new UserDataProcessor(result);
                UserDataModel userDataModel = userDataProcessor.getUserData();
                if (userDataProcessor.dataIsValid() && (!userDataModel.getUserID().isEmpty() || !userDataModel.getEmail().isEmpty())) {
                    // store the account and show it.
                    new UserDataController(userDataModel, applicationContext);
                    startActivity(new Intent(LoginForum.this, AccountDisplay.class));
                    exitIntent();
                    return;
                }
            }
            Toast.makeText(LoginForum.this, "Your login details were not accepted.", Toast.LENGTH_SHORT).show();
        }
    }
}
