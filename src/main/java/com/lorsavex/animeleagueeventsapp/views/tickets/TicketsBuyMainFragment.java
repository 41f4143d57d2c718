/*
 * Shows the ticket menu inside the home screen and sends the user on to buy, pay for or view
 * tickets. onCreate reads any arguments and sets the activity title. It also builds the user and
 * pending-ticket controllers on a themed wrapper of the host activity. onCreateView then picks one
 * of two layouts from the stored login data. Both layouts open TicketsRegisterListViewMain for a
 * new ticket. Only the signed-in layout adds a pay-pending button, which is enabled only when
 * pending data exists, and a button that swaps in TicketsPaidViewFragment through the host
 * HomeActivity.
 */
package com.lorsavex.animeleagueeventsapp.views.tickets;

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

    //Setup controllers
    public UserDataController userDataController;
    public Context applicationContext;
    public TicketsPendingController ticketsPendingController;

    //Bundle calls
    public Bundle ticketBundle = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Arguments replace the default empty bundle only when they are present.
            ticketBundle = getArguments();
        }

        //Setup shared controller connections
        getActivity().setTitle("Buy Tickets");
        // The two controllers below share this wrapper, which puts the action bar theme over the
        // host activity. They are built here because onCreateView, which runs after onCreate,
        // reads them straight away.
        applicationContext = new ContextThemeWrapper(getActivity(), R.style.ALTheme_ActionBar);
        userDataController = new UserDataController(applicationContext);
        ticketsPendingController = new TicketsPendingController(applicationContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Setup main layout
        View rootView;
        // The user counts as signed out only when both the user ID and the email are empty. If
        // either one is set, the full menu is shown.
        if (userDataController.getUserID().isEmpty() && userDataController.getEmail().isEmpty()) {
            rootView = inflater.inflate(R.layout.tickets_buy_main_options_nologin, container, false);

            Button newTicketButton = rootView.findViewById(R.id.ticketsMainNewButtonNoLogin);
            newTicketButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(applicationContext, TicketsRegisterListViewMain.class);
                    startActivity(i);
                }
            });
        }
        else {
            rootView = inflater.inflate(R.layout.tickets_buy_main_options, container, false);

            Button newTicketButton = rootView.findViewById(R.id.ticketsMainNewButton);
            Button unpaidButton = rootView.findViewById(R.id.ticketsMainUnpaidButton);
            Button viewTicketsButton = rootView.findViewById(R.id.ticketsMainViewTicketsButton);

            newTicketButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(applicationContext, TicketsRegisterListViewMain.class);
                    startActivity(i);
                }
            });

            // With no pending tickets the button is disabled and greyed and never gets a listener,
            // so tapping it does nothing.
            if (!ticketsPendingController.getHasData()) {
                unpaidButton.setEnabled(false);
                unpaidButton.setTextColor(Color.parseColor("#D3D3D3"));
            } else {
                unpaidButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(applicationContext, TicketsPendingViewMain.class);
                        startActivity(i);
                    }
                });
            }

            viewTicketsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Show the list of paid tickets
                    HomeActivity act = (HomeActivity) getActivity();
                    // The cast requires the fragment to be hosted by HomeActivity. The fragment
                    // swap goes through its loadFragment with the tag viewTicketsFragment, and the
                    // toolbar title is then set by hand.
                    act.loadFragment(new TicketsPaidViewFragment(), "viewTicketsFragment");
                    //Update the application bar title
                    act.homeToolbarTitle.setText("Your Tickets");
                }
            });
        }

        return rootView;
    }

    /**
     * Swaps in the given bundle as it is, without copying it.
     */
    public void setNewBundle(Bundle changeBundle) {
        this.ticketBundle = changeBundle;
    }

}
