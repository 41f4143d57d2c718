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
import com.lorsavex.animeleagueeventsapp.tasks.ServerRequest;
import com.lorsavex.animeleagueeventsapp.views.account.AccountDisplay;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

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
                finish();
            }
        });

        setContentView(R.layout.login_forum);

        loginForumUsername = findViewById(R.id.loginForumUsername);
        loginForumPassword = findViewById(R.id.loginForumPassword);
        Button loginForumButton = findViewById(R.id.loginForumButton);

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

    /**
     * Posts username and password to the enterForumAccount URL; the reply is the account as
     * UserDataProcessor reads it, all "0" when refused.
     */
    private class TaskLoginForum extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            try {
                String encodedResultString = URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(args[0], "UTF-8");
                encodedResultString += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(args[1], "UTF-8");
                return ServerRequest.post(AppSystemConstants.getLoginEnterForumAccountURL(), encodedResultString);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            acceptAccount(LoginForum.this, result);
        }
    }

    /**
     * Handles the server's account reply for both log in pages: an accepted account is stored and
     * shown in AccountDisplay; a refusal, no reply, or a reply that does not parse (which
     * UserDataProcessor reports as not valid) is refused with a message.
     */
    static void acceptAccount(AppCompatActivity activity, String result) {
        UserDataProcessor userDataProcessor = new UserDataProcessor(result);
        UserDataModel userDataModel = userDataProcessor.getUserData();
        if (userDataProcessor.dataIsValid()) {
            // store the account as returned, its password is sent back later by the ticket tasks.
            new UserDataController(userDataModel, activity.getApplicationContext());
            activity.startActivity(new Intent(activity, AccountDisplay.class));
            activity.finish();
        } else {
            Toast.makeText(activity, "Your login details were not accepted.", Toast.LENGTH_SHORT).show();
        }
    }
}
