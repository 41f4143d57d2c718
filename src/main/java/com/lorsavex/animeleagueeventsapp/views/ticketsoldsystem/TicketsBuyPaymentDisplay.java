/*
 * Shows the payment screen for one pending ticket, named by a registration ID and an event unique
 * code. onCreate takes both IDs from the launching intent's extras, or from the saved state on
 * recreation. It then looks up the ticket through TicketsPendingController and the event among all
 * events by unique code. If either lookup fails, the screen closes through finishIntent before any
 * layout is set; otherwise it shows the event's long name. onSaveInstanceState stores the two IDs
 * under the same keys onCreate reads, so recreation finds the same ticket.
 */
package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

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

    private UserDataController userDataController;
    private TicketsPendingController ticketsPendingController;

    private Bundle bundle = new Bundle();
    private String regsID = "";
    private String eventCode = "";
    private RegistrationsInformationController registrationsInformationController;
    private ArrayList<RegistrationsInformationModel> allEvents;
    private TicketsModel ticket;
    private RegistrationsInformationModel eventInformation;

    private Context applicationContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the app-wide night mode to off, so this and later screens use the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //GET APPLICATION CONTEXT
        applicationContext = getApplicationContext();

        //GET ALL EVENTS
        registrationsInformationController = new RegistrationsInformationController(applicationContext);
        allEvents = registrationsInformationController.getAllEvents();

        userDataController = new UserDataController(applicationContext);
        ticketsPendingController = new TicketsPendingController(applicationContext);

        //Extract any data we've been passed
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
            if (bundle != null) {
                // A missing key gives null here, replacing the empty-string default before the
                // ticket lookup.
                this.regsID = bundle.getString("REGS_ID");
                this.eventCode = bundle.getString("EVENT_UNIQUE_CODE");
            }
        } else {
            // The values were written with putString; getSerializable returns them as
            // Serializable, so the cast back to String holds.
            this.regsID = (String) savedInstanceState.getSerializable("REGS_ID");
            this.eventCode = (String) savedInstanceState.getSerializable("EVENT_UNIQUE_CODE");
        }

        ticket = ticketsPendingController.getTicketModel(eventCode, regsID);

        if(ticket == null || ticket.equals(null)) {
            finishIntent();
        } else {
            // The loop does not stop at a match, so if two events share a unique code the later
            // one in the list is kept.
            for (int i = 0, eventSize = allEvents.size(); i < eventSize; i++) {
                if(allEvents.get(i).getEventUniqueCode().equals(this.eventCode)) {
                    this.eventInformation = allEvents.get(i);
                }
            }
            if(eventInformation == null) {
                finishIntent();
            } else {
                // The layout is set only on this branch, so a screen that fails either lookup
                // finishes without inflating anything.
                setContentView(R.layout.tickets_buy_payment_display);

                TextView eventName = findViewById(R.id.pendingEventName);
                eventName.setText(this.eventInformation.getEventNameLong());

            }
        }

    }

    //keep both IDs for onCreate when this screen is recreated
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("REGS_ID", this.regsID);
        outState.putString("EVENT_UNIQUE_CODE", this.eventCode);
    }

    public void finishIntent() {

        // isActive is cleared by the ticket fragments when they finish the home screen; in that
        // case a fresh HomeActivity is started before this activity finishes.
        if(HomeActivity.isActive.equals(false)) {
            Intent returnHome = new Intent(this, HomeActivity.class);
            startActivity(returnHome);
        }

        finish();
    }

}
