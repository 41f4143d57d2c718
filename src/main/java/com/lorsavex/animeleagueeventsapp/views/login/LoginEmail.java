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
import com.lorsavex.animeleagueeventsapp.tasks.ServerRequest;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import org.json.JSONArray;

import java.net.URLEncoder;

/**
 * Email login in two steps on one page: Send Code asks the server to email a code to the address,
 * Log In sends the address with that code. When the server accepts them the returned account is
 * stored and AccountDisplay opens.
 */
public class LoginEmail extends AppCompatActivity {

    private Context applicationContext;
    private EditText loginEmailAddress;
    private EditText loginEmailCode;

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

        setContentView(R.layout.login_email);

        loginEmailAddress = findViewById(R.id.loginEmailAddress);
        loginEmailCode = findViewById(R.id.loginEmailCode);
        Button loginEmailSendButton = findViewById(R.id.loginEmailSendButton);
        Button loginEmailButton = findViewById(R.id.loginEmailButton);

        //ask the server to send a code to the email
        loginEmailSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = loginEmailAddress.getText().toString().trim();
                // an empty field is refused here, no request is sent.
                if (email.isEmpty()) {
                    Toast.makeText(LoginEmail.this, "Please enter your email address.", Toast.LENGTH_SHORT).show();
                } else {
                    new TaskSendEmailToken().execute(email);
                }
            }
        });

        //log in with the email and the code
        loginEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = loginEmailAddress.getText().toString().trim();
                String token = loginEmailCode.getText().toString().trim();
                // empty fields are refused here, no request is sent.
                if (email.isEmpty() || token.isEmpty()) {
                    Toast.makeText(LoginEmail.this, "Please enter your email address and the code.", Toast.LENGTH_SHORT).show();
                } else {
                    new TaskEnterEmailToken().execute(email, token);
                }
            }
        });
    }

    /**
     * Posts email to the emailToken URL; the server answers [{"sent":"1"}] or [{"sent":"0"}].
     */
    private class TaskSendEmailToken extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            try {
                String encodedResultString = URLEncoder.encode("email", "UTF-8") + "=" + URLEncoder.encode(args[0], "UTF-8");
                return ServerRequest.post(AppSystemConstants.getLoginGetEmailTokenURL(), encodedResultString);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            String sent = "0";
            try {
                sent = new JSONArray(result).getJSONObject(0).getString("sent");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sent.equals("1")) {
                Toast.makeText(LoginEmail.this, "A code has been sent to your email.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LoginEmail.this, "The code could not be sent to this email.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts email and token to the enterToken URL; the reply is the account as UserDataProcessor
     * reads it, all "0" when refused.
     */
    private class TaskEnterEmailToken extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            try {
                String encodedResultString = URLEncoder.encode("email", "UTF-8") + "=" + URLEncoder.encode(args[0], "UTF-8");
                encodedResultString += "&" + URLEncoder.encode("token", "UTF-8") + "=" + URLEncoder.encode(args[1], "UTF-8");
                return ServerRequest.post(AppSystemConstants.getLoginEnterEmailTokenURL(), encodedResultString);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LoginForum.acceptAccount(LoginEmail.this, result);
        }
    }
}
