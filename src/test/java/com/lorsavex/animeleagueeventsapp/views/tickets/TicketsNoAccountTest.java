/*
 * Checks the Tickets tab when no account is stored. Only Buy Tickets is offered, the event list
 * opens a registration web page for the chosen event, and going back from that page restarts the
 * list once. A second test checks that the page loads the same address after the activity is
 * recreated.
 */
package com.lorsavex.animeleagueeventsapp.views.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavex.animeleagueeventsapp.AppDriver;
import com.lorsavex.animeleagueeventsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Tickets tab without an account. */
@RunWith(RobolectricTestRunner.class)
public class TicketsNoAccountTest {

    @Test
    public void getTicketOpensTheEventsRegistrationPage() throws Exception {
        // No account is stored here, so the tab shows the no-login Buy Tickets button.
        AppDriver.firstLaunchDone();

        Activity home = AppDriver.launch();
        AppDriver.click(home, R.id.home_bottom_tickets);
        String tab = AppDriver.screenText(home);
        assertTrue(tab, tab.contains("Buy Tickets"));
        assertFalse(tab, tab.contains("Unpaid Tickets"));
        assertFalse(tab, tab.contains("Your Tickets"));

        AppDriver.click(home, R.id.ticketsMainNewButtonNoLogin);
        Activity list = AppDriver.follow();
        assertTrue(list instanceof TicketsRegisterListViewMain);
        RecyclerView events = list.findViewById(R.id.rvTicketsRegisterListEvents);
        // These are the same measure and layout steps used elsewhere, which make the RecyclerView
        // bind its row views.
        events.measure(0, 0);
        events.layout(0, 0, 1000, 3000);
        String shown = AppDriver.visibleText(events);
        assertTrue(shown, shown.contains("London Anime & Gaming Con 2027"));
        assertTrue(shown, shown.contains("A one-day anime and gaming event by the harbour."));
        assertEquals(3, events.getAdapter().getItemCount());

        // Row 2 is the third event. Opening its page finishes the list, as asserted next.
        events.getChildAt(2).findViewById(R.id.ticketRegisterListButton).performClick();
        AppDriver.settle(list);
        assertTrue(list.isFinishing());
        Activity page = AppDriver.follow();
        assertTrue(page instanceof TicketsLoadRegisterWebsite);
        WebView web = page.findViewById(R.id.webview);
        // The shadow records the last address loaded. For no account, the page is register.php
        // with action=nologin.
        assertEquals("https://bristol.anime-league.example/register.php?action=nologin", shadowOf(web).getLastLoadedUrl());

        page.onBackPressed();
        // The list finished when the page opened, so back starts it again. The null check after
        // this makes sure it was started only once.
        assertTrue(AppDriver.follow() instanceof TicketsRegisterListViewMain);
        assertNull("back starts the list once", AppDriver.follow());
    }

    @Test
    public void registrationPageKeepsItsAddressWhenRecreated() throws Exception {
        AppDriver.firstLaunchDone();
        // The page is opened directly from its URL and EVENT_CODE extras. It still loads
        // register.php?action=nologin under that base address after being recreated.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TicketsLoadRegisterWebsite.class)
                .putExtra("URL", "https://bristol.anime-league.example/").putExtra("EVENT_CODE", "bagc27");
        Activity page = Robolectric.buildActivity(TicketsLoadRegisterWebsite.class, open).setup().recreate().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://bristol.anime-league.example/register.php?action=nologin", shadowOf(web).getLastLoadedUrl());
    }
}
