/*
 * Lists every event returned by RegistrationsInformationController through
 * TicketsRegisterListViewAdapter, which is given this activity so a Get Ticket press can open the
 * registration website and close this list. Back starts HomeActivity only when its static isActive
 * flag is false, then finishes in both cases.
 */
package com.lorsavex.animeleagueeventsapp.views.tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.registrationsinformation.RegistrationsInformationController;
import com.lorsavex.animeleagueeventsapp.model.registrationsinformation.RegistrationsInformationModel;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import java.util.ArrayList;

public class TicketsRegisterListViewMain extends AppCompatActivity {

    public Context applicationContext;
    public RegistrationsInformationController registrationsInformationController;

    public RecyclerView recyclerView;
    public ArrayList<RegistrationsInformationModel> registrationsInformationModelList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        applicationContext = getApplicationContext();
        registrationsInformationController = new RegistrationsInformationController(applicationContext);

        setContentView(R.layout.tickets_register_listevents_main);
        this.setTitle("Buy Tickets");
        recyclerView = findViewById(R.id.rvTicketsRegisterListEvents);

        registrationsInformationModelList = registrationsInformationController.getAllEvents();
        // Both this activity and the application context are passed: the adapter starts the next
        // screen from the context with FLAG_ACTIVITY_NEW_TASK and uses the activity only to finish
        // it.
        TicketsRegisterListViewAdapter ticketsRegisterListViewAdapter = new TicketsRegisterListViewAdapter(this, applicationContext, registrationsInformationModelList);
        recyclerView.setAdapter(ticketsRegisterListViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //handle backpress and return to home view if not already loaded from home
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // When HomeActivity is already marked active, finishing is enough; otherwise a new
                // HomeActivity is started first so closing this list still leads to the home
                // screen.
                if (HomeActivity.isActive.equals(false)) {
                    Intent mainActivity = new Intent(applicationContext, HomeActivity.class);
                    startActivity(mainActivity);
                }

                finish();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Same rule as the dispatcher callback in onCreate; keep the two in step.
        if (HomeActivity.isActive.equals(false)) {
            Intent mainActivity = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(mainActivity);
        }

        finish();
    }
}
