/*
 * Binds pending tickets to RecyclerView rows, one TicketsModel per row by position. Each row shows
 * the event's long name, the holder's name, a description built from day counts and tier, and a
 * pay button labelled with the remaining cost. Pressing pay records the ticket's event code and
 * registration ID in TicketsPendingViewMain's static fields, then opens the event's paynow.php
 * page for that registration. The constructor's list is read directly on every bind and count.
 */
package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class TicketsPendingAdapter extends RecyclerView.Adapter<TicketsPendingAdapter.ViewHolder> {
    //Private Variable Initialisation
    private List<TicketsModel> ticketsModelList;
    /**
     * Also assigned by each ViewHolder, an inner class, which is passed this same field from
     * onCreateViewHolder.
     */
    private Context applicationContext;

    //Adapter constructor
    public TicketsPendingAdapter(Context context, List<TicketsModel> tickets) {
        this.applicationContext = context;
        this.ticketsModelList = tickets;
    }

    @NonNull
    //Required to create the ViewHolder Objects and the Row Layout
    public TicketsPendingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflate the tickets_pending_list layout as a view
        View view = LayoutInflater.from(applicationContext).inflate(R.layout.tickets_pending_list, parent, false);

        //Return a new viewholder of the adpater list view
        return new ViewHolder(applicationContext ,view);
    }

    //Binds the data and records to the UI view
    public void onBindViewHolder(@NonNull TicketsPendingAdapter.ViewHolder holder, final int position) {
        //Capture the tickets object for this position
        final TicketsModel tickets = ticketsModelList.get(position);

        //Create and initialise the view objects
        TextView ticketPendingEventName = holder.ticketPendingEventName;
        TextView ticketPendingTicketName = holder.ticketPendingTicketName;
        TextView ticketPendingDescription = holder.ticketPendingDescription;
        Button ticketPendingViewButton = holder.ticketPendingViewButton;

        //Set basic details onto the viewholder
        ticketPendingEventName.setText(tickets.getEventNameLong());
        ticketPendingTicketName.setText(tickets.getFullname());
        // Each day count above zero is listed in the order Full, Friday, Saturday, Sunday,
        // comma-separated, followed by a space and the tier, and firstTicket decides whether a
        // comma is needed. Example: Full 1, Friday 0, Saturday 2, Sunday 0 and VIP give "Full x 1,
        // Saturday x 2 VIP".
        String ticketInformation = "";
        Boolean firstTicket = true;
        if(tickets.getFullEntry() > 0) {
            ticketInformation = ticketInformation + "Full x " + tickets.getFullEntry().toString();
            firstTicket = false;
        }
        if(tickets.getFriday() > 0) {
            if(firstTicket == true) {
                ticketInformation = ticketInformation + "Friday x " + tickets.getFriday().toString();
                firstTicket = false;
            } else {
                ticketInformation = ticketInformation + ", Friday x " + tickets.getFriday().toString();
            }
        }
        if(tickets.getSaturday() > 0) {
            if(firstTicket == true) {
                ticketInformation = ticketInformation + "Saturday x " + tickets.getSaturday().toString();
                firstTicket = false;
            } else {
                ticketInformation = ticketInformation + ", Saturday x " + tickets.getSaturday().toString();
            }
        }
        if(tickets.getSunday() > 0) {
            if(firstTicket == true) {
                ticketInformation = ticketInformation + "Sunday x " + tickets.getSunday().toString();
                firstTicket = false;
            } else {
                ticketInformation = ticketInformation + ", Sunday x " + tickets.getSunday().toString();
            }
        }
        // With every count at zero no day text is added, so the description starts with the space,
        // as in " Standard".
        ticketInformation = ticketInformation + " ";
        // Priority is checked before VIP, so a ticket with both flags set shows Priority.
        if(tickets.getPriority()) {
            ticketInformation = ticketInformation + "Priority";
        } else if(tickets.getVip()) {
            ticketInformation = ticketInformation + "VIP";
        } else {
            ticketInformation = ticketInformation + "Standard";
        }
        ticketPendingDescription.setText(ticketInformation);
        // The cost is formatted by the ticket's own format object and prefixed with a pound sign.
        ticketPendingViewButton.setText("Pay £" + tickets.getFormat().format(tickets.getRemainingCost()));

        //Set onclick listener for the view button
        ticketPendingViewButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // These are static, so each click overwrites the values from the previous click,
                // whichever row it came from.
                TicketsPendingViewMain.clickedEventCode = tickets.getEventUniqueCode();
                TicketsPendingViewMain.clickedRegsID = tickets.getRegsID();

                //The URL follows the template of <event website>paynow.php?id=REGSID

                String paymentUrl = tickets.getEventWebsite() + "paynow.php?id=" + tickets.getRegsID();
                // No separator is added between the website and paynow.php, so the website value
                // must already end with one; a website ending in "/" and regsID 42 give
                // "<website>paynow.php?id=42".
                Intent loadWebsiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl));
                // NEW_TASK lets the view start the activity even when its context is not an
                // Activity, such as an application context passed to this adapter.
                loadWebsiteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(loadWebsiteIntent);

            }
        });

    }

    //Return total records from ArrayList
    public int getItemCount() {
        // The list is read live, so rows added to it appear only after the adapter is notified.
        return ticketsModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //Ticket's basic information
        public TextView ticketPendingEventName;
        public TextView ticketPendingTicketName;
        public TextView ticketPendingDescription;

        //Pending button
        public Button ticketPendingViewButton;

        //Viewholder constructor. Finds the views in the row
        public ViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            applicationContext = context;

            ticketPendingEventName = itemView.findViewById(R.id.ticketPendingEventName);
            ticketPendingTicketName = itemView.findViewById(R.id.ticketPendingTicketName);
            ticketPendingDescription = itemView.findViewById(R.id.ticketPendingDescription);
            ticketPendingViewButton = itemView.findViewById(R.id.ticketsPendingViewButton);
        }
    }

}
