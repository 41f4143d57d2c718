/*
 * Shows a contact screen whose two buttons act on one contact record, which is loaded when the
 * view is built. The call button opens the phone dialer with the record's phone number filled in.
 * The email button opens the record's URL in an EventWebViewFragment, which the hosting
 * HomeActivity shows under the title "Contact Us". onCreate stores the application context, and
 * onCreateView uses it to build the AppContactController, so onCreate must run first.
 */
package com.lorsavex.animeleagueeventsapp.views.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.contact.AppContactController;
import com.lorsavex.animeleagueeventsapp.model.contact.AppContactModel;
import com.lorsavex.animeleagueeventsapp.views.events.EventWebViewFragment;

/**
 * Contact page
 */
public class HomeContactSelectionFragment extends Fragment{

    Context applicationContext;
    TextView tandcTextMainFromHTML;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because a fragment is attached to its activity before
        // onCreate is called.
        applicationContext = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_contact_selection, container, false);

        //Variables
        AppContactModel appContactModel;
        AppContactController appContactController;

        appContactController = new AppContactController(applicationContext);
        // The record is read once each time the view is created, and both listeners use this same
        // object. A change to the stored contact shows only after the view is rebuilt.
        appContactModel = appContactController.getContact();

        //Set Buttons
        Button contactCallButton = view.findViewById(R.id.contactCallButton);
        Button contactEmailButton = view.findViewById(R.id.contactEmailButton);

        //Click listener
        contactCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Navigate to call screen
                Intent phoneCallIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + appContactModel.getContactPhone()));
                startActivity(phoneCallIntent);
            }
        });

        contactEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The contact URL reaches EventWebViewFragment through its arguments under the key
                // "URL".
                bundle.putString("URL", appContactModel.getContactURL());
                EventWebViewFragment homeWebViewFragment = new EventWebViewFragment();
                homeWebViewFragment.setArguments(bundle);
                // The cast requires the host to be HomeActivity; any other host throws
                // ClassCastException on this click.
                HomeActivity homeActivity = (HomeActivity) getActivity();
                //Load
                homeActivity.loadFragment(homeWebViewFragment, "Contact Us");
            }
        });


        return view;
    }
}
