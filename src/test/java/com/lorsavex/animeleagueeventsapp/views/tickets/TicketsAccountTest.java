/*
 * Drives the Tickets tab of HomeActivity for stored forum accounts under Robolectric, using the
 * AppDriver helpers to launch, click and follow the activities each tap starts. Each test stores
 * an account, opens the tab and walks one path: the Unpaid screen and its pay link, Your Tickets
 * and the QR screen, and back again. Other tests cover an account with no tickets, an account that
 * logs in through the forum screen and keeps its email, and the ticket screens rebuilding from
 * their intent extras after recreation. The statics on TicketsPendingViewMain are reset before
 * every test because they live on the class, not on any one screen.
 */
package com.lorsavex.animeleagueeventsapp.views.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavex.animeleagueeventsapp.AppDriver;
import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataModel;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Tickets tab with a forum account. */
@RunWith(RobolectricTestRunner.class)
public class TicketsAccountTest {
    /**
     * Application context from Robolectric, used both to store accounts through UserDataController
     * and to build intents for the recreated screens.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppDriver.firstLaunchDone();
        // Static fields survive between tests while the class stays loaded, so they are emptied
        // here and a value left by an earlier test cannot change which ticket the pending screen
        // uses.
        TicketsPendingViewMain.clickedEventCode = "";
        TicketsPendingViewMain.clickedRegsID = "";
    }

    /**
     * Opens the Tickets tab as the given forum account and returns HomeActivity itself, because
     * the tab and Your Tickets live inside it rather than in a new activity.
     */
    private Activity ticketsTab(String id, String name, String password) throws Exception {
        // The controller is built only for its side effect of storing the account and is then
        // dropped. The third model field is the email, and "0" stands for a forum account without
        // one.
        new UserDataController(new UserDataModel(id, name, "0", password), ctx);
        Activity home = AppDriver.launch();
        AppDriver.click(home, R.id.home_bottom_tickets);
        return home;
    }

    /**
     * A RecyclerView binds no row views until it has a size. Measuring and laying it out at 1000
     * by 3000 pixels creates the rows, so getChildAt and visibleText can find them. Rows below
     * 3000 pixels would stay unbound.
     */
    private static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void unpaidAndPaidTicketsOfTheAccount() throws Exception {
        // Account 1001 holds one pending ticket, 5002, and one paid ticket, 5001. The item counts
        // of 1 below depend on that.
        Activity home = ticketsTab("1001", "alice", "alice-pass");
        String tab = AppDriver.screenText(home);
        // The screen text is passed as the failure message, so a failed check shows what was
        // actually on screen.
        assertTrue(tab, tab.contains("Buy Tickets") && tab.contains("Unpaid Tickets") && tab.contains("Your Tickets"));
        assertTrue(home.findViewById(R.id.ticketsMainUnpaidButton).isEnabled());

        // Unpaid: the pending ticket 5002 with its pay link
        AppDriver.click(home, R.id.ticketsMainUnpaidButton);
        // follow gives the activity that the last click started, or null when none was started, as
        // the no-tickets test asserts.
        Activity unpaid = AppDriver.follow();
        assertTrue(unpaid instanceof TicketsPendingViewMain);
        RecyclerView pending = rows(unpaid, R.id.rvTicketsPending);
        String shown = AppDriver.visibleText(pending);
        assertEquals(1, pending.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("Manchester Anime & Gaming Con 2027") && shown.contains("Saturday x 1 Standard"));
        assertTrue(shown, shown.contains("Pay \u00a320"));
        pending.getChildAt(0).findViewById(R.id.ticketsPendingViewButton).performClick();
        // The pay button starts an ACTION_VIEW intent for a web page rather than an app screen, so
        // the intent is read straight from the application shadow's record of started activities.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("https://www.event-host.example/payments/?paymentID=7e9a1c3b5d7f9e1a3c5b7d9f1e3a5c74", pay.getDataString());

        // Your Tickets: the paid ticket 5001, shown with its QR code
        AppDriver.click(home, R.id.ticketsMainViewTicketsButton);
        // Your Tickets stays in HomeActivity and only changes the toolbar title. That is why the
        // paid list is looked up in home below.
        assertEquals("Your Tickets", HomeActivity.homeToolbarTitle.getText().toString());
        RecyclerView paid = rows(home, R.id.rvTicketsPaid);
        assertEquals(1, paid.getAdapter().getItemCount());
        shown = AppDriver.visibleText(paid);
        assertTrue(shown, shown.contains("London Anime & Gaming Con 2027") && shown.contains("Alice Example"));
        paid.getChildAt(0).findViewById(R.id.ticketsPaidViewButton).performClick();
        Activity qr = AppDriver.follow();
        assertTrue(qr instanceof TicketsViewQR);
        String ticket = AppDriver.screenText(qr);
        assertTrue(ticket, ticket.contains("London Anime & Gaming Con 2027") && ticket.contains("19th - 21st March 2027"));
        // The reference shown is the event unique code and the regsID joined by '#': lagc27 plus
        // 5001 gives lagc27#5001, the same values the recreation test passes as EVENT_UNIQUE_CODE
        // and REGS_ID.
        assertTrue(ticket, ticket.contains("Alice Example") && ticket.contains("Full x 1 Priority") && ticket.contains("lagc27#5001"));
        ImageView code = qr.findViewById(R.id.ticketQRImage);
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
        // This checks only that a QR bitmap was drawn, not what it encodes.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());

        // Back from Your Tickets returns to the Tickets tab
        ((HomeActivity) home).getOnBackPressedDispatcher().onBackPressed();
        AppDriver.settle(home);
        assertEquals("Buy Tickets", HomeActivity.homeToolbarTitle.getText().toString());
        assertTrue(AppDriver.screenText(home).contains("Unpaid Tickets"));
        // Back must only leave Your Tickets. It must not finish HomeActivity.
        assertFalse(home.isFinishing());
    }

    @Test
    public void withoutTicketsUnpaidIsDisabledAndYourTicketsOffersToBuy() throws Exception {
        // Account 1002 has no tickets at all, paid or pending.
        Activity home = ticketsTab("1002", "bob", "bob-pass");
        assertFalse(home.findViewById(R.id.ticketsMainUnpaidButton).isEnabled());
        AppDriver.click(home, R.id.ticketsMainUnpaidButton);
        // The disabled button ignores the click, so no activity is started and follow returns
        // null.
        assertEquals(null, AppDriver.follow());

        AppDriver.click(home, R.id.ticketsMainViewTicketsButton);
        assertTrue(AppDriver.screenText(home).contains("You have no tickets yet."));
        AppDriver.click(home, R.id.ticketWarningButton);
        // With no tickets, the warning button leads to the event list of the ticketsoldsystem
        // package, not the one in this package.
        assertTrue(AppDriver.follow() instanceof com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem.TicketsRegisterListViewMain);
    }

    @Test
    public void forumAccountWithAnEmailGetsItsTickets() throws Exception {
        // dave's forum log in sends back his email too, and both are stored
        Activity home = AppDriver.launch();
        ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.home_drawer_view)).getMenu().performIdentifierAction(R.id.home_drawer_account, 0);
        // performIdentifierAction fires the drawer's account item as a tap would. The login screen
        // it starts is settled before its buttons are used.
        Activity login = AppDriver.settle(AppDriver.follow());
        AppDriver.click(login, R.id.forumButton);
        login = AppDriver.follow();
        ((android.widget.EditText) login.findViewById(R.id.loginForumUsername)).setText("dave");
        ((android.widget.EditText) login.findViewById(R.id.loginForumPassword)).setText("dave-pass");
        AppDriver.click(login, R.id.loginForumButton);
        AppDriver.follow();
        // A controller built from the context alone reads back the account that the login stored.
        UserDataController user = new UserDataController(ctx);
        // Both fields are joined with a space so one assertion checks the forum ID 1003 and the
        // email together.
        assertEquals("1003 dave@example.com", user.getUserID() + " " + user.getEmail());

        // The app is launched again so the Tickets tab reads the account the login just stored.
        home = AppDriver.launch();
        AppDriver.click(home, R.id.home_bottom_tickets);
        assertTrue(home.findViewById(R.id.ticketsMainUnpaidButton).isEnabled());
        AppDriver.click(home, R.id.ticketsMainViewTicketsButton);
        RecyclerView paid = rows(home, R.id.rvTicketsPaid);
        assertEquals(1, paid.getAdapter().getItemCount());
        assertTrue(AppDriver.visibleText(paid).contains("Dave Example"));
    }

    @Test
    public void ticketScreensKeepTheirTicketWhenRecreated() throws Exception {
        // Called only to store account 1001 and launch the app. The returned activity is not
        // needed.
        ticketsTab("1001", "alice", "alice-pass");
        // no SOURCE_LOCATION: back still just closes the ticket
        Intent open = new Intent(ctx, TicketsViewQR.class).putExtra("REGS_ID", "5001").putExtra("EVENT_UNIQUE_CODE", "lagc27");
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // ticket must come back from the intent extras.
        Activity qr = Robolectric.buildActivity(TicketsViewQR.class, open).setup().recreate().get();
        assertTrue(AppDriver.screenText(qr).contains("lagc27#5001"));
        qr.onBackPressed();
        assertTrue(qr.isFinishing());

        open = new Intent(ctx, TicketsBuyPaymentDisplay.class).putExtra("REGS_ID", "5002").putExtra("EVENT_UNIQUE_CODE", "magc27");
        Activity payment = Robolectric.buildActivity(TicketsBuyPaymentDisplay.class, open).setup().recreate().get();
        // The payment screen must stay open after being rebuilt, and it must still show its event.
        assertFalse(payment.isFinishing());
        assertTrue(AppDriver.screenText(payment).contains("Manchester Anime & Gaming Con 2027"));
    }
}
