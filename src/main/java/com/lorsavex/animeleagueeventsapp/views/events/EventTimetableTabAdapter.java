/*
 * Pager adapter that builds one timetable list tab per distinct area of an event. The constructor
 * reads the event code from the bundle and loads every timetable entry through the controller. It
 * then collects the distinct areas in first-seen order. getItem maps a tab position to one of
 * those areas and configures a new list fragment with it. The tab count comes from the caller's
 * NumOfTabs, so it must not exceed the number of distinct areas, or getItem runs past the end of
 * eventAreas.
 */
package com.lorsavex.animeleagueeventsapp.views.events;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorsavex.animeleagueeventsapp.model.event.EventTimetableController;
import com.lorsavex.animeleagueeventsapp.model.event.EventTimetableModel;

import java.util.ArrayList;

public class EventTimetableTabAdapter extends FragmentPagerAdapter {

    public String eventUniqueCode;
    public Context context;
    ArrayList<EventTimetableModel> eventTimetableModelList;
    Bundle eventBundle = new Bundle();
    ArrayList<String> tabName;
    ArrayList<String> eventAreas = new ArrayList<>();

    int mNumOfTabs;
    private FragmentManager fragmentManagerMain;

    public EventTimetableTabAdapter(FragmentManager fm, int NumOfTabs, ArrayList<String> TabName, Bundle eBundle, Context applicationContext) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        tabName = TabName;
        eventBundle = eBundle;
        context = applicationContext;
        // The event code is fetched as a Serializable and cast, so a non-String value under that
        // key throws ClassCastException.
        eventUniqueCode = (String) eventBundle.getSerializable("eventUniqueCode");
        eventTimetableModelList = new EventTimetableController(context).getEventTimetable(eventUniqueCode);

        // Example: entries with areas A, B, A, C give eventAreas [A, B, C], in order of first
        // appearance.
        for(int i = 0; i < eventTimetableModelList.size(); i++){
            if(!eventAreas.contains(eventTimetableModelList.get(i).getTimetableArea())){

                String area = eventTimetableModelList.get(i).getTimetableArea();
                eventAreas.add(area);
            }
        }
    }
    public void setFragmentManager(FragmentManager fragmentManagerMain) {
        this.fragmentManagerMain = fragmentManagerMain;
    }
    @Override
    public Fragment getItem(int position) {

        // With that example, position 1 shows area B.
        String area = eventAreas.get(position);
        EventTimetableListFragment eventListFragment = new EventTimetableListFragment();
        eventListFragment.setUniqueEventCode(eventUniqueCode);
        // This stays null unless setFragmentManager was called before the pages were created.
        eventListFragment.setFragmentManager(fragmentManagerMain);
        eventListFragment.setArea(area);
        return eventListFragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    public Parcelable saveState() {
        Bundle state = null;
            // A null state from the superclass is returned unchanged.
            state = (Bundle) super.saveState();
            if (state != null) {
                // Never keep the fragments around
                state.putParcelableArray("states", null);
            }
            return state;
    }

    /**
     * Passes the bundle to an EventTimetableFragment instance created just for this call.
     */
    public void loadEventDescription(Bundle bundle){
        EventTimetableFragment eventTimetableFragment = new EventTimetableFragment();
        eventTimetableFragment.loadEventDescription(bundle);
    }
}
