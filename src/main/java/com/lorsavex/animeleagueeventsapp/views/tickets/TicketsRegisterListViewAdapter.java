package com.lorsavex.animeleagueeventsapp.views.tickets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.registrationsinformation.RegistrationsInformationModel;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPaidController;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPendingController;

import java.util.ArrayList;

//This class is responsible for adding each event into the list, and setting the button action for each item (direct to buy ticket page)
public class TicketsRegisterListViewAdapter extends RecyclerView.Adapter<TicketsRegisterListViewAdapter.ViewHolder> {

    private ArrayList<RegistrationsInformationModel> regsInfo;
    private TicketsPendingController ticketsPendingController;
    private TicketsPaidController ticketsPaidController;
    private Activity activity;
    private Context applicationContext;

    /**
     * The Activity is kept only so it can be finished after the website view is launched.
     * Inflation and launching use the passed context.
     */
    public TicketsRegisterListViewAdapter(Activity currentActivity, Context context, ArrayList<RegistrationsInformationModel> regsInfo) {
        activity = currentActivity;
        applicationContext = context;
        this.regsInfo = regsInfo;
        ticketsPendingController = new TicketsPendingController(applicationContext);
        ticketsPaidController = new TicketsPaidController(applicationContext);
    }

    //called when a new item view is needed
    @NonNull
    @Override
    public TicketsRegisterListViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate layout
        View view = LayoutInflater.from(applicationContext).inflate(R.layout.tickets_register_listevents_list, parent, false);
        // The context is handed to the holder, which writes it back into this adapter's field.
        return new ViewHolder(applicationContext, view);
    }

    //called each time an item has to be placed within the event list
    @Override
    public void onBindViewHolder(@NonNull TicketsRegisterListViewAdapter.ViewHolder holder, int position) {
        // Get current position item and assign values to the layout item components
        RegistrationsInformationModel singleElement = regsInfo.get(position);
        TextView ticketRegisterListEventName = holder.ticketRegisterListEventName;
        TextView ticketRegisterListDescription = holder.ticketRegisterListDescription;
        Button ticketRegisterListButton = holder.ticketRegisterListButton;

        // Set components text as the data from array
        ticketRegisterListEventName.setText(singleElement.getEventNameLong());
        ticketRegisterListDescription.setText(singleElement.getEventDescriptionShort());
        ticketRegisterListButton.setText("Get Ticket");

        //handle get ticket button pressed (prepare bundle for relevant event and start intent)
        ticketRegisterListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read when the button is clicked, from the element captured when the
                // row was bound.
                String eventUniqueCode = singleElement.getEventUniqueCode();
                String eventWebsite = singleElement.getEventWebsite();
                Bundle bundle = new Bundle();
                bundle.putString("EVENT_CODE", eventUniqueCode);
                bundle.putString("URL", eventWebsite);

                Intent intent = new Intent(applicationContext, TicketsLoadRegisterWebsite.class);
                intent.putExtras(bundle);

                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                applicationContext.startActivity(intent);
                // The event list is closed once the register website view is launched.
                activity.finish();
            }
        });
    }

    // get the view from the item - called directly after onCreateViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView ticketRegisterListEventName;
        public TextView ticketRegisterListDescription;
        public Button ticketRegisterListButton;

        public ViewHolder(Context context, View view) {
            super(view);

            // ViewHolder is an inner class, so this assigns the adapter's applicationContext
            // field, not a field of the holder.
            applicationContext = context;

            ticketRegisterListEventName = view.findViewById(R.id.ticketRegisterListEventName);
            ticketRegisterListDescription = view.findViewById(R.id.ticketRegisterListDescription);
            ticketRegisterListButton = view.findViewById(R.id.ticketRegisterListButton);
        }
    }

    // count data elements to display
    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor. A null list would throw here.
        return regsInfo.size();
    }

}
