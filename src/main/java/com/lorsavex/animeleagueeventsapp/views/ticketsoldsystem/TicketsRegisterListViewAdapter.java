/*
 * Binds each event in a list of registration information to a row showing its long name, short
 * description and a "Get Ticket" button. When the button is clicked, the adapter counts the paid
 * and pending tickets stored for that event, using the two controllers built in the constructor.
 * Under 6 in total, it opens TicketsRegisterForm with the event code in the "EVENT_CODE" extra and
 * finishes the host activity. At 6 or more, it shows a limit dialog instead. The host Activity is
 * kept for finishing it and for showing dialogs, and the application context is used for inflating
 * rows and for the controllers.
 */
package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.registrationsinformation.RegistrationsInformationModel;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPaidController;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPendingController;

import java.util.ArrayList;

public class TicketsRegisterListViewAdapter extends RecyclerView.Adapter<TicketsRegisterListViewAdapter.ViewHolder> {

    //properties
    private Context applicationContext;
    /**
     * Kept by reference, so getItemCount and binding use the caller's list as it is at that
     * moment.
     */
    private ArrayList<RegistrationsInformationModel> regsInfo;
    private TicketsPendingController ticketsPendingController;
    private TicketsPaidController ticketsPaidController;
    private Activity activity;

    //class constructor
    public TicketsRegisterListViewAdapter(Activity activity, Context applicationContext, ArrayList<RegistrationsInformationModel> regsInfo) {
        this.activity = activity;
        this.applicationContext = applicationContext;
        this.regsInfo = regsInfo;
        // Both controllers are made once per adapter and reused for every click. The counts
        // themselves are read at click time, not at bind time.
        ticketsPendingController = new TicketsPendingController(this.applicationContext);
        ticketsPaidController = new TicketsPaidController(this.applicationContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = applicationContext;
        LayoutInflater inflater = LayoutInflater.from(context);
        //inflate the layout
        View view = inflater.inflate(R.layout.tickets_register_listevents_list, parent, false);
        return new ViewHolder(applicationContext, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures this row's event. The listener is set again on
        // every bind, so a recycled row always points at the event it now shows.
        final RegistrationsInformationModel eventInfo = regsInfo.get(position);

        TextView ticketRegisterListEventName = holder.ticketRegisterListEventName;
        TextView ticketRegisterListDescription = holder.ticketRegisterListDescription;
        Button ticketRegisterListButton = holder.ticketRegisterListButton;

        ticketRegisterListEventName.setText(eventInfo.getEventNameLong());
        ticketRegisterListDescription.setText(eventInfo.getEventDescriptionShort());
        ticketRegisterListButton.setText("Get Ticket");

        //button listener
        ticketRegisterListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String EVENT_UNIQUE_CODE = eventInfo.getEventUniqueCode();
                String EVENT_NAME = eventInfo.getEventName();

                //check that there aren't already 6 tickets for this event
                Integer paidTickets = ticketsPaidController.getNumberOfTickets(EVENT_UNIQUE_CODE);
                Integer unpaidTickets = ticketsPendingController.getNumberOfTickets(EVENT_UNIQUE_CODE);
                // Sums the paid count and the unpaid count for the clicked event's unique code.
                Integer totalTickets = paidTickets + unpaidTickets;
                // The form opens only while paid plus unpaid is under 6. For example, 4 paid and 1
                // unpaid (5) opens the form, while 4 and 2 (6) shows the dialog.
                if (totalTickets < 6) {
                    //load the form
                    Bundle bundle = new Bundle();
                    bundle.putString("EVENT_CODE", EVENT_UNIQUE_CODE);
                    // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. The row
                    // views were inflated with the application context, so view.getContext() is
                    // not an Activity here.
                    Intent getTicketFormIntent = new Intent(activity.getApplicationContext(), TicketsRegisterForm.class);
                    getTicketFormIntent.putExtras(bundle);
                    getTicketFormIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(getTicketFormIntent);
                    // Finishes the list. The form's own back handler starts the list again.
                    activity.finish();
                } else {
                    //else user has already reached their ticket limit on this event
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("You have reached the limit of 6 tickets for " + EVENT_NAME + ". To register for more "
                            + "tickets, please remove unpaid tickets or email registrations@example.com to make a group booking."
                    );
                    // A null listener means the button just dismisses the dialog.
                    builder.setNegativeButton("OK", null);
                    builder.show();
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return regsInfo.size();
    }

    /**
     * Inner (non-static) so the constructor can assign the adapter's applicationContext.
     * onCreateViewHolder passes that same field in, so the value does not change.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView ticketRegisterListEventName;
        public TextView ticketRegisterListDescription;
        public Button ticketRegisterListButton;

        public ViewHolder(Context context, View view) {
            super(view);
            applicationContext = context;
            ticketRegisterListEventName = view.findViewById(R.id.ticketRegisterListEventName);
            ticketRegisterListDescription = view.findViewById(R.id.ticketRegisterListDescription);
            ticketRegisterListButton = view.findViewById(R.id.ticketRegisterListButton);
        }
    }
}
