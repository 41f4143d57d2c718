package com.lorsavex.animeleagueeventsapp.views.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsavex.animeleagueeventsapp.AppDriver;
import com.lorsavex.animeleagueeventsapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import eventsserver.EventsServer;

/** The events list from the dummy asset, then from the server, and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeEventsTest {
    private EventsServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.firstLaunchDone();
    }

    @Test
    public void eventsListShowsDummyThenServerEventsAndRefreshPicksUpChanges() throws Exception {
        // The background tasks wait behind this one, so the first frame is the one shown before the server answers.
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String text = AppDriver.screenText(home);
        hold.countDown();
        assertTrue(text, text.contains("London Anime & Gaming Con\n13th - 14th March 2027\nRiverside Exhibition Centre, 1 Dockside Way, London\n"));
        assertTrue(text, text.contains("Virtual Anime & Gaming Con\n9th - 10th October 2027\nOnline\n"));

        text = AppDriver.screenText(AppDriver.settle(home));
        assertTrue(text, text.contains("London Anime & Gaming Con\n19th - 21st March 2027\nRiverside Exhibition Centre, 1 Dock Road, London\n"));
        assertTrue(text, text.contains("Manchester Anime & Gaming Con\n22nd - 23rd May 2027\nCanal Street Halls, 20 Mill Lane, Manchester\n"));
        assertTrue(text, text.contains("Bristol Anime & Gaming Con\nSunday 11th July 2027\nHarbourside Pavilion, 5 Quay Street, Bristol\n"));
        assertFalse(text, text.contains("Virtual"));

        server.events().getJSONObject(1).getJSONObject("active").put("activeName", "Manchester Con Moved");
        pullToRefresh(home.findViewById(R.id.swipeToRefreshEventsList));
        text = AppDriver.screenText(AppDriver.settle(home));
        assertTrue(text, text.contains("Manchester Con Moved\n22nd - 23rd May 2027\n"));
        assertFalse(text, text.contains("Manchester Anime"));
    }

    /**
     * What a finished pull does: the spinner starts and the layout calls its listener. (A dragged
     * MotionEvent pull calls it only when the spinner's animation ends, which needs drawing.)
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
