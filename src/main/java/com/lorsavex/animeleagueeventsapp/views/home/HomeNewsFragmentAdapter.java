/*
 * Turns each news item into a card row showing its title, date-time and description, and opens
 * HomeNewsActivity when a card is tapped. Rows are inflated from home_fragment_news_list with the
 * caller's context. Binding fills the row and attaches a listener that captures that row's item. A
 * tap sends the item's id under "newsID", the key HomeNewsActivity reads in onCreate, then calls
 * exitIntent on the HomeActivity instance.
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
import com.lorsavex.animeleagueeventsapp.model.news.AppNewsModel;

import java.util.List;

/**
 * News list adapter
 */
public class HomeNewsFragmentAdapter extends RecyclerView.Adapter<HomeNewsFragmentAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to build the detail intent; each ViewHolder writes it too.
     */
    private Context applicationContext;

    //ArrayList
    private List<AppNewsModel> appNewsList;

    /**
     * Constructor
     * @param context
     */
    public HomeNewsFragmentAdapter(Context context, List<AppNewsModel> appNewsModelList, HomeNewsFragment homeNewsFragment)
    {
        applicationContext = context;
        // Held by reference, so getItemCount follows the caller's list as it changes.
        appNewsList = appNewsModelList;
    }

    /**
     * View stuff def of home_fragment_news_list
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CardView newsCardView;
        public TextView newsListTitle;
        public TextView newsListDateTime;
        public TextView newsListPreview;

        /**
         * Init def
         *
         * @param v xml
         */
        public ViewHolder(Context context, View v) {
            super(v);

            // Writes the adapter's field. The value passed in is that same field, so it does not
            // change.
            applicationContext = context;

            newsCardView = v.findViewById(R.id.newsListCardView);

            newsListTitle = v.findViewById(R.id.newsListTitle);

            newsListDateTime = v.findViewById(R.id.newsListDateTime);

            newsListPreview = v.findViewById(R.id.newsListPreview);
        }
    }

    @Override
    public HomeNewsFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate item layout
        View view = LayoutInflater.from(applicationContext).inflate(R.layout.home_fragment_news_list, parent, false);

        //Return view class inflater
        return new HomeNewsFragmentAdapter.ViewHolder(applicationContext, view);
    }

    @Override
    public void onBindViewHolder(HomeNewsFragmentAdapter.ViewHolder holder, int index) {
        // Binding is skipped when the list is empty; getItemCount is then 0 as well.
        if (appNewsList.size() > 0) {
            //Setup
            final AppNewsModel newsItem = appNewsList.get(index);

            //Components
            CardView newsCardView = holder.newsCardView;
            TextView newsListTitle = holder.newsListTitle;
            TextView newsListDateTime = holder.newsListDateTime;
            TextView newsListPreview = holder.newsListPreview;

            //Set
            newsListTitle.setText(newsItem.getAppNewsTitle());
            // For a date D and a time T the row shows "D at T".
            newsListDateTime.setText(newsItem.getAppNewsDate() + " at " + newsItem.getAppNewsTime());
            newsListPreview.setText(newsItem.getAppNewsDescription());

            //Click listener
            newsCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The key matches the one HomeNewsActivity reads to pick its article.
                    bundle.putString("newsID", newsItem.getAppNewsID());
                    //Navigate to news detail screen
                    Intent intent = new Intent(applicationContext, HomeNewsActivity.class);
                    intent.putExtras(bundle);
                    // The intent is built with the adapter's context but started from the row's
                    // context.
                    view.getContext().startActivity(intent);
                    //Finish this
                    HomeActivity homeActivity = HomeActivity.getInstance();
                    // This needs HomeActivity.getInstance() to return a non-null activity;
                    // otherwise the call throws after the detail screen has already been started.
                    homeActivity.exitIntent();
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // Follows the current size of the list reference held since construction.
        return appNewsList.size();
    }

}
