/*
 * Shows the account's unpaid tickets in a list read from the pending ticket store when the screen
 * is created. On each resume it starts fetches of pending and paid tickets. It then checks the
 * stored paid tickets for the pending ticket last recorded in the static clickedEventCode and
 * clickedRegsID fields. If that ticket is found, it opens TicketsViewQR for it and closes this
 * screen. Otherwise, when the static reloadOnResume flag is set, it restarts itself without
 * animation so the list is read again.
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
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsModel;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPaidController;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPendingController;
import com.lorsavex.animeleagueeventsapp.tasks.TaskGetTicketsPaid;
import com.lorsavex.animeleagueeventsapp.tasks.TaskGetTicketsPending;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import java.util.ArrayList;

public class TicketsPendingViewMain extends AppCompatActivity {

    /**
     * The application context, not the activity, is handed to the controllers and tasks.
     */
    public Context applicationContext;

    //get tickets controller
    public TicketsPendingController ticketsPendingController;

    //tickets model arraylist
    public ArrayList<TicketsModel> ticketsModelArrayList;

    //tickets adapter + recycler view
    public RecyclerView recyclerView;

    //buttons on-click stuff
    public static Boolean reloadOnResume = false;
    /**
     * Static, so the value survives this instance and is read by any later onResume. It is never
     * set in this class and is cleared to empty once the QR view has been opened.
     */
    public static String clickedEventCode = "";
    public static String clickedRegsID = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets night mode for the whole app, not only this screen, so every screen is kept in
        // light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //set reload on resume to be false for now
        reloadOnResume = false;

        //get application context
        applicationContext = getApplicationContext();

        //get the tickets controller
        ticketsPendingController = new TicketsPendingController(applicationContext);

        //set the layout
        setContentView(R.layout.tickets_pending_main);
        setTitle("Unpaid Tickets");

        //get recycler view
        recyclerView = findViewById(R.id.rvTicketsPending);

        //get all pending tickets (if there are any)
        ticketsModelArrayList = ticketsPendingController.getAllPendingTickets();

        //setup recycler view of pending tickets
        TicketsPendingAdapter ticketsAdapter = new TicketsPendingAdapter(applicationContext, ticketsModelArrayList);
        // The adapter gets the list as it stood in onCreate, and later fetches do not change it.
        // Only the reload restart in onResume rebuilds it from the store.
        recyclerView.setAdapter(ticketsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onResume() {
        super.onResume();

        //fetch pending tickets
        try {
            // Failures are printed and swallowed, so a failed fetch does not stop the paid-ticket
            // check below.
            new TaskGetTicketsPending(applicationContext).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //get paid tickets and check for 'opportunities'
        try {
            new TaskGetTicketsPaid(applicationContext).execute();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //check to see if a pending ticket has just been paid for
            TicketsPaidController ticketsPaidController = new TicketsPaidController(applicationContext);
            // This runs in the finally block, so the check happens whether or not starting the
            // paid fetch threw. It reads whatever the paid store holds at this moment.
            ArrayList<TicketsModel> ticketsModelArrayList = ticketsPaidController.getAllPaidTickets();
            Integer arraySize = ticketsModelArrayList.size();
            Boolean sameTicketExists = false;

            for (Integer i = 0; i < arraySize; i++) {
                TicketsModel ticketsModel = ticketsModelArrayList.get(i);
                // Matches only when both values agree, ignoring case. For example, a clicked "abc"
                // and "12" match a paid ticket with "ABC" and "12", but not one with "ABC" and
                // "13".
                if (ticketsModel.getEventUniqueCode().equalsIgnoreCase(clickedEventCode) && ticketsModel.getRegsID().equalsIgnoreCase(clickedRegsID)) {
                    sameTicketExists = true;
                } else if (ticketsModel.getEventUniqueCode() == clickedEventCode) {
                    if (ticketsModel.getRegsID() == clickedRegsID) {

                    }
                }
            }

            // Clearing the clicked values before starting the QR view stops the same ticket from
            // reopening it on a later resume.
            if (sameTicketExists) {
                //load up view QR code activity
                Intent intent = new Intent(this, TicketsViewQR.class);
                Bundle bundle = new Bundle();
                bundle.putString("REGS_ID", clickedRegsID);
                bundle.putString("EVENT_UNIQUE_CODE", clickedEventCode);
                bundle.putString("SOURCE_LOCATION", "pending_view");
                clickedEventCode = "";
                clickedRegsID = "";
                reloadOnResume = false;
                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK lets the QR view be started in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Finishing means back from the QR view does not return to this list.
                finish();
            }
        }

        // This runs after the QR check. If the QR branch ran, it already set reloadOnResume to
        // false, so this screen is not restarted as well.
        if (reloadOnResume) {
            Intent intent = new Intent(this, TicketsPendingViewMain.class);
            reloadOnResume = false;
            finish();
            // Both calls to overridePendingTransition(0, 0) turn off the close and open
            // animations, so the restart looks like an in-place refresh.
            overridePendingTransition(0, 0);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

    }

    @Override
    public void onBackPressed() {
        // The super call finishes this screen. Home is then opened with "load" set to "tickets".
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load", "tickets");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

}
