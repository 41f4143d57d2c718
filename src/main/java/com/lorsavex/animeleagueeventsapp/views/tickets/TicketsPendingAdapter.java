/*
 * Binds pending, unpaid tickets to rows showing the event name, the holder's name, a summary of
 * the order and a pay button with the remaining cost in pounds. onBindViewHolder builds the
 * summary from the day counts and the ticket tier. The pay button stores the ticket's event code
 * and registration ID in static fields of TicketsPendingViewMain. It then opens the ticket's
 * payment page in a browser. The list passed in is kept and read by position.
 */
package com.lorsavex.animeleagueeventsapp.views.tickets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsModel;

import java.util.List;

public class TicketsPendingAdapter extends RecyclerView.Adapter<TicketsPendingAdapter.ViewHolder> {

    private Context applicationContext;
    private List<TicketsModel> ticketsModelList;

    public TicketsPendingAdapter(Context applicationContext, List<TicketsModel> ticketsModels) {
        this.applicationContext = applicationContext;
        this.ticketsModelList = ticketsModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflation uses the constructor's context with attachToRoot false, because RecyclerView
        // adds the row itself.
        View rootView = LayoutInflater.from(applicationContext).inflate(R.layout.tickets_pending_list, viewGroup, false);
        return new ViewHolder(applicationContext, rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        TicketsModel tickets = ticketsModelList.get(position);

        TextView ticketPendingEventName = viewHolder.ticketPendingEventName;
        TextView ticketPendingTicketName = viewHolder.ticketPendingTicketName;
        TextView ticketPendingDescription = viewHolder.ticketPendingDescription;
        Button ticketPendingViewButton = viewHolder.ticketPendingViewButton;

        //View Order
        String orderDescription = "";
        //True while no entry has been added to the description yet
        Boolean firstEntry = true;

        //Check if all days
        if (tickets.getFullEntry() > 0) {
            orderDescription = "Full x " + tickets.getFullEntry().toString();
            firstEntry = false;
        }
        if (tickets.getFriday() > 0) {
            if (firstEntry) {
                orderDescription = "Friday x " + tickets.getFriday().toString();
                firstEntry = false;
            } else {
                orderDescription = orderDescription + ", Friday x " + tickets.getFriday().toString();
            }
        }
        if (tickets.getSaturday() > 0) {
            if (firstEntry) {
                orderDescription = "Saturday x " + tickets.getSaturday().toString();
                firstEntry = false;
            } else {
                orderDescription = orderDescription + ", Saturday x " + tickets.getSaturday().toString();
            }
        }
        if (tickets.getSunday() > 0) {
            if (firstEntry) {
                orderDescription = "Sunday x " + tickets.getSunday().toString();
                firstEntry = false;
            } else {
                orderDescription = orderDescription + ", Sunday x " + tickets.getSunday().toString();
            }
        }

        //Add the positional value
        if (tickets.getPriority()) {
            orderDescription = orderDescription + " Priority";
        } else if (tickets.getVip()) {
            orderDescription = orderDescription + " VIP";
        } else {
            orderDescription = orderDescription + " Standard";
        }

        ticketPendingEventName.setText(tickets.getEventNameLong());
        ticketPendingTicketName.setText(tickets.getFullname());
        ticketPendingDescription.setText(orderDescription);
        // The amount goes through the ticket's own format object before the pound sign is put in
        // front of it.
        ticketPendingViewButton.setText("Pay \u00a3"+tickets.getFormat().format(tickets.getRemainingCost()));
        ticketPendingViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These static fields are set before the browser opens and outlive both the
                // adapter and the row.
                TicketsPendingViewMain.clickedEventCode = tickets.getEventUniqueCode();
                TicketsPendingViewMain.clickedRegsID = tickets.getRegsID();

                // The payment page address carries only the ticket's payment hash, as paymentID.
                String clickedURL = "https://www.event-host.example/payments/?paymentID=" + tickets.getPaymentHash();

                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(clickedURL));
                // NEW_TASK lets the view intent start even when the view's context is not an
                // Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ticketsModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView ticketPendingEventName;
        public TextView ticketPendingTicketName;
        public TextView ticketPendingDescription;
        public Button ticketPendingViewButton;

        public ViewHolder(Context context, View view) {
            super(view);

            //Store the context on the adapter
            TicketsPendingAdapter.this.applicationContext = context;

            ticketPendingEventName = view.findViewById(R.id.ticketPendingEventName);
            ticketPendingTicketName = view.findViewById(R.id.ticketPendingTicketName);
            ticketPendingDescription = view.findViewById(R.id.ticketPendingDescription);
            ticketPendingViewButton = view.findViewById(R.id.ticketsPendingViewButton);
        }

    }

}
