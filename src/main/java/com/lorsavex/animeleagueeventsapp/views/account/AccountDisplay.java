/*
 * Shows the signed-in account. A forum account gets its username, a logout button and
 * swipe-to-refresh; an email account gets its email and a logout button; with neither stored, the
 * screen returns straight to home. The created activity publishes itself in a static instance and
 * sets the static isActive flag. That lets TaskUpdateUsername, started by a swipe, push its
 * refreshed controller back through setNewUserDataController when it finishes. Exits from this
 * screen go through exitIntent, logout included; it clears that flag, opens HomeActivity and
 * finishes.
 */
package com.lorsavex.animeleagueeventsapp.views.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.tasks.TaskUpdateUsername;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

public class AccountDisplay extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView accountForumUsername;
    private UserDataController userDataController;
    Context applicationContext;
    private SwipeRefreshLayout swipeLayout;

    /**
     * Assigned in onCreate and never cleared in this class; TaskUpdateUsername checks isActive
     * before using it.
     */
    private static AccountDisplay instance;
    /**
     * True from onCreate until exitIntent; TaskUpdateUsername reads it to decide whether to push
     * an update.
     */
    public static Boolean isActive = false;

    public static AccountDisplay getInstance(){
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exitIntent();
            }
        });

        //Set instance
        instance = this;

        isActive = true;

        applicationContext = getApplicationContext();

        userDataController = new UserDataController(applicationContext);

        //Not logged in: return to the home screen; otherwise show the forum or email account view
        if(userDataController.getUserID().isEmpty() && userDataController.getEmail().isEmpty()){
            exitIntent();
        } else if(userDataController.getEmail().equals("0")){
            setContentView(R.layout.account_display_forum);
            accountForumUsername = findViewById(R.id.accountForumUsername);
            Button accountForumLogoutButton = findViewById(R.id.accountForumLogoutButton);

            accountForumUsername.setText(userDataController.getUsername());

            accountForumLogoutButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    // Logs out through the controller, then leaves via exitIntent so isActive is
                    // reset.
                    userDataController.logout();
                    exitIntent();
                }});

            //swipe to refresh
            swipeLayout = findViewById(R.id.swipeToRefreshUsername);
            swipeLayout.setOnRefreshListener(this);
            swipeLayout.setColorScheme(android.R.color.holo_blue_dark);

        } else{
            setContentView(R.layout.account_display_email);
            TextView accountEmailEmail = findViewById(R.id.accountEmailEmail);
            Button accountEmailLogoutButton = findViewById(R.id.accountEmailLogoutButton);

            accountEmailEmail.setText(userDataController.getEmail());

            accountEmailLogoutButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    userDataController.logout();
                    exitIntent();
                }});
        }
    }

    public void exitIntent(){

        // Clearing the flag first stops a username task that is still running from pushing data
        // into a screen that is finishing.
        isActive = false;

        startActivity(new Intent(AccountDisplay.this, HomeActivity.class));
        this.finish();

    }

    public void setNewUserDataController(UserDataController newUserDataController){
        // Replaces the screen's controller with the task's, then redraws from it.
        userDataController = newUserDataController;

        updateUsername();
    }

    private void updateUsername(){
        // Writes the label only for forum logins (email "0"), the one case in which onCreate
        // looked up the label view.
        if(!this.userDataController.getUserID().isEmpty() || !this.userDataController.getEmail().isEmpty()){
            if(this.userDataController.getEmail().equals("0")){
                accountForumUsername.setText(this.userDataController.getUsername());
            }
        }
    }

    @Override
    public void onBackPressed(){
        // Behaves the same as the dispatcher callback registered in onCreate.
        exitIntent();
    }

    @Override
    public void onRefresh(){

        //check the user's login credentials and update nickname if changed
        new TaskUpdateUsername(applicationContext).execute();

        //Stop refresh icon after 500 ms or 0.5 seconds
        final Handler handler = new Handler();
        // The spinner is hidden after a fixed 500 ms whether or not the task has finished; the
        // label updates later, when the task completes.
        handler.postDelayed(new Runnable(){
            @Override
            public void run(){
                swipeLayout.setRefreshing(false);
            }
        }, 500);
    }
}
