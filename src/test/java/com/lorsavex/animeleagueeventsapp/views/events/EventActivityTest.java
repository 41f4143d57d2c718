/*
 * Robolectric tests that drive the event screen, reached by tapping a card in the home list,
 * through its bottom tabs, timetable descriptions, back and up navigation, recreation and web link
 * handling. Most tests use openEvent, which launches home through AppDriver, taps a card and
 * follows whatever activity was started. assertWentHome reads the started-activity queue to check
 * that HomeActivity was started exactly once. setUp runs before each test to mark the first launch
 * as done and to clear a static flag on EventActivity, so the outcome of one test's back presses
 * cannot leak into the next.
 */
package com.lorsavex.animeleagueeventsapp.views.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavex.animeleagueeventsapp.AppDriver;
import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.constants.EventColours;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An event's pages, from a tap on its card in the home events list. */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    @Before
    public void setUp() throws Exception {
        // The other tests in this file assume the app's first-run screens are already passed, so
        // launch opens the events list directly.
        AppDriver.firstLaunchDone();
        // A static field outlives any one EventActivity instance, so it is reset here rather than
        // relying on a fresh activity.
        EventActivity.backStackPoppedOnce = false;
    }

    /** Launches home and taps the card of the given row (0 London, 1 Manchester). */
    private static Activity openEvent(int row) throws Exception {
        Activity home = AppDriver.launch();
        RecyclerView list = home.findViewById(R.id.rvEventsList);
        // The card's item view must already be laid out, because findViewHolderForAdapterPosition
        // returns null for a row that is not bound.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        AppDriver.settle(home);
        // Opening an event closes home rather than stacking on top of it, which is why the back
        // tests later expect home to be started again.
        assertTrue(home.isFinishing());
        return AppDriver.follow();
    }

    private static String shownUrl(Activity event) {
        // The URL comes from the shadow, so this is the last URL the WebView was asked to load,
        // not a page that actually rendered.
        return shadowOf((WebView) event.findViewById(R.id.events_webview)).getLastLoadedUrl();
    }

    /** HomeActivity was started, once, and the event screen closes. */
    private static void assertWentHome(Activity event) {
        // getNextStartedActivity removes the intent it returns, so the null check that follows
        // proves no second activity was queued.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(event.isFinishing());
    }

    @Test
    public void londonTabsShowTheEventsPages() throws Exception {
        Activity event = openEvent(0);
        assertTrue(event instanceof EventActivity);
        assertTrue(AppDriver.screenText(event).startsWith("London Anime & Gaming Con\n"));
        // The Tickets page is the default tab when an event opens.
        assertEquals("https://london.anime-league.example/register.php?action=nologin", shownUrl(event));

        AppDriver.click(event, R.id.events_bottom_signups);
        String text = AppDriver.screenText(event);
        // Both the order of the two sign-ups and the absence of the third item are checked, so a
        // change to filtering or sorting in the sign-ups list breaks this test.
        assertTrue(text, text.contains("Cosplay Masquerade Entry\nSaturday at 14:00\nFighting Game Tournament\nSaturday at 11:00\n"));
        assertFalse(text, text.contains("Karaoke"));

        AppDriver.click(event, R.id.events_bottom_map);
        // The Map tab does not load the PDF itself; it wraps the floor plan's address in an
        // embedded viewer URL.
        assertEquals("https://docs.google.com/gview?embedded=true&url=london.anime-league.example/maps/floorplan.pdf", shownUrl(event));
        AppDriver.click(event, R.id.events_bottom_travel);
        assertEquals("https://london.anime-league.example/travel/", shownUrl(event));
        AppDriver.click(event, R.id.events_bottom_tickets);
        // Returning to Tickets reloads its page rather than leaving the Travel URL in place.
        assertEquals("https://london.anime-league.example/register.php?action=nologin", shownUrl(event));
    }

    @Test
    public void timetableItemOpensItsDescriptionInTheCitysColours() throws Exception {
        Activity event = openEvent(0);
        AppDriver.click(event, R.id.events_bottom_timetable);
        String text = AppDriver.screenText(event);
        // The stage headings and each item's name followed by its time range appear together in
        // the on-screen text.
        assertTrue(text, text.contains("Main Stage\nGaming Hall\n"));
        assertTrue(text, text.contains("Opening Ceremony\nFriday 17:00 - 18:00\nCosplay Masquerade\nSaturday 14:00 - 16:00\n"));
        assertTrue(text, text.contains("Fighting Game Tournament\nSaturday 11:00 - 13:00\nRetro Games Free Play\n"));

        ListView items = event.findViewById(R.id.text_view_for_tab_selection);
        // Only the first stage's three rows are in this ListView, so position 1 is the second Main
        // Stage item.
        assertEquals("Main Stage items only", 3, items.getCount());
        // The arguments are the row view, position 1 and id 1, and together they select the
        // Cosplay Masquerade row.
        items.performItemClick(items.getChildAt(1), 1, 1);
        Activity description = AppDriver.follow();
        assertTrue(description instanceof EventDescription);
        text = AppDriver.screenText(description);
        // The description page spells the time as "from 14:00 to 16:00", unlike the timetable's
        // dash format.
        assertTrue(text, text.contains("Cosplay Masquerade\nSaturday from 14:00 to 16:00\nCosplayers take the stage; judging follows.\n"));

        EventColours london = new EventColours(RuntimeEnvironment.getApplication());
        // The city code given here has to match the colour set the description uses for this
        // event; otherwise the expected colours come from a different city.
        london.setEventCity("lagc");
        assertEquals((int) london.getStatusBarColour(), description.getWindow().getStatusBarColor());
        Toolbar toolbar = description.findViewById(R.id.events_description_toolbar);
        // The toolbar colour is stored as a string and parsed here, while the status bar colour is
        // already an int.
        assertEquals(Color.parseColor(london.getToolbarColour()), ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void manchesterHasNoTimetableOrMapYet() throws Exception {
        Activity event = openEvent(1);
        assertTrue(AppDriver.screenText(event).startsWith("Manchester Anime & Gaming Con\n"));
        AppDriver.click(event, R.id.events_bottom_timetable);
        // Manchester's data has no timetable or map, so both tabs show placeholder text instead of
        // a list or page.
        assertTrue(AppDriver.screenText(event).contains("Timetable coming soon"));
        AppDriver.click(event, R.id.events_bottom_map);
        assertTrue(AppDriver.screenText(event).contains("Map coming soon"));
    }

    @Test
    public void backReturnsToTheListThenTicketsThenHome() throws Exception {
        Activity event = openEvent(0);
        AppDriver.click(event, R.id.events_bottom_signups);
        RecyclerView signups = event.findViewById(R.id.rvEventsSignupsList);
        // Row 1 of the sign-ups list is the tournament, which loads its sign-up page inside the
        // event's WebView.
        signups.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.settle(event);
        assertEquals("https://london.anime-league.example/signups/tournament/", shownUrl(event));

        // The first back press returns from the sign-up page to the sign-ups list without closing
        // the screen.
        event.onBackPressed();
        AppDriver.settle(event);
        assertTrue(AppDriver.screenText(event).contains("Fighting Game Tournament\nSaturday at 11:00\n"));
        assertFalse(event.isFinishing());

        // The second back press returns to the default Tickets page.
        event.onBackPressed();
        AppDriver.settle(event);
        assertEquals("https://london.anime-league.example/register.php?action=nologin", shownUrl(event));
        assertFalse(event.isFinishing());

        // The third back press, with nothing left to pop, starts home and finishes the event
        // screen.
        event.onBackPressed();
        assertWentHome(event);
    }

    @Test
    public void backFromTicketsAndUpGoHome() throws Exception {
        Activity event = openEvent(0);
        // Back on the default tab goes home immediately, with no tab history to unwind.
        event.onBackPressed();
        assertWentHome(event);

        event = openEvent(1);
        AppDriver.click(event, R.id.events_bottom_travel);
        Toolbar toolbar = event.findViewById(R.id.eventsToolbar);
        // The toolbar's navigation icon is an ImageButton child, so the loop clicks each such
        // child to press the up arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // the up arrow
            }
        }
        assertWentHome(event);
    }

    @Test
    public void rotationKeepsTheEventAndTheDescriptionOpen() throws Exception {
        AppDriver.launch(); // stores the events and timetables
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)
                .putExtra("eventUniqueCode", "lagc27").putExtra("load", "news");
        // The event is opened from a built intent instead of a card tap, so that the
        // ActivityController can recreate it.
        ActivityController<EventActivity> event = Robolectric.buildActivity(EventActivity.class, intent).setup();
        AppDriver.click(event.get(), R.id.events_bottom_signups);
        // After recreation the new instance keeps the event from the intent, and its WebView loads
        // the Tickets URL again even though Sign-ups was selected before.
        event.recreate();
        AppDriver.settle(event.get());
        assertFalse(event.get().isFinishing());
        assertEquals("London Anime & Gaming Con", ((TextView) event.get().findViewById(R.id.events_toolbar_title)).getText().toString());
        assertEquals("https://london.anime-league.example/register.php?action=nologin", shownUrl(event.get()));

        intent = new Intent(RuntimeEnvironment.getApplication(), EventDescription.class)
                .putExtra("eventID", "102").putExtra("eventUniqueCode", "lagc27");
        ActivityController<EventDescription> description = Robolectric.buildActivity(EventDescription.class, intent).setup();
        description.recreate();
        assertFalse(description.get().isFinishing());
        assertEquals("Cosplay Masquerade", ((TextView) description.get().findViewById(R.id.eventDescriptionName)).getText().toString());
    }

    @Test
    public void pageLinksToOtherSchemesLeaveThePageShowing() throws Exception {
        Activity event = openEvent(0);
        WebView web = event.findViewById(R.id.events_webview);
        String page = shownUrl(event);
        // Each URL is handed straight to the client that the activity installed, just as the
        // WebView would hand over a tapped link.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        // The client reports true for a mail link but leaves the current page loaded.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:info@anime-league.example"));
        assertEquals(page, shownUrl(event));
        // For an intent: link, the client starts an activity whose data is the decoded browser
        // fallback URL, and the page stays put.
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fscan.example%2F;end"));
        assertEquals(page, shownUrl(event));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://scan.example/", next.getDataString());

        // Returning true for a web link still loads it, but in this same WebView instead of
        // handing it to another app.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://london.anime-league.example/travel/"));
        assertEquals("https://london.anime-league.example/travel/", shownUrl(event));
    }
}
