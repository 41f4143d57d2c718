/*
 * Shows the user's paid tickets, choosing its layout each time the view is created. When
 * TicketsPaidController reports data, it fills a RecyclerView with TicketsPaidAdapter over the
 * list from getAllPaidTickets. Otherwise it shows a no-tickets screen whose button starts ticket
 * registration, then clears HomeActivity.isActive and finishes the host, the same exit the no-user
 * fragment uses. onCreate must run first because it builds the themed context and the controller
 * the view code reads.
 */
package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsModel;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPaidController;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import java.util.ArrayList;

public class TicketsPaidViewFragment extends Fragment {

    //tickets_paid_main, tickets_paid_list
    public Context applicationContext;
    public Bundle ticketBundle = new Bundle();

    public UserDataController userDataController;
    public TicketsPaidController ticketsPaidController;

    public RecyclerView recyclerView;
    public ArrayList<TicketsModel> ticketsModelArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applicationContext = new ContextThemeWrapper(getActivity(), R.style.ALTheme_ActionBar);

        if (getArguments() != null) {
            ticketBundle = getArguments();
        }

        userDataController = new UserDataController(applicationContext);
        ticketsPaidController = new TicketsPaidController(applicationContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the list branch sets the title; the no-tickets branch leaves the host title
        // unchanged.
        if(ticketsPaidController.getHasData() == true) {
            getActivity().setTitle("Your Tickets");
            View paidTicketsMain = inflater.inflate(R.layout.tickets_paid_main, container, false);

            recyclerView = paidTicketsMain.findViewById(R.id.rvTicketsPaid);
            ticketsModelArrayList = ticketsPaidController.getAllPaidTickets();
            // The adapter keeps this list itself rather than a copy, and its row count is the
            // list's size.
            TicketsPaidAdapter adapter = new TicketsPaidAdapter(applicationContext, ticketsModelArrayList);
            recyclerView.setAdapter(adapter);
            // Without a layout manager the RecyclerView lays out no rows; a LinearLayoutManager
            // gives a vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(paidTicketsMain.getContext()));

            //Return the paid tickets view
            return paidTicketsMain;
        } else {
            // Inflate the layout for this fragment
            View noTicketsView = inflater.inflate(R.layout.tickets_notickets_main, container, false);

            final Button ticketWarningButton = noTicketsView.findViewById(R.id.ticketWarningButton);

            //Switch to ticket register activity
            ticketWarningButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //Launch ticket register activity and exit current activity
                    Intent ticketsLaunchRegister = new Intent(getActivity().getApplicationContext(), TicketsRegisterListViewMain.class);
                    startActivity(ticketsLaunchRegister);
                    // Clearing the flag makes screens that check it, such as
                    // TicketsBuyPaymentDisplay.finishIntent, start a new HomeActivity once this
                    // one finishes.
                    HomeActivity.isActive = false;
                    getActivity().finish();
                }
            });

            //Return the no tickets view
            return noTicketsView;
        }

    }

    /**
     * Replaces the bundle taken from the fragment arguments in onCreate.
     */
    public void setNewBundle(Bundle newBundle) {
        this.ticketBundle = newBundle;
    }
}
