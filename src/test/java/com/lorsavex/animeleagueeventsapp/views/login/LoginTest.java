/*
 * Robolectric tests for the two login routes, a forum account and an email code, both started from
 * the drawer's account entry through openLogin. Each test first tries invalid input and checks the
 * toast text, that nothing was started and, for the forum route, that no user ID was stored. It
 * then logs in, opens AccountDisplay, and checks the stored user data through UserDataController.
 * Finally it launches home afresh and reads the Tickets tab, which shows account entries once a
 * user is logged in. The EventsServer returned by firstLaunchDone lets the email test read the
 * code it sent.
 */
package com.lorsavex.animeleagueeventsapp.views.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.lorsavex.animeleagueeventsapp.AppDriver;
import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.views.account.AccountDisplay;
import com.lorsavex.animeleagueeventsapp.views.account.AccountMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import eventsserver.EventsServer;

/** Log in from the drawer with a forum account or an email code; then the Tickets tab's account menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private EventsServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.firstLaunchDone();
    }

    /** Home -> drawer "Log In" -> AccountMain -> the given login button -> the login page. */
    static Activity openLogin(int button) throws Exception {
        Activity home = AppDriver.launch();
        NavigationView drawer = home.findViewById(R.id.home_drawer_view);
        drawer.getMenu().performIdentifierAction(R.id.home_drawer_account, 0);
        // AccountMain is started by the drawer entry and settled before its buttons are clicked.
        Activity accountMain = AppDriver.settle(AppDriver.follow());
        assertTrue(accountMain instanceof AccountMain);
        AppDriver.click(accountMain, button);
        return AppDriver.follow();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The Tickets tab of a freshly launched home screen. */
    private static String ticketsTab() throws Exception {
        Activity home = AppDriver.launch();
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_navigation_view)).setSelectedItemId(R.id.home_bottom_tickets);
        return AppDriver.screenText(AppDriver.settle(home));
    }

    @Test
    public void forumLogin() throws Exception {
        Activity login = openLogin(R.id.forumButton);
        assertTrue(login instanceof LoginForum);

        type(login, R.id.loginForumUsername, "alice");
        AppDriver.click(login, R.id.loginForumButton);
        // With a username but no password, the form is rejected before anything is sent.
        assertEquals("Please enter your forum user name and password.", ShadowToast.getTextOfLatestToast());

        type(login, R.id.loginForumPassword, "wrong");
        AppDriver.click(login, R.id.loginForumButton);
        assertEquals("Your login details were not accepted.", ShadowToast.getTextOfLatestToast());
        // After a rejected login no activity is started and the login screen stays open.
        assertNull(AppDriver.follow());
        assertFalse(login.isFinishing());
        // An empty user ID means the failed attempt stored nothing.
        assertEquals("", new UserDataController(login).getUserID());

        type(login, R.id.loginForumPassword, "alice-pass");
        AppDriver.click(login, R.id.loginForumButton);
        Activity display = AppDriver.follow();
        assertTrue(display instanceof AccountDisplay);
        assertTrue(AppDriver.screenText(display).contains("alice"));
        // A successful forum login stores the account's ID, which the test reads back through a
        // new UserDataController.
        assertEquals("1001", new UserDataController(login).getUserID());

        String tickets = ticketsTab();
        // After a forum login the Tickets tab shows all three ticket entries.
        assertTrue(tickets, tickets.contains("Buy Tickets") && tickets.contains("Unpaid Tickets") && tickets.contains("Your Tickets"));
    }

    @Test
    public void emailLogin() throws Exception {
        Activity login = openLogin(R.id.emailButton);
        assertTrue(login instanceof LoginEmail);

        AppDriver.click(login, R.id.loginEmailSendButton);
        // Asking for a code with no address shows a toast and does not contact the server.
        assertEquals("Please enter your email address.", ShadowToast.getTextOfLatestToast());

        type(login, R.id.loginEmailAddress, "carol@example.com");
        AppDriver.click(login, R.id.loginEmailButton);
        // The login button needs both the address and the code, so having only the address is
        // rejected.
        assertEquals("Please enter your email address and the code.", ShadowToast.getTextOfLatestToast());

        AppDriver.click(login, R.id.loginEmailSendButton);
        assertEquals("A code has been sent to your email.", ShadowToast.getTextOfLatestToast());
        // The test server keeps the last code it sent to each address, so the test can enter the
        // real code.
        String code = server.lastCodeSentTo("carol@example.com");

        // Ensures the wrong code always differs from the real one: if the real code is "000000",
        // "000001" is entered, and otherwise "000000" is.
        type(login, R.id.loginEmailCode, code.equals("000000") ? "000001" : "000000");
        AppDriver.click(login, R.id.loginEmailButton);
        assertEquals("Your login details were not accepted.", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.follow());
        assertFalse(login.isFinishing());

        type(login, R.id.loginEmailCode, code);
        AppDriver.click(login, R.id.loginEmailButton);
        Activity display = AppDriver.follow();
        assertTrue(display instanceof AccountDisplay);
        assertTrue(AppDriver.screenText(display).contains("carol@example.com"));
        // Email login stores the address itself as the user's email.
        assertEquals("carol@example.com", new UserDataController(login).getEmail());

        String tickets = ticketsTab();
        // This checks only that the unpaid and owned ticket entries are present after an email
        // login.
        assertTrue(tickets, tickets.contains("Unpaid Tickets") && tickets.contains("Your Tickets"));
    }
}
