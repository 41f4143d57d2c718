/*
 * Lists unpaid tickets read from TicketsPendingController and, each time the screen resumes,
 * starts background tasks that refresh the pending and paid ticket stores. It then reads the paid
 * tickets and looks for the one named by the static clickedEventCode and clickedRegsID. On a match
 * it clears those fields, opens the QR view in the ticketsoldsystem package and finishes. A static
 * reloadOnResume flag, settable from outside, makes onResume restart this activity without
 * animation so the list is rebuilt. Back always goes to HomeActivity with load set to tickets.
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
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsModel;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPaidController;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPendingController;
import com.lorsavex.animeleagueeventsapp.tasks.TaskGetTicketsPaid;
import com.lorsavex.animeleagueeventsapp.tasks.TaskGetTicketsPending;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import java.util.ArrayList;

public class TicketsPendingViewMain extends AppCompatActivity {

    public Context applicationContext;
    public RecyclerView recyclerView;
    public ArrayList<TicketsModel> ticketsModelArrayList;
    public TicketsPendingController ticketsPendingController;
    /**
     * Public and static, so code outside this activity can request a refresh; onResume consumes it
     * by clearing it and restarting the activity once.
     */
    public static Boolean reloadOnResume = false;

    /**
     * Event code and registration id of the pending ticket last acted on, compared ignoring case
     * against paid tickets in onResume; being static they outlive the activity, and they are reset
     * to empty once a match is found.
     */
    public static String clickedEventCode = "";
    public static String clickedRegsID = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Cleared on every creation, including the restart done in onResume, so a new instance
        // does not restart itself again straight away.
        reloadOnResume = false;

        applicationContext = getApplicationContext();
        ticketsPendingController = new TicketsPendingController(applicationContext);

        setContentView(R.layout.tickets_pending_main);
        this.setTitle("Unpaid Tickets");
        recyclerView = findViewById(R.id.rvTicketsPending);

        // The list is read once here; onResume never updates the adapter, so newer data only
        // appears after a restart.
        ticketsModelArrayList = ticketsPendingController.getAllPendingTickets();
        TicketsPendingAdapter ticketsPendingAdapter = new TicketsPendingAdapter(applicationContext, ticketsModelArrayList);
        recyclerView.setAdapter(ticketsPendingAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //handle backpress and return to home view
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Starts HomeActivity with load set to tickets and closes this screen;
                // onBackPressed below does the same, and the two should stay in step.
                Intent mainActivity = new Intent(applicationContext, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("load", "tickets");
                mainActivity.putExtras(bundle);
                startActivity(mainActivity);
                finish();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();

        try {
            //update the tickets pending list when app comes back into focus. run async task in background
            new TaskGetTicketsPending(applicationContext).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //update list of paid tickets
            new TaskGetTicketsPaid(applicationContext).execute();
        } catch (Exception e) {
            // The paid-ticket check sits in finally so it runs even if starting either task
            // throws.
            e.printStackTrace();
        } finally {
            //refresh the list of paid tickets and check if the current item has been paid (when buy ticket button pressed on pending ticket)
            TicketsPaidController ticketsPaidController = new TicketsPaidController(applicationContext);
            ArrayList<TicketsModel> ticketsModelArrayList = ticketsPaidController.getAllPaidTickets();

            Integer iterator = 0;
            Integer listSize = ticketsModelArrayList.size();
            Boolean foundPaidTicket = false;

            //iterate through the list of paid tickets and see if the ticket has now been paid for
            while (iterator < listSize) {
                TicketsModel singleTicketModel = ticketsModelArrayList.get(iterator);
                // A match needs both the event code and the registration id, ignoring case, so a
                // clicked code abc matches a stored ABC; the loop keeps scanning after a match.
                if (singleTicketModel.getEventUniqueCode().equalsIgnoreCase(clickedEventCode) && singleTicketModel.getRegsID().equalsIgnoreCase(clickedRegsID))
                {
                    //ticket has been paid for
                    foundPaidTicket = true;
                } else if (singleTicketModel.getEventUniqueCode() == clickedEventCode && singleTicketModel.getRegsID() != clickedRegsID)
                {
                    //another ticket for the same event has been paid - may not be same membership level?
                }

                iterator++;
            }

            if (foundPaidTicket) {
                Intent intent = new Intent(TicketsPendingViewMain.this, com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem.TicketsViewQR.class);
                Bundle bundle = new Bundle();
                bundle.putString("REGS_ID", clickedRegsID);
                bundle.putString("EVENT_UNIQUE_CODE", clickedEventCode);
                bundle.putString("SOURCE_LOCATION", "pending_view");

                // Clearing the clicked ids and the reload flag means the next resume neither
                // reopens the QR view nor restarts this list.
                clickedEventCode = "";
                clickedRegsID = "";
                reloadOnResume = false;

                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }

        // Runs after the finally block; when a paid match was found the flag was already cleared,
        // so this restart only happens when no ticket was opened.
        if (reloadOnResume) {
            Intent intent = new Intent(TicketsPendingViewMain.this, TicketsPendingViewMain.class);
            reloadOnResume = false;
            finish();
            // Called around both finish and startActivity so neither the closing nor the new
            // instance animates, making the reload look in place.
            overridePendingTransition(0, 0);
            startActivity(intent);
            overridePendingTransition(0,0);
        }
    }

    @Override
    public void onBackPressed()
    {
        Intent mainActivity = new Intent(TicketsPendingViewMain.this, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load", "tickets");
        mainActivity.putExtras(bundle);
        startActivity(mainActivity);
        finish();
    }
}
