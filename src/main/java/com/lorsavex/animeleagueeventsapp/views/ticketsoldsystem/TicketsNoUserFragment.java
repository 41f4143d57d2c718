/*
 * Shown to users who are not logged in, with a single button that sends them to the account
 * screen. The click starts AccountMain and then calls exitIntent, which clears
 * HomeActivity.isActive before finishing the host activity. A later screen that checks that flag
 * then starts a new HomeActivity.
 */
package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.views.account.AccountMain;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

public class TicketsNoUserFragment extends Fragment {

    public Context applicationContext;
    public Bundle ticketBundle = new Bundle();

    public UserDataController userDataController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the application context, unlike the other ticket fragments, which wrap the activity
        // in a theme.
        applicationContext = getActivity().getApplicationContext();

        userDataController = new UserDataController(applicationContext);

        if (getArguments() != null) {
            ticketBundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.tickets_nouser_main, container, false);

        final Button loginWarningButton = rootView.findViewById(R.id.loginWarningButton);

        //Switch to account launch activity
        loginWarningButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Launch account activity and exit current activity
                Intent accountMain = new Intent(applicationContext, AccountMain.class);
                startActivity(accountMain);
                // AccountMain is started first, then the host is finished, so the account screen
                // replaces it.
                exitIntent();
            }
        });

        //Return the fragment view
        return rootView;
    }

    public void setNewBundle(Bundle newBundle) {
        this.ticketBundle = newBundle;
    }

    //Change active state to false before closing
    public void exitIntent() {

        // The flag is static on HomeActivity, so clearing it here is seen by every screen that
        // reads it, such as TicketsBuyPaymentDisplay.finishIntent.
        HomeActivity.isActive = false;

        getActivity().finish();
    }

}
