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
import com.lorsavex.animeleagueeventsapp.model.news.AppNewsController;
import com.lorsavex.animeleagueeventsapp.model.news.AppNewsModel;
import com.lorsavex.animeleagueeventsapp.tasks.TaskMainUpdater;

import java.util.ArrayList;

/**
 * News list
 */
public class HomeNewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public Context applicationContext;
    /**
     * Same object as this. It is kept in a field so the adapter is handed the fragment itself.
     */
    private HomeNewsFragment newsFragment = this;
    public AppNewsController appNewsController;

    private SwipeRefreshLayout swipeLayout;

    //ArrayList
    public ArrayList<AppNewsModel> appNewsModelArrayList;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wraps the activity, not the application, with ALTheme_ActionBar so news rows inflate
        // with that theme.
        applicationContext = new ContextThemeWrapper(getActivity(), R.style.ALTheme_ActionBar);

        //Initialize
        appNewsController = new AppNewsController(applicationContext);
    }

    /**
     * Clears the host container, then reads all news once. A refreshed list appears only when this
     * view is rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Remove deleted items
        container.removeAllViews();
        // attachToRoot is false because the fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.home_fragment_news_main, container, false);

        //Get the recycler input
        recyclerView = view.findViewById(R.id.rvNewsList);

        //Get all news
        appNewsModelArrayList = appNewsController.getAllNews();

        //Set adapter
        HomeNewsFragmentAdapter adapter = new HomeNewsFragmentAdapter(applicationContext, appNewsModelArrayList, newsFragment);
        recyclerView.setAdapter(adapter);

        //Set layout
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Refresh layout
        swipeLayout = view.findViewById(R.id.swipeToRefreshNewsList);

        //Refresh
        swipeLayout.setOnRefreshListener(this);

        //Animation colour
        swipeLayout.setColorScheme(android.R.color.holo_blue_dark);
    }


    /**
     * Constructing the updater starts its tasks, and the news task reloads this fragment once it
     * has stored the server's news. The spinner is cleared after 1000 ms regardless of update
     * progress.
     */
    @Override
    public void onRefresh() {
        //Refresh the news
        TaskMainUpdater taskMainUpdater = new TaskMainUpdater(getActivity().getApplicationContext());

        //Can adjust timer to 5 secs
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, because Handler() took the looper of the thread that
                // called onRefresh.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);

    }
}
