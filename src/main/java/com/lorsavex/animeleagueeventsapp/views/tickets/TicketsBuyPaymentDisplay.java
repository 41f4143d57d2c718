/*
 * Opens on one pending ticket and shows the long name of its event, closing itself when either the
 * ticket or the event cannot be found. onCreate takes the registration ID and event code from the
 * intent extras on a first start, or from saved state on recreation. It asks
 * TicketsPendingController for the ticket with them, then scans every event from
 * RegistrationsInformationController for the same code. The layout is set only after both lookups
 * succeed. Each failure path goes through finishIntent, which checks the static
 * HomeActivity.isActive flag before finishing.
 */
package com.lorsavex.animeleagueeventsapp.views.tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.registrationsinformation.RegistrationsInformationController;
import com.lorsavex.animeleagueeventsapp.model.registrationsinformation.RegistrationsInformationModel;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsModel;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPendingController;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import java.util.ArrayList;

public class TicketsBuyPaymentDisplay extends AppCompatActivity {

    //Setup controllers
    private RegistrationsInformationController registrationsInformationController;
    private Context applicationContext;
    private ArrayList<RegistrationsInformationModel> allEvents;
    private TicketsPendingController ticketsPendingController;
    private TicketsModel ticket;
    private UserDataController userDataController;
    private RegistrationsInformationModel eventInformation;

    //Listing registrations ID for pending
    private Bundle bundle = new Bundle();
    /**
     * Both IDs stay empty when the activity starts with no extras.
     */
    private String regsID = "";
    private String eventCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Force light mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        //Setup connection to shared application context
        applicationContext = getApplicationContext();
        //Setup controllers
        registrationsInformationController = new RegistrationsInformationController(applicationContext);
        allEvents = registrationsInformationController.getAllEvents();
        userDataController = new UserDataController(applicationContext);
        ticketsPendingController = new TicketsPendingController(applicationContext);

        // A null savedInstanceState means a fresh start, so the IDs come from the launching
        // intent. Otherwise the values written by onSaveInstanceState are used.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
            if (bundle != null) {
                regsID = bundle.getString("REGS_ID");
                eventCode = bundle.getString("EVENT_UNIQUE_CODE");
            }
        } else {
            regsID = (String) savedInstanceState.getSerializable("REGS_ID");
            eventCode = (String) savedInstanceState.getSerializable("EVENT_UNIQUE_CODE");
        }

        //Get ticket pending payment
        //using the eventCode and regsID
        ticket = ticketsPendingController.getTicketModel(eventCode, regsID);

        //Now locate and set event from the attached ticket
        //If the ticket is null an unexpected error has occurred
        //so close this screen
        if (ticket == null || ticket.equals(null)) {
            // Returning right after finishing keeps the rest of onCreate from running without a
            // ticket.
            finishIntent();
            return;
        }

        //Now find event for displaying information
        Integer listItemOfInterest = 0;
        Integer itemsInArray = allEvents.size();

        // The scan has no early exit, so when several events share the code the last one wins. For
        // codes A, B, B and an eventCode of B, the event at index 2 is kept.
        while (listItemOfInterest < itemsInArray) {
            if (allEvents.get(listItemOfInterest).getEventUniqueCode().equals(eventCode)) {
                eventInformation = allEvents.get(listItemOfInterest);
            }
            listItemOfInterest++;
        }

        if (eventInformation == null || eventInformation.equals(null)) {
            //No matching event, so close this screen
            finishIntent();
            return;
        }

        // This is reached only with both a ticket and an event, so the layout is never inflated on
        // a closing path.
        setContentView(R.layout.tickets_buy_payment_display);
        TextView eventName = findViewById(R.id.pendingEventName);
        eventName.setText(eventInformation.getEventNameLong());

    }

    // keep both IDs for onCreate when this screen is recreated.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("REGS_ID", regsID);
        outState.putString("EVENT_UNIQUE_CODE", eventCode);
    }

    public void finishIntent() {
        // When HomeActivity.isActive is false, a new HomeActivity is started before this screen
        // finishes. TicketsPaidViewFragment sets that flag to false when it leaves for
        // registration.
        if (HomeActivity.isActive.equals(false)) {
            //Load main home activity
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

}
