/*
 * Shows the buy-tickets menu with three buttons: start a new registration, view unpaid tickets,
 * and view paid tickets. onCreate must run before onCreateView, since it builds the themed context
 * and the pending-tickets controller that the view code reads. The unpaid button is wired only
 * when the pending controller reports data; otherwise it is disabled and greyed. The new and
 * unpaid buttons open activities, while the paid-tickets button swaps TicketsPaidViewFragment into
 * the host through HomeActivity.loadFragment.
 */
package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPendingController;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

public class TicketsBuyMainFragment extends Fragment {

    public Context applicationContext;
    public Bundle ticketBundle = new Bundle();

    public UserDataController userDataController;
    public TicketsPendingController ticketsPendingController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            ticketBundle = getArguments();
        }

        getActivity().setTitle("Buy Tickets");

        // The host activity wrapped in the action bar style is the context given to both
        // controllers and to the button intents.
        applicationContext = new ContextThemeWrapper(getActivity(), R.style.ALTheme_ActionBar);

        userDataController = new UserDataController(applicationContext);
        ticketsPendingController = new TicketsPendingController(applicationContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tickets_buy_main_options_old, container, false);

        final Button ticketsMainNewButton = rootView.findViewById(R.id.ticketsMainNewButton);
        final Button ticketsMainUnpaidButton = rootView.findViewById(R.id.ticketsMainUnpaidButton);
        final Button ticketsMainViewTicketsButton = rootView.findViewById(R.id.ticketsMainViewTicketsButton);

        //New tickets button onclick method
        ticketsMainNewButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent ticketsLaunchRegister = new Intent(applicationContext, TicketsRegisterListViewMain.class);
                startActivity(ticketsLaunchRegister);
            }
        });

        //If there aren't any pending tickets, then disable pending button
        if(ticketsPendingController.getHasData() == false) {
            // The check runs once per view creation, so the button state reflects the pending data
            // at inflate time, not later changes.
            ticketsMainUnpaidButton.setEnabled(false);
            ticketsMainUnpaidButton.setTextColor(Color.parseColor("#D3D3D3"));
        }
        else {
            ticketsMainUnpaidButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent ticketsLaunchUnpaid = new Intent(applicationContext, TicketsPendingViewMain.class);
                    startActivity(ticketsLaunchUnpaid);
                }
            });
        }

        //View tickets button onclick method
        ticketsMainViewTicketsButton.setOnClickListener(new View.OnClickListener() {

            // The cast assumes the host activity is HomeActivity; any other host throws
            // ClassCastException when this button is pressed.
            public void onClick(View v) {
                ((HomeActivity)getActivity()).loadFragment(new TicketsPaidViewFragment(), "viewTicketsFragment");
                // The title goes on HomeActivity's static toolbar view, not through setTitle as
                // onCreate does.
                HomeActivity.homeToolbarTitle.setText("Your Tickets");
            }
        });

        //Return the buy tickets fragment view
        return rootView;
    }

    /**
     * Replaces the bundle taken from the fragment arguments in onCreate.
     */
    public void setNewBundle(Bundle newBundle) {
        this.ticketBundle = newBundle;
    }

}
