/*
 * Entry screen for account login that forwards the user elsewhere as soon as it can. It first
 * reads a STATUS value from the saved state or the launch extras and finishes at once on "exit".
 * If a user id or email is already stored, it opens AccountDisplay and finishes. Otherwise its
 * buttons lead to the email or forum login screens, and back navigation returns to HomeActivity.
 */
package com.lorsavex.animeleagueeventsapp.views.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;
import com.lorsavex.animeleagueeventsapp.views.login.LoginEmail;
import com.lorsavex.animeleagueeventsapp.views.login.LoginForum;

public class AccountMain extends AppCompatActivity {

    private Context applicationContext;
    /**
     * Stays "none" when the screen is launched without extras. getString yields null if the bundle
     * lacks the key.
     */
    String status = "none";
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        applicationContext = getApplicationContext();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent nextIntentPress = new Intent(applicationContext, HomeActivity.class);
                startActivity(nextIntentPress);
                exitIntent();
            }
        });

        setContentView(R.layout.account_main);

        if(savedInstanceState == null) {
            bundle = getIntent().getExtras();
            if(bundle != null){
                status = bundle.getString("STATUS");
            }
        } else {
            // On recreation, STATUS is read from the saved state instead of from the intent.
            status = (String) savedInstanceState.getSerializable("STATUS");
        }

        // Calling equals on the literal keeps a null status from throwing.
        if("exit".equals(status)){
            exitIntent();

        } else {

            Button emailButton = findViewById(R.id.emailButton);
            Button forumButton = findViewById(R.id.forumButton);

            final UserDataController userDataController = new UserDataController(applicationContext);

            // If either login method is already stored, the user is forwarded to the account
            // screen. finish() does not return early, so the listeners below are still attached.
            if(!userDataController.getUserID().isEmpty() || !userDataController.getEmail().isEmpty()){
                startActivity(new Intent(AccountMain.this, AccountDisplay.class));
                exitIntent();
            }

            //for email login
            emailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the forum button, this one does not finish AccountMain, so it stays
                    // on the back stack.
                    Intent nextIntent = new Intent(AccountMain.this, LoginEmail.class);
                    startActivity(nextIntent);
                }
            });

            //for forum login
            forumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches finish this screen; a stored login goes to AccountDisplay
                    // instead of LoginForum.
                    if(userDataController.getUserID().isEmpty() && userDataController.getEmail().isEmpty()) {
                        Intent nextIntent = new Intent(AccountMain.this, LoginForum.class);
                        startActivity(nextIntent);
                        exitIntent();
                    } else{
                        Intent nextIntent = new Intent(AccountMain.this, AccountDisplay.class);
                        startActivity(nextIntent);
                        exitIntent();
                    }
                }
            });
        }
    }

    public void exitIntent(){
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the dispatcher callback: it goes home, then finishes.
        startActivity(new Intent(this, HomeActivity.class));
        exitIntent();
    }
}
