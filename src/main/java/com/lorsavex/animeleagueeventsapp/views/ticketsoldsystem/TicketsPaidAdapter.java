package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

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
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsModel;

import java.util.List;

/**
 * Lists paid tickets, one row per TicketsModel. Each row has a button that opens the ticket's QR
 * view.
 */
public class TicketsPaidAdapter extends RecyclerView.Adapter<TicketsPaidAdapter.ViewHolder> {
    //Private Variable Initialisation
    private List<TicketsModel> ticketsModelList;
    private Context applicationContext;

    //Adapter constructor
    public TicketsPaidAdapter(Context context, List<TicketsModel> tickets) {
        this.applicationContext = context;
        // The list is kept by reference. Changes to it appear only after the adapter is notified.
        this.ticketsModelList = tickets;
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
     * gives the row its layout params.
     */
    @NonNull
    //Required to create the ViewHolder Objects and the Row Layout
    public TicketsPaidAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflate the tickets_paid_list layout as a view
        View view = LayoutInflater.from(applicationContext).inflate(R.layout.tickets_paid_list, parent, false);

        //Return a new viewholder of the adpater list view
        return new ViewHolder(applicationContext ,view);
    }

    //Binds the data and records to the UI view
    public void onBindViewHolder(@NonNull TicketsPaidAdapter.ViewHolder holder, final int position) {
        //Capture the tickets object for this position
        final TicketsModel tickets = ticketsModelList.get(position);

        //Create and initialise the view objects
        TextView ticketPaidEventName = holder.ticketPaidEventName;
        TextView ticketPaidDescription = holder.ticketPaidDescription;
        Button ticketPaidViewButton = holder.ticketPaidViewButton;

        //Set basic details onto the viewholder
        ticketPaidEventName.setText(tickets.getEventNameLong());
        ticketPaidDescription.setText(tickets.getFullname());
        ticketPaidViewButton.setText("View Ticket");

        //Set onclick listener for the view button
        ticketPaidViewButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // REGS_ID and EVENT_UNIQUE_CODE are the same keys TicketsBuyPaymentDisplay reads.
                // SOURCE_LOCATION is always "your_tickets" from this list.
                Intent viewQR = new Intent(v.getContext(), TicketsViewQR.class);
                Bundle bundle = new Bundle();
                bundle.putString("REGS_ID", tickets.getRegsID());
                bundle.putString("EVENT_UNIQUE_CODE", tickets.getEventUniqueCode());
                bundle.putString("SOURCE_LOCATION", "your_tickets");
                viewQR.putExtras(bundle);
                // The row's context is whatever context the adapter was built with. This flag lets
                // startActivity work even when that context is not an Activity.
                viewQR.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(viewQR);

            }
        });

    }

    //Return total records from ArrayList
    public int getItemCount() {
        // The list must be non-null, or this throws.
        return ticketsModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //Ticket's basic information
        public TextView ticketPaidEventName;
        public TextView ticketPaidDescription;

        //View button
        public Button ticketPaidViewButton;

        //Viewholder constructor. Finds the views in the row
        public ViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            // ViewHolder is a non-static inner class, so this writes the adapter's own
            // applicationContext field, with the same context it already holds.
            applicationContext = context;

            ticketPaidEventName = itemView.findViewById(R.id.ticketPaidEventName);
            ticketPaidDescription = itemView.findViewById(R.id.ticketPaidDescription);
            // The view id is spelled ticketsPaidViewButton, which differs from the field name.
            ticketPaidViewButton = itemView.findViewById(R.id.ticketsPaidViewButton);
        }
    }

}
