/*
 * Shows one area's timetable entries for an event as a tappable list, opens the event detail
 * screen for a tapped row, and offers pull-to-refresh. Whoever creates the fragment must call
 * setUniqueEventCode and setArea before its view is built, because onCreateView passes both to the
 * controller query. onCreate builds a themed context that is used both for that query and to start
 * the detail activity. The host activity must implement OnFragmentInteractionListener, or
 * attaching fails.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.assetcode.OnFragmentInteractionListener;
import com.lorsavex.animeleagueeventsapp.model.event.EventTimetableController;
import com.lorsavex.animeleagueeventsapp.tasks.TaskMainUpdater;

import java.util.ArrayList;
import java.util.HashMap;

public class EventTimetableListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private OnFragmentInteractionListener mListener;
    private Context applicationContext;
    public SwipeRefreshLayout swipeLayout;
    private FragmentManager fragmentManagerMain;
    private String uniqueEventCode;
    public String area;
    private ListView lv;

    /**
     * Builds a separate fragment whose arguments are the caller's bundle, after adding the text to
     * that same bundle under "fragment_b".
     */
    public EventTimetableListFragment newInstance(String text, Bundle eventBundle) {

        EventTimetableListFragment f = new EventTimetableListFragment();
        eventBundle.putString("fragment_b", text);
        f.setArguments(eventBundle);
        return f;
    }

    public void setFragmentManager(FragmentManager fragmentManagerMain) {
        this.fragmentManagerMain = fragmentManagerMain;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so this themed wrapper around the activity is ready
        // for the controller query and for startActivity in the click handler.
        applicationContext = new ContextThemeWrapper(getActivity(), R.style.ALTheme_ActionBar);
    }

    public void setUniqueEventCode(String uniqueEventCode) {

        this.uniqueEventCode = uniqueEventCode;
    }
    public void setArea(String area) {

        this.area = area;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.events_fragment_timetable_list, container, false);

        lv = view.findViewById(R.id.text_view_for_tab_selection);

        // Rows are read once, when the view is built. Keys "Name" and "Time" fill the name and
        // description views. The list is final so the click listener can use the same positions
        // the adapter shows.
        final ArrayList<HashMap<String, String>> eventsList = new EventTimetableController(applicationContext).getAreaTimetable(uniqueEventCode, area);
        SimpleAdapter adapter = new SimpleAdapter(getActivity(),
                eventsList, R.layout.events_fragment_timetable_list_item,
                new String[]{"Name", "Time"}, new int[]{R.id.name,
                R.id.description});
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row N maps to eventsList.get(N). A row without "eventID" or "eventUniqueCode"
                // gives a null extra.
                String eventID = eventsList.get(position).get("eventID");
                String eventUniqueCode = eventsList.get(position).get("eventUniqueCode");

                Bundle bundle = new Bundle();

                bundle.putString("eventID", eventID);
                bundle.putString("eventUniqueCode", eventUniqueCode);

                // The detail screen is started through the themed wrapper, which delegates to the
                // hosting activity.
                Intent nextScreen = new Intent(applicationContext, EventDescription.class);

                nextScreen.putExtras(bundle);

                applicationContext.startActivity(nextScreen);
            }
        });

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host lacks the interface. The reference is cleared again in
        // onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout is wired here, after onCreateView has returned it, and the fragment itself
        // receives the refresh callback.
        swipeLayout = view.findViewById(R.id.swipeToRefreshEventsTimetableList);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_dark);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped after a fixed 1000 ms, posted through a Handler on the thread
        // running onRefresh.
        TaskMainUpdater updateTasks = new TaskMainUpdater(getActivity().getApplicationContext());
        new Handler().postDelayed(new Runnable() {
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }
}
