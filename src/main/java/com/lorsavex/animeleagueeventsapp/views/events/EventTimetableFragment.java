/*
 * Fragment that splits an event's timetable into one tab per distinct area, paged by a ViewPager
 * whose pages come from EventTimetableTabAdapter. onAttach requires the host to implement
 * OnFragmentInteractionListener and stores the host as the context. onCreate, which runs after
 * onAttach, replaces that context with a themed wrapper, reads the required "eventUniqueCode"
 * argument and loads the timetable list once. onCreateView derives tab names from that list and
 * links tab taps and page swipes in both directions; onActivityCreated then sets a second adapter.
 */
package com.lorsavex.animeleagueeventsapp.views.events;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.assetcode.OnFragmentInteractionListener;
import com.lorsavex.animeleagueeventsapp.model.event.EventActiveInformationController;
import com.lorsavex.animeleagueeventsapp.model.event.EventTimetableController;
import com.lorsavex.animeleagueeventsapp.model.event.EventTimetableModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class EventTimetableFragment extends Fragment
{
    public Context applicationContext;
    public FragmentManager fragmentManagerMain;
    public Bundle eventBundle;
    public SwipeRefreshLayout swipeLayout;
    public String GRADIENT_ONE_COLOUR;
    public String GRADIENT_TWO_COLOUR;
    public String TOOLBAR_COLOUR;
    public Integer STATUS_BAR_COLOUR;
    ArrayList<String> tabName;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private OnFragmentInteractionListener mListener;
    private EventTimetableTabAdapter mEventTimetableTabAdapter;
    private EventTimetableController eventTimetableController;
    private String eventUniqueCode;
    private ArrayList<EventTimetableModel> eventTimetableModelArrayList;

    /**
     * Arguments built here carry only "fragment_a"; onCreate also needs "eventUniqueCode", which
     * the caller must add before the fragment is created.
     */
    public static EventTimetableFragment newInstance(String paramName)
    {
        EventTimetableFragment fragment = new EventTimetableFragment();
        Bundle args = new Bundle();
        args.putString("fragment_a", paramName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before onCreateView, which hands this manager to the tab adapter.
     */
    public void setFragmentManager(FragmentManager fragmentManager)
    {
        this.fragmentManagerMain = fragmentManager;
    }

    public EventTimetableFragment()
    {
        eventBundle = new Bundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.applicationContext = new ContextThemeWrapper(getActivity(), R.style.ALTheme_ActionBar);


        // The cast requires an EventActivity host.
        if ((getArguments().getSerializable("eventUniqueCode") == null))
        {
            ((EventActivity) getActivity()).exitIntentWithLoadHome();
        }
        else
        {
            this.eventUniqueCode = (String) getArguments().getSerializable("eventUniqueCode");
        }
        EventActiveInformationController eventActiveInformationController = new EventActiveInformationController(applicationContext);
        eventActiveInformationController.getEventInformation(eventUniqueCode);
        this.eventTimetableController = new EventTimetableController(applicationContext);
        // Loaded once per fragment creation and reused by every later onCreateView.
        this.eventTimetableModelArrayList = this.eventTimetableController.getEventTimetable(eventUniqueCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        eventBundle = this.getArguments();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.events_fragment_timetable_tab, container, false);
        tabLayout = view.findViewById(R.id.tabs);
        mViewPager = view.findViewById(R.id.container);
        tabName = new ArrayList<>();
        ArrayList<String> tabNames = new ArrayList<>();
        // Collects each distinct area in first-seen order, so areas Main, Hall B, Main, Panel give
        // the tabs Main, Hall B, Panel. The contains check makes this quadratic in the number of
        // entries.
        for (int i=0;i<eventTimetableModelArrayList.size();i++)
        {

            if (!tabNames.contains(this.eventTimetableModelArrayList.get(i).getTimetableArea()))
            {
                tabNames.add(this.eventTimetableModelArrayList.get(i).getTimetableArea());
            }
        }
        // The tabs and tabName are filled in the same order, so tab position i matches
        // tabName.get(i).
        for(int i=0; i<tabNames.size(); i++)
        {
            String newTabName = tabNames.get(i);
            tabLayout.addTab((tabLayout.newTab().setText(newTabName)));
            tabName.add(newTabName);
        }

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        Bundle tabBundle = new Bundle();
        // Pages receive only the unique code, not the full argument bundle.
        tabBundle.putString("eventUniqueCode", this.eventUniqueCode);
        mEventTimetableTabAdapter = new EventTimetableTabAdapter(getChildFragmentManager(), tabLayout.getTabCount(), tabName, tabBundle, applicationContext);
        mEventTimetableTabAdapter.setFragmentManager(fragmentManagerMain);
        mViewPager.setAdapter(mEventTimetableTabAdapter);
        // Swiping pages moves the tab indicator here, and the selected-tab listener below moves
        // the pager on a tap, which keeps the two in step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                mViewPager.setCurrentItem(tab.getPosition());
                // Each selection commits an empty transaction onto the child back stack, so every
                // tab change adds one back-stack entry.
                getChildFragmentManager().beginTransaction().addToBackStack(null).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so this adapter replaces the one set there; it is built
        // from the fragment arguments (eventBundle) instead of tabBundle, and setFragmentManager
        // is not called on it.
        mEventTimetableTabAdapter = new EventTimetableTabAdapter(getChildFragmentManager(), tabLayout.getTabCount(), tabName, eventBundle, applicationContext);
        mViewPager.setAdapter(mEventTimetableTabAdapter);
    }

    public void loadEventDescription(Bundle eventDescriptionBundle)
    {
    }



    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // onAttach runs before onCreate, so the host context stored here is overwritten there by
        // the themed wrapper.
        if (context instanceof OnFragmentInteractionListener)
        {
            this.applicationContext = context;
            mListener = (OnFragmentInteractionListener) context;
        }
        else
        {
            // A host without the listener interface fails as soon as the fragment attaches.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropping the listener reference lets the detached host be released.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
