/*
 * Robolectric tests for HomeActivity's drawer entries, bottom tabs and back presses. The drawer
 * and bottom helpers select a menu item and then settle the activity, while title and webPage read
 * the toolbar text and the last URL loaded into the shared WebView. Tabs that show web content
 * reuse that one WebView. Entries that open another activity, such as Settings and Account, finish
 * home, so the tests relaunch it after those. Contact data comes from the test server's contact
 * object and can be changed before launch.
 */
package com.lorsavex.animeleagueeventsapp.views.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lorsavex.animeleagueeventsapp.AppDriver;
import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.views.account.AccountMain;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The drawer and bottom entries of HomeActivity, and its back presses. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    @Before
    public void firstLaunchDone() throws Exception {
        AppDriver.firstLaunchDone();
    }

    private static void drawer(Activity home, int id) throws Exception {
        ((NavigationView) home.findViewById(R.id.home_drawer_view)).getMenu().performIdentifierAction(id, 0);
        AppDriver.settle(home);
    }

    private static void bottom(Activity home, int id) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_navigation_view)).setSelectedItemId(id);
        AppDriver.settle(home);
    }

    private static String title(Activity home) {
        return ((TextView) home.findViewById(R.id.home_toolbar_title)).getText().toString();
    }

    private static String webPage(Activity home) {
        return shadowOf((WebView) home.findViewById(R.id.events_webview)).getLastLoadedUrl();
    }

    @Test
    public void drawerEntries() throws Exception {
        Activity home = AppDriver.launch();
        drawer(home, R.id.home_drawer_report);
        assertEquals("Report a Problem", title(home));
        assertEquals("https://www.eventsapp.example/contact-us/", webPage(home));
        drawer(home, R.id.home_drawer_safety);
        assertEquals("Your Safety", title(home));
        assertEquals("https://www.eventsapp.example/your-safety/", webPage(home));
        drawer(home, R.id.home_drawer_privacy);
        assertEquals("Privacy Policy", title(home));
        // The Privacy entry shows text from the terms, not a web page.
        assertTrue(AppDriver.screenText(home).contains("By using this app you agree to these terms."));
        drawer(home, R.id.home_drawer_home);
        assertEquals("Upcoming Events", title(home));
        assertTrue(AppDriver.screenText(home).contains("London Anime & Gaming Con"));

        drawer(home, R.id.home_drawer_settings);
        // Settings replaces home instead of opening over it, so home must be launched again before
        // the Account entry can be tried.
        assertTrue(home.isFinishing());
        assertTrue(AppDriver.follow() instanceof HomeSettings);
        home = AppDriver.launch();
        drawer(home, R.id.home_drawer_account);
        assertTrue(home.isFinishing());
        assertTrue(AppDriver.follow() instanceof AccountMain);
    }

    @Test
    public void forumAndContactWithPhone() throws Exception {
        // The contact object is taken before launch so that the expected phone number and URL
        // match what the app receives.
        JSONObject contact = AppDriver.server().contact();
        Activity home = AppDriver.launch();
        bottom(home, R.id.home_bottom_forum);
        assertEquals("Forum", title(home));
        assertEquals("https://www.eventsforum.example/forum", webPage(home));

        bottom(home, R.id.home_bottom_contact);
        assertEquals("Contact Us", title(home));
        AppDriver.click(home, R.id.contactCallButton);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the contactPhone value with a tel: prefix; it does not place a
        // call.
        assertEquals(Uri.parse("tel:" + contact.getString("contactPhone")), dial.getData());
        AppDriver.click(home, R.id.contactEmailButton);
        // The email button loads contactURL in the WebView instead of starting a mail app.
        assertEquals(contact.getString("contactURL"), webPage(home));
    }

    @Test
    public void contactWithoutPhone() throws Exception {
        // With contactPhone set to "0", the Contact tab skips the phone screen and shows the fixed
        // contact web page.
        AppDriver.server().contact().put("contactPhone", "0");
        Activity home = AppDriver.launch();
        bottom(home, R.id.home_bottom_contact);
        assertEquals("Contact Us", title(home));
        assertEquals("https://www.eventsapp.example/contact-us/", webPage(home));
    }

    @Test
    public void backPresses() throws Exception {
        Activity home = AppDriver.launch();
        DrawerLayout drawerLayout = home.findViewById(R.id.home_drawer_layout);
        // The drawer is opened without animation so that it is fully open after a single settle.
        drawerLayout.openDrawer(GravityCompat.START, false);
        AppDriver.settle(home);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        // the drawer slides shut as the screen is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        AppDriver.settle(home);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        bottom(home, R.id.home_bottom_news);
        assertEquals("News", title(home));
        home.onBackPressed();
        AppDriver.settle(home);
        // Back from a tab other than Events returns to the events list instead of closing the app.
        assertEquals("Upcoming Events", title(home));
        assertTrue(AppDriver.screenText(home).contains("London Anime & Gaming Con"));
        assertFalse(home.isFinishing());

        drawer(home, R.id.home_drawer_home);
        // Back from the events list finishes home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void emailContactPageKeepsHomeTheActivityThatAnEventCloses() throws Exception {
        Activity home = AppDriver.launch();
        bottom(home, R.id.home_bottom_contact);
        AppDriver.click(home, R.id.contactEmailButton);
        bottom(home, R.id.home_bottom_events);
        ((RecyclerView) home.findViewById(R.id.rvEventsList)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(home.isFinishing());
    }
}
