/*
 * Turns each active event into a card row showing its name, dates and address, and opens
 * EventActivity when a card is tapped. onCreateViewHolder inflates home_fragment_event_list with
 * the context the caller gave. onBindViewHolder fills the row and attaches a click listener that
 * captures that row's event. A tap sends the event's unique code, with "load" set to "news", then
 * calls exitIntent on the HomeActivity instance. The list is held by reference, so getItemCount
 * follows its current size.
 */
package com.lorsavex.animeleagueeventsapp.views.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.event.EventActiveInformationModel;
import com.lorsavex.animeleagueeventsapp.views.events.EventActivity;

import java.util.List;

/**
 * Events list adapter
 */
public class HomeEventsFragmentAdapter extends RecyclerView.Adapter<HomeEventsFragmentAdapter.ViewHolder> {

    /**
     * Used to inflate rows; each ViewHolder also writes this field.
     */
    private Context applicationContext;

    //ArrayList
    private List<EventActiveInformationModel> eventsList;

    /**
     * Constructor
     * @param context
     */
    public HomeEventsFragmentAdapter(Context context, List<EventActiveInformationModel> list, HomeEventsFragment homeEventsFragment)
    {
        // The list is assigned, not copied, so later changes the caller makes to it change what
        // getItemCount reports.
        applicationContext = context;
        eventsList = list;
    }

    /**
     * View stuff def of home_fragment_event_list
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView eventsCardView;
        public TextView eventsListName;
        public TextView eventsListDate;
        public TextView eventsListAddress;

        /**
         * Init def
         *
         * @param v xml
         */
        public ViewHolder(Context context, View v) {
            super(v);

            //Required
            applicationContext = context;

            eventsCardView = v.findViewById(R.id.eventsListCardView);

            eventsListName = v.findViewById(R.id.eventsListName);

            eventsListDate = v.findViewById(R.id.eventsListDate);

            eventsListAddress = v.findViewById(R.id.eventsListAddress);
        }
    }

    @Override
    public HomeEventsFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate item layout
        View view = LayoutInflater.from(applicationContext).inflate(R.layout.home_fragment_event_list, parent, false);

        //Return view class inflater
        return new HomeEventsFragmentAdapter.ViewHolder(applicationContext, view);
    }

    @Override
    public void onBindViewHolder(HomeEventsFragmentAdapter.ViewHolder holder, int index) {
        //Setup
        final EventActiveInformationModel events = eventsList.get(index);


        //Components
        CardView eventsCardView = holder.eventsCardView;
        TextView eventsListName = holder.eventsListName;
        TextView eventsListDate = holder.eventsListDate;
        TextView eventsListAddress = holder.eventsListAddress;

        //Set
        eventsListName.setText(events.getActiveName());
        eventsListDate.setText(events.getActiveDates());
        eventsListAddress.setText(events.getActiveAddress());

        //Click listener
        eventsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // EventActivity receives the event as its unique code under the key
                // "eventUniqueCode".
                bundle.putString("eventUniqueCode", events.getEventUniqueCode());
                bundle.putString("load", "news");
                //Navigate to event
                Intent intent = new Intent(view.getContext(), EventActivity.class);
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
                //Finish this
                HomeActivity homeActivity = HomeActivity.getInstance();
                // This needs HomeActivity.getInstance() to return a non-null activity; otherwise
                // the call throws after EventActivity has already been started.
                homeActivity.exitIntent();
            }
        });
    }
    @Override
    public int getItemCount() {
        // Follows the current size of the list reference held since construction.
        return eventsList.size();
    }
}
