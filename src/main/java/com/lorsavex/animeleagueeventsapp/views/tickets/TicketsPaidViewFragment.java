/*
 * Shows the user's paid tickets as a scrolling list. When there are none, it shows a no-tickets
 * layout with a button to start registering. onCreate builds a themed wrapper of the host activity
 * and creates the user and paid-ticket controllers on it. onCreateView asks the paid controller
 * whether it holds data and picks the layout from the answer. On the list path, every paid ticket
 * is loaded into a TicketsPaidAdapter.
 */
package com.lorsavex.animeleagueeventsapp.views.tickets;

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

    //Setup handlers
    public TicketsPaidController ticketsPaidController;
    public UserDataController userDataController;
    public Context applicationContext;
    public ArrayList<TicketsModel> ticketsModelArrayList;
    public RecyclerView recyclerView;

    //Bundle calls
    public Bundle ticketBundle = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Get the application context for passing to classes
        applicationContext = new ContextThemeWrapper(getActivity(), R.style.ALTheme_ActionBar);

        if (getArguments() != null) {
            ticketBundle = getArguments();
        }

        //Setup shared controller connections
        userDataController = new UserDataController(applicationContext);
        ticketsPaidController = new TicketsPaidController(applicationContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Setup main layout
        View rootView;
        //Check if there are any paid tickets
        if (ticketsPaidController.getHasData()) {
            // The title is changed only when tickets exist. The empty layout keeps whatever title
            // the activity already had.
            getActivity().setTitle("Your Tickets");

            rootView = inflater.inflate(R.layout.tickets_paid_main, container, false);

            //Populate ticket information within the list
            recyclerView = rootView.findViewById(R.id.rvTicketsPaid);
            //Get all of the paid tickets
            ticketsModelArrayList = ticketsPaidController.getAllPaidTickets();
            //Next fill list
            TicketsPaidAdapter adapter = new TicketsPaidAdapter(applicationContext, ticketsModelArrayList);
            //Place list into recycleview
            recyclerView.setAdapter(adapter);
            //Display list
            recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));

        } else {
            rootView = inflater.inflate(R.layout.tickets_notickets_main, container, false);

            Button warningButton = rootView.findViewById(R.id.ticketWarningButton);

            warningButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the registration list class from the ticketsoldsystem package. It is
                    // named in full because this package has its own class with the same simple
                    // name.
                    Intent i = new Intent(getActivity().getApplicationContext(), com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem.TicketsRegisterListViewMain.class);
                    startActivity(i);
                    // While this static flag stays false, TicketsBuyPaymentDisplay.finishIntent
                    // starts a new HomeActivity whenever it closes.
                    HomeActivity.isActive = false;
                }
            });

        }

        return rootView;
    }

    /**
     * Replaces the stored bundle with the one given, without copying it.
     */
    public void setNewBundle(Bundle changeBundle) {
        this.ticketBundle = changeBundle;
    }

}
