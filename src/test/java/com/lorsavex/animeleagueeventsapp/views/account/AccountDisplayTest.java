/*
 * Drives the account screens through AppDriver, starting from an account stored before launch.
 * openAccount launches home, triggers the drawer's account item and follows the started activities
 * through AccountMain to AccountDisplay. logOutWith presses a logout button, then checks that
 * account and tickets storage is cleared and that home's tickets tab shows the buy view. The tests
 * cover a forum account's username refresh, an email account, and a reply missing the username
 * key.
 */
package com.lorsavex.animeleagueeventsapp.views.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lorsavex.animeleagueeventsapp.AppDriver;
import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPaidController;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPendingController;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataModel;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account page of a stored account, its username refresh and Log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountDisplayTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppDriver.firstLaunchDone();
    }

    /** Launches home (which fetches the account's tickets), then drawer -> AccountMain -> AccountDisplay. */
    private static Activity openAccount() throws Exception {
        Activity home = AppDriver.launch();
        ((NavigationView) home.findViewById(R.id.home_drawer_view)).getMenu().performIdentifierAction(R.id.home_drawer_account, 0);
        // settle lets AccountMain finish its work before the next follow picks up the activity it
        // starts.
        assertTrue(AppDriver.settle(AppDriver.follow()) instanceof AccountMain);
        Activity display = AppDriver.follow();
        assertTrue(display instanceof AccountDisplay);
        return display;
    }

    /** Logs out with the given button; checks that account and tickets are gone and home shows the no-account tickets. */
    private void logOutWith(Activity display, int button) throws Exception {
        AppDriver.click(display, button);
        UserDataController user = new UserDataController(app);
        // Concatenating all four fields checks in one assertion that every one is empty.
        assertEquals("", user.getUserID() + user.getUsername() + user.getEmail() + user.getPassword());
        assertFalse(new TicketsPaidController(app).getHasData());
        assertFalse(new TicketsPendingController(app).getHasData());
        // Logging out starts HomeActivity.
        Activity home = AppDriver.follow();
        assertTrue(home instanceof HomeActivity);
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_navigation_view)).setSelectedItemId(R.id.home_bottom_tickets);
        String tickets = AppDriver.screenText(AppDriver.settle(home));
        // The screen text is the assertion message, so a failure shows what the tickets tab
        // displayed.
        assertTrue(tickets, tickets.contains("Buy Tickets") && !tickets.contains("Your Tickets"));
    }

    @Test
    public void forumAccountRefreshesNameAndLogsOut() throws Exception {
        // The stored name is "old", so a successful refresh can be told apart by the different
        // name it stores.
        new UserDataController(new UserDataModel("1001", "old", "0", "alice-pass"), app);
        AccountDisplay display = (AccountDisplay) openAccount();
        // Opening home fetched this account's tickets into both stores.
        assertTrue(new TicketsPaidController(app).getHasData() && new TicketsPendingController(app).getHasData());
        assertTrue(AppDriver.screenText(display).contains("old"));

        // a refresh the server refuses keeps the stored name
        new UserDataController(app).setUserPassword("wrong");
        // onRefresh is called directly, and settle lets its background update finish before the
        // screen and storage are read.
        display.onRefresh();
        AppDriver.settle(display);
        assertTrue(AppDriver.screenText(display).contains("old"));
        assertEquals("old", new UserDataController(app).getUsername());

        // With the right password back in storage, the refresh stores and shows the new name.
        new UserDataController(app).setUserPassword("alice-pass");
        display.onRefresh();
        AppDriver.settle(display);
        assertTrue(AppDriver.screenText(display).contains("alice"));
        assertEquals("alice", new UserDataController(app).getUsername());

        logOutWith(display, R.id.accountForumLogoutButton);
    }

    @Test
    public void emailAccountShowsEmailAndLogsOut() throws Exception {
        // ID and username are "0" with an email set, the email-account case, which logs out
        // through its own button.
        new UserDataController(new UserDataModel("0", "0", "carol@example.com", "carol-pass"), app);
        Activity display = openAccount();
        // Only the paid store is checked for this account.
        assertTrue(new TicketsPaidController(app).getHasData());
        assertTrue(AppDriver.screenText(display).contains("carol@example.com"));
        logOutWith(display, R.id.accountEmailLogoutButton);
    }

    @Test
    public void refreshWithAReplyLackingTheUsernameKeepsTheName() throws Exception {
        new UserDataController(new UserDataModel("1001", "alice", "0", "alice-pass"), app);
        Activity display = openAccount();
        // the server answers a row without its username key
        new com.lorsavex.animeleagueeventsapp.tasks.TaskUpdateUsername(app) {
            @Override
            protected String doInBackground(String... params) {
                super.doInBackground(params);
                return "[{\"userid\":\"1001\"}]";
            }
        }.execute();
        // settle lets the task deliver the replaced reply before the name is checked in storage
        // and on screen.
        AppDriver.settle(display);
        assertEquals("alice", new UserDataController(app).getUsername());
        assertTrue(AppDriver.screenText(display).contains("alice"));
    }
}
