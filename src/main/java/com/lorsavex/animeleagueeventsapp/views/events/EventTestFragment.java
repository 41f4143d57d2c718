/*
 * Fragment whose view is one TextView set to a fixed label.
 */
package com.lorsavex.animeleagueeventsapp.views.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavex.animeleagueeventsapp.R;

public class EventTestFragment extends Fragment
{

    private TextView tv;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null for fragments made
     * here.
     */
    public static EventTestFragment newInstance(String paramName, String param2)
    {
        EventTestFragment fragment = new EventTestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public EventTestFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.events_fragment_test, container, false);
        // The TextView is kept in a field, and its text is set once here and not changed anywhere
        // else in this class.
        tv = rootView.findViewById(R.id.tvTestEvents);

        tv.setText("EventsTest Fragment");


        return rootView;
    }
}
