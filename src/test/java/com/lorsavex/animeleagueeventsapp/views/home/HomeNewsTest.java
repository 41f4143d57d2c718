/*
 * Robolectric tests for the News tab and a single news article. The first test opens News from a
 * launched home, taps an item to open HomeNewsActivity, and checks that back starts HomeActivity
 * again with the "load" extra set to "news". It then builds a home activity from that same intent
 * to check that News is the tab shown and selected. The second test opens an article by its newsID
 * and checks that it survives recreation.
 */
package com.lorsavex.animeleagueeventsapp.views.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorsavex.animeleagueeventsapp.AppDriver;
import com.lorsavex.animeleagueeventsapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The News tab, a news item's page, and back to the News tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.firstLaunchDone();
    }

    @Test
    public void newsTabListsNewsAndAnItemOpensThenBackReturnsToNews() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.click(home, R.id.home_bottom_news);
        String text = AppDriver.screenText(home);
        // List rows show the date and time with "at" between them, while the article page below
        // shows them with only a space.
        assertTrue(text, text.startsWith("News\nTickets on sale for 2027\n2026-11-20 at 18:00\n"));
        assertTrue(text, text.contains("London timetable published\n2026-12-01 at 12:30\n"));
        // A row can also carry its summary line after the date, as the Bristol item does.
        assertTrue(text, text.contains("Bristol is a one-day event\n2026-12-10 at 09:15\nBristol 2027 runs on Sunday 11th July only.\n"));

        RecyclerView list = home.findViewById(R.id.rvNewsList);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Opening an article finishes home, so back from it has to start home again.
        assertTrue(home.isFinishing());
        Activity news = AppDriver.follow();
        assertTrue(news instanceof HomeNewsActivity);
        assertEquals("London timetable published\n2026-12-01 12:30\n"
                + "The first London timetable is up: open the event and choose Timetable.\n", AppDriver.screenText(news));

        news.onBackPressed();
        assertTrue(news.isFinishing());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // The "load" extra is how the restarted home knows to open the News tab instead of the
        // events list.
        assertEquals("news", back.getStringExtra("load"));
        assertNull("started once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The test builds home from the exact intent that back produced, so it covers the same
        // path the real restart takes.
        home = AppDriver.settle(Robolectric.buildActivity(HomeActivity.class, back).setup().get());
        text = AppDriver.screenText(home);
        assertTrue(text, text.startsWith("News\nTickets on sale for 2027\n"));
        assertEquals(R.id.home_bottom_news, ((BottomNavigationView) home.findViewById(R.id.home_bottom_navigation_view)).getSelectedItemId());
    }

    @Test
    public void newsItemKeepsItsArticleWhenRecreated() throws Exception {
        // The launch loads and stores the news first, so the article can be found by its ID.
        AppDriver.launch();
        // ID "2" is the London timetable article, the same one the first test reaches by tapping
        // row 1.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeNewsActivity.class).putExtra("newsID", "2");
        Activity news = Robolectric.buildActivity(HomeNewsActivity.class, open).setup().recreate().get();
        assertTrue(AppDriver.screenText(news).startsWith("London timetable published\n"));
    }
}
