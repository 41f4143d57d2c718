/*
 * Lists the active events in a RecyclerView and supports pull-to-refresh. onCreate builds a themed
 * context and an EventActiveInformationController. onCreateView clears the container, fetches the
 * events and attaches a HomeEventsFragmentAdapter over that list. onViewCreated then hooks the
 * SwipeRefreshLayout to this fragment's onRefresh. A refresh starts a TaskMainUpdater, and the
 * list shown changes only when the view is created again.
 */
package com.lorsavex.animeleagueeventsapp.views.home;

import android.content.Context;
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
import com.lorsavex.animeleagueeventsapp.model.event.EventActiveInformationController;
import com.lorsavex.animeleagueeventsapp.model.event.EventActiveInformationModel;
import com.lorsavex.animeleagueeventsapp.tasks.TaskMainUpdater;

import java.util.ArrayList;

/**
 * Events list
 */
public class HomeEventsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public Context applicationContext;
    /**
     * Passed to the adapter as its fragment argument.
     */
    private HomeEventsFragment eventsFragment = this;
    public EventActiveInformationController eventActiveInformationController;

    private SwipeRefreshLayout swipeLayout;

    //ArrayList
    public ArrayList<EventActiveInformationModel> eventActiveInformationModelArrayList;

    public RecyclerView recyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wraps the activity in the ALTheme_ActionBar style. The adapter inflates its rows with
        // this context, so the rows take that theme.
        applicationContext = new ContextThemeWrapper(getActivity(), R.style.ALTheme_ActionBar);

        //Initialize
        eventActiveInformationController = new EventActiveInformationController(applicationContext);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Remove deleted items
        container.removeAllViews();
        // The container's old children are removed just above so earlier pages do not stay beneath
        // this one; container must be non-null there or removeAllViews throws.
        View view = inflater.inflate(R.layout.home_fragment_event_main, container, false);

        //Get the recycler input
        recyclerView = view.findViewById(R.id.rvEventsList);

        //Get all events
        eventActiveInformationModelArrayList = eventActiveInformationController.getAllActiveEvents();

        //Set adapter
        HomeEventsFragmentAdapter adapter = new HomeEventsFragmentAdapter(applicationContext, eventActiveInformationModelArrayList, eventsFragment);
        // The adapter keeps the same list reference that the controller returned. The list is
        // fetched again only when the view is recreated.
        recyclerView.setAdapter(adapter);

        //Set layout
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated runs after onCreateView has returned, so the swipe layout is found inside
        // the freshly inflated view.
        swipeLayout = view.findViewById(R.id.swipeToRefreshEventsList);

        //Refresh
        swipeLayout.setOnRefreshListener(this);

        //Animation colour
        swipeLayout.setColorScheme(android.R.color.holo_blue_dark);
    }


    /**
     * Constructing the updater starts its tasks, and the events task reloads this fragment once it
     * has stored the server's events. The spinner stops after 1000 ms whether or not any update has
     * finished.
     */
    @Override
    public void onRefresh() {
        //Refresh the events
        TaskMainUpdater taskMainUpdater = new TaskMainUpdater(getActivity().getApplicationContext());

        //Can adjust timer to 5 secs
        new Handler().postDelayed(new Runnable() {
            // new Handler() binds to the calling thread's looper, the main thread here, so
            // setRefreshing runs on the UI thread.
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, 1000);



    }
}
