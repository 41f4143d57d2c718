/*
 * Lists every event from the registration information store using TicketsRegisterListViewAdapter.
 * It passes itself to the adapter so the adapter can finish this screen when the form opens and
 * show the limit dialog. Back returns home, starting HomeActivity only when its static isActive
 * flag is false, and always closes this screen.
 */
package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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

    //get list of all events
    public RegistrationsInformationController registrationsInformationController;

    //register list of new events
    public ArrayList<RegistrationsInformationModel> registrationsInformationModelList;

    //tickets adapter + recycler view
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        applicationContext = getApplicationContext();
        // The event list is read once here, so events added later appear only when this screen is
        // created again.
        registrationsInformationController = new RegistrationsInformationController(applicationContext);
        //set the layout
        setContentView(R.layout.tickets_register_listevents_main);
        setTitle("Buy Tickets");

        //get the recycler view
        recyclerView = findViewById(R.id.rvTicketsRegisterListEvents);

        //get the list of events
        registrationsInformationModelList = registrationsInformationController.getAllEvents();

        //setup recycler view of tickets
        TicketsRegisterListViewAdapter ticketsRegisterListViewAdapter = new TicketsRegisterListViewAdapter(TicketsRegisterListViewMain.this, applicationContext, registrationsInformationModelList);
        // The adapter receives this activity for finishing and dialogs, and the application
        // context for inflating rows and the ticket controllers.
        recyclerView.setAdapter(ticketsRegisterListViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onBackPressed() {
        //only load home if it isn't already active
        if (HomeActivity.isActive.equals(false)) {
            // Starting HomeActivity only when it is not marked active avoids opening a second home
            // screen on top of a running one.
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
        }
        // super.onBackPressed is not called, so this finish is what closes the list in both cases.
        finish();
    }

}
