/*
 * Fragment that inflates one fixed layout with no data bound to it; onCreate only keeps the host's
 * application context.
 */
package com.lorsavex.animeleagueeventsapp.views.events;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorsavex.animeleagueeventsapp.R;

public class EventMapComingSoon extends Fragment
{

    private Context applicationContext;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.applicationContext = this.getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.events_fragment_map_comingsoon, container, false);

        return rootView;
    }
}
