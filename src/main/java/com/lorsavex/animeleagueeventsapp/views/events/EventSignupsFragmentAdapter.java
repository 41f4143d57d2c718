/*
 * RecyclerView adapter that draws each signup as a card showing its title and "day at time".
 * Tapping a card opens EventWebViewFragment with that signup's URL through the EventActivity
 * instance. In the constructor, an empty input list is swapped for a one-item placeholder list
 * stamped with the current date and time, so at least one card shows. Each ViewHolder finds the
 * card and its two text views once, when it is created.
 */
package com.lorsavex.animeleagueeventsapp.views.events;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.event.EventSignupsModel;

import java.util.ArrayList;
import java.util.List;

public class EventSignupsFragmentAdapter extends RecyclerView.Adapter<EventSignupsFragmentAdapter.ViewHolder>
{
    private Context applicationContext;
    private List<EventSignupsModel> eventSignupsList;
    /**
     * Becomes true only when the constructor substitutes the placeholder list.
     */
    private Boolean placeholderUsed = false;

    public EventSignupsFragmentAdapter(Context applicationContext, List<EventSignupsModel> eventSignupsList, EventSignupsFragment eventSignupsFragment)
    {
        this.applicationContext = applicationContext;
        this.eventSignupsList = eventSignupsList;

            // The field is reassigned to a new list, and the caller's empty list is left as it
            // was.
            if (this.eventSignupsList.size() == 0)
            {
                this.eventSignupsList = this.getSignupsPlaceholder();
            }
    }

    @Override
    public EventSignupsFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the stored context, which is the themed wrapper from the fragment, rather
        // than with the parent's context.
        View itemView = LayoutInflater.from(this.applicationContext).inflate(R.layout.events_fragment_signups_list, parent, false);
        return new ViewHolder(this.applicationContext, itemView);
    }


    @Override
    public void onBindViewHolder(EventSignupsFragmentAdapter.ViewHolder holder, int arrayPosition)
    {
        if (this.eventSignupsList.size() > 0)
        {
            final EventSignupsModel eventSignupsItem = eventSignupsList.get(arrayPosition);

            CardView eventsSignupsListCardView = holder.eventsSignupsListCardView;
            TextView eventsSignupsListTitle = holder.eventsSignupsListTitle;
            TextView eventsSignupsListDateTime = holder.eventsSignupsListDateTime;
            eventsSignupsListTitle.setText(eventSignupsItem.getSignupsTitle());
            // A day "Saturday" and time "14:00" display as "Saturday at 14:00".
            eventsSignupsListDateTime.setText(eventSignupsItem.getEventSignupsDay()+" at "+eventSignupsItem.getEventSignupsTime());

            eventsSignupsListCardView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Bundle args = new Bundle();
                    args.putString("URL", eventSignupsItem.getEventSignupsURL());
                    EventWebViewFragment webView = new EventWebViewFragment();
                    webView.setArguments(args);
                    // Each tap builds a fresh fragment, passes the URL under the "URL" argument
                    // key and loads it under the tag "EventSignupWithURL".
                    EventActivity.getInstance().loadFragment(webView, "EventSignupWithURL");
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return eventSignupsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public CardView eventsSignupsListCardView;
        public TextView eventsSignupsListTitle;
        public TextView eventsSignupsListDateTime;

        public ViewHolder(Context context, View view)
        {
            super(view);
            // ViewHolder is an inner class, so this assignment writes the adapter's own
            // applicationContext field.
            applicationContext = context;
            eventsSignupsListCardView = view.findViewById(R.id.eventsSignupsListCardView);
            eventsSignupsListTitle = view.findViewById(R.id.eventsSignupsListTitle);
            eventsSignupsListDateTime = view.findViewById(R.id.eventsSignupsListDateTime);
        }
    }

    private java.util.ArrayList<EventSignupsModel> getSignupsPlaceholder()
    {
        this.placeholderUsed = true;
        java.util.ArrayList<EventSignupsModel> eventSignupsModelPlaceholderArrayList = new ArrayList<EventSignupsModel>();
        EventSignupsModel noRows = new EventSignupsModel();


        noRows.setEventSignupsID("0");

        noRows.setEventSignupsTitle("Signup For Events");
        noRows.setEventSignupsURL("https://www.convention-signups.example/how-to-enter-events-at-cons/");
        noRows.setEventUniqueCode("PLACEH");

        // The strftime-style pattern "%d/%m/%Y" gives day/month/four-digit year and "%H:%M" gives
        // the 24-hour hour and minute, both taken at the moment the adapter is built.
        Time today = new Time();
        today.setToNow();

        String day = today.format("%d/%m/%Y");
        String startTime = today.format("%H:%M");

        noRows.setEventSignupsTime(startTime);
        noRows.setEventSignupsDay(day);

        eventSignupsModelPlaceholderArrayList.add(noRows);

        return eventSignupsModelPlaceholderArrayList;
    }

}
