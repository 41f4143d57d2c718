/*
 * Fragment listing an event's signup entries in a RecyclerView inside a swipe-to-refresh layout.
 * The event unique code comes from the host activity's intent extras on first creation and from
 * saved state afterwards. If the code is missing, the fragment starts HomeActivity and asks
 * EventActivity to exit. Each onCreateView fetches the signups for that code and hands them,
 * together with this fragment, to EventSignupsFragmentAdapter. A pull to refresh clears the
 * spinner after a fixed delay.
 */
package com.lorsavex.animeleagueeventsapp.views.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.event.EventSignupsController;
import com.lorsavex.animeleagueeventsapp.model.event.EventSignupsModel;
import com.lorsavex.animeleagueeventsapp.tasks.TaskMainUpdater;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import java.util.ArrayList;

public class EventSignupsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    public EventSignupsController eventSignupsController;
    public EventSignupsFragment eventSignupsFragment;

    public Bundle eventSignupsBundle;
    public ArrayList<EventSignupsModel> eventSignupsModelArrayList;
    public String eventUniqueCode;
    public Context applicationContext;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;

    public EventSignupsFragment()
    {
        // Self-reference that is passed to the adapter in onCreateView.
        eventSignupsFragment = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This is not the application context but the host activity wrapped in the
        // ALTheme_ActionBar theme, so views inflated through it pick up that theme.
        this.applicationContext = new ContextThemeWrapper(getActivity(), R.style.ALTheme_ActionBar);
        eventSignupsController = new EventSignupsController(applicationContext);
        if (savedInstanceState == null)
        {
            // Reads the host activity's intent rather than fragment arguments, so this fragment
            // depends on how its activity was launched.
            eventSignupsBundle = getActivity().getIntent().getExtras();
            if (eventSignupsBundle != null)
            {
                eventUniqueCode = eventSignupsBundle.getString("eventUniqueCode");
            }
        }
        else
        {
            eventUniqueCode = (String) savedInstanceState.get("eventUniqueCode");
        }

        // The cast requires the host to be EventActivity; any other host throws ClassCastException
        // here.
        if ((eventUniqueCode == null) || (eventUniqueCode == "") || (eventUniqueCode.isEmpty()))
        {
            Intent intent = new Intent(applicationContext, HomeActivity.class);
            startActivity(intent);
            ((EventActivity) getActivity()).exitIntentWithLoadHome();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Clears any views the container already holds before this layout is inflated for it.
        container.removeAllViews();
        View rootView = inflater.inflate(R.layout.events_fragment_signups_main, container, false);

        this.recyclerView = rootView.findViewById(R.id.rvEventsSignupsList);
        // Reloaded from the controller each time the view is created, not only once per fragment.
        this.eventSignupsModelArrayList = eventSignupsController.getEventSignups(this.eventUniqueCode);

        EventSignupsFragmentAdapter mAdapter = new EventSignupsFragmentAdapter(this.applicationContext, this.eventSignupsModelArrayList, eventSignupsFragment);
        this.recyclerView.setAdapter(mAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("eventUniqueCode", eventUniqueCode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        swipeLayout = view.findViewById(R.id.swipeToRefreshEventsSignupsList);
        // Registers this fragment so that a pull gesture calls onRefresh.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_dark);
    }

    @Override
    public void onRefresh()
    {
        TaskMainUpdater taskMainUpdater = new TaskMainUpdater(getActivity().getApplicationContext());
        // Handler() binds to the calling thread's looper, here the main thread, so the Runnable
        // runs on the UI thread where views may be changed.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Stop animation (This will be after 1 seconds)
                swipeLayout.setRefreshing(false);
            }
        }, 1000); // Delay in millis
    }
}
