/*
 * Binds a list of paid tickets to rows showing the event's long name and the holder's full name.
 * Each row has a button that opens TicketsViewQR for that ticket. The adapter keeps the list it is
 * given and reads it by position, so the item count follows that list's size.
 */
package com.lorsavex.animeleagueeventsapp.views.tickets;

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
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsModel;

import java.util.List;

public class TicketsPaidAdapter extends RecyclerView.Adapter<TicketsPaidAdapter.ViewHolder> {

    private Context applicationContext;
    private List<TicketsModel> ticketsModelList;

    public TicketsPaidAdapter(Context applicationContext, List<TicketsModel> ticketsModels) {
        this.applicationContext = applicationContext;
        this.ticketsModelList = ticketsModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated with the context passed to the constructor rather than the parent's.
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rootView = LayoutInflater.from(applicationContext).inflate(R.layout.tickets_paid_list, viewGroup, false);
        return new ViewHolder(applicationContext, rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        TicketsModel tickets = ticketsModelList.get(position);

        TextView ticketPaidEventName = viewHolder.ticketPaidEventName;
        TextView ticketPaidDescription = viewHolder.ticketPaidDescription;
        Button ticketPaidViewButton = viewHolder.ticketPaidViewButton;

        ticketPaidEventName.setText(tickets.getEventNameLong());
        ticketPaidDescription.setText(tickets.getFullname());
        ticketPaidViewButton.setText("View Ticket");
        // A new listener is set on every bind, so a recycled row opens the ticket bound to it
        // last, not the one it first showed.
        ticketPaidViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(view.getContext(), TicketsViewQR.class);
                Bundle bundle = new Bundle();
                bundle.putString("REGS_ID", tickets.getRegsID());
                bundle.putString("EVENT_UNIQUE_CODE", tickets.getEventUniqueCode());

                // A source tag of your_tickets is sent beside the two IDs that pick the ticket.
                bundle.putString("SOURCE_LOCATION", "your_tickets");
                intent.putExtras(bundle);
                // NEW_TASK lets the start succeed even when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ticketsModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView ticketPaidEventName;
        public TextView ticketPaidDescription;
        public Button ticketPaidViewButton;

        public ViewHolder(Context context, View view) {
            super(view);

            //Store the context on the adapter
            TicketsPaidAdapter.this.applicationContext = context;

            ticketPaidEventName = view.findViewById(R.id.ticketPaidEventName);
            ticketPaidDescription = view.findViewById(R.id.ticketPaidDescription);
            ticketPaidViewButton = view.findViewById(R.id.ticketsPaidViewButton);
        }

    }

}
