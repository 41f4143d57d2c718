/*
 * Shows one news article, chosen by its id. The id comes from the launch intent or, after the
 * screen is recreated, from the saved state. onCreate resolves the id, loads the AppNewsModel
 * through AppNewsController, and then fills the custom toolbar title and the date-time and
 * description views. Back, from the dispatcher callback and from the onBackPressed override,
 * starts HomeActivity with "load" set to "news" and finishes this activity.
 */
package com.lorsavex.animeleagueeventsapp.views.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.news.AppNewsController;
import com.lorsavex.animeleagueeventsapp.model.news.AppNewsModel;


/**
 * Home news article
 */
public class HomeNewsActivity extends AppCompatActivity {

    /**
     * Used to build the news controller and the back-navigation intents.
     */
    private Context applicationContext;

    private String newsID;

    /**
     * On a first launch this is replaced by the intent's extras. If those are null, newsID stays
     * null.
     */
    private Bundle newsBundle = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Disable dark mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Required
        applicationContext = getApplicationContext();

        // The callback is created enabled, so it handles back presses sent through the dispatcher.
        // It repeats the onBackPressed override below.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true){
            @Override
            public void handleOnBackPressed() {
                Bundle bundle = new Bundle();
                bundle.putString("load", "news");
                //Navigate to start screen
                Intent intent = new Intent(applicationContext, HomeActivity.class);
                //Send data
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

        // A null saved state means a fresh launch, so the id comes from the intent. Otherwise it
        // comes from the value onSaveInstanceState stored.
        if(savedInstanceState == null)
        {
            //Get table ID from activity
            newsBundle = getIntent().getExtras();
            if(newsBundle != null)
            {
                newsID = newsBundle.getString("newsID");
            }
        }else{
            // The value was stored with putString. String is Serializable, so getSerializable plus
            // the cast returns the same id.
            newsID = (String) savedInstanceState.getSerializable("newsID");
        }

        AppNewsController appNewsController = new AppNewsController(applicationContext);

        //Variables
        AppNewsModel appNewsModel;

        // The returned model is used below without a null check, so it must be non-null for the id
        // given, including a null id.
        appNewsModel = appNewsController.getAppNewsModel(newsID);

        //Set view
        setContentView(R.layout.home_activity_news);

        //Set toolbar
        Toolbar toolbar = findViewById(R.id.homeNewsToolbar);

        //Set toolbar title
        TextView textView = (toolbar.findViewById(R.id.home_news_toolbar_title));

        //Register
        setSupportActionBar(toolbar);

        // setDisplayOptions(int) replaces every display flag. Keeping only DISPLAY_SHOW_CUSTOM
        // hides the default title, which leaves the toolbar's own title TextView visible.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        textView.setText(appNewsModel.getAppNewsTitle());

        //Set text views
        TextView newsDateTime = findViewById(R.id.newsDateTime);
        TextView newsDescription = findViewById(R.id.newsDescription);

        // Date and time are joined by one space; the list row joins them with " at " instead.
        newsDateTime.setText(appNewsModel.getAppNewsDate() + " " + appNewsModel.getAppNewsTime());
        newsDescription.setText(appNewsModel.getAppNewsDescription());
    }

    // keep the article's id for onCreate when this screen is recreated.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "newsID", the key onCreate reads back.
        outState.putString("newsID", newsID);
    }

    @Override
    public void onBackPressed() {
        // Does the same as the dispatcher callback registered in onCreate.
        Bundle bundle = new Bundle();
        bundle.putString("load", "news");
        //Navigate to start screen
        Intent intent = new Intent(applicationContext, HomeActivity.class);
        //Send data
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
