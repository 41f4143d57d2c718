/*
 * Exercises the older ticket screens in the ticketsoldsystem package, which a logged-in account
 * reaches by going back from the Unpaid screen to a HomeActivity started with the extra
 * load=tickets. oldMenu builds that path, getTicket opens the event list and taps Get Ticket on
 * one row, and register fills in the form and returns whatever activity the submit started. The
 * tests cover form validation, a new ticket showing in the old Unpaid list, the limit of six
 * tickets per event, a refused registration, an account stored with an email, and recreation of
 * the QR and payment screens.
 */
package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The old-style ticket pages, reached with load=tickets (back from Unpaid) while logged in. */
@RunWith(RobolectricTestRunner.class)
public class TicketsRegisterFormTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppDriver.firstLaunchDone();
        // Account 1001 is stored for every test. The email test stores a different account over
        // it.
        new UserDataController(new UserDataModel("1001", "alice", "0", "alice-pass"), ctx);
        TicketsPendingViewMain.clickedEventCode = "";
        TicketsPendingViewMain.clickedRegsID = "";
        // Both packages have a TicketsPendingViewMain with these statics. The unqualified names
        // above are this package's class, and these are the tickets package's class, so both are
        // reset.
        com.lorsavex.animeleagueeventsapp.views.tickets.TicketsPendingViewMain.clickedEventCode = "";
        com.lorsavex.animeleagueeventsapp.views.tickets.TicketsPendingViewMain.clickedRegsID = "";
    }

    /** Tickets tab, Unpaid, back: HomeActivity again with load=tickets. */
    private Activity oldMenu() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.click(home, R.id.home_bottom_tickets);
        AppDriver.click(home, R.id.ticketsMainUnpaidButton);
        AppCompatActivity unpaid = (AppCompatActivity) AppDriver.follow();
        // Going back from the Unpaid screen starts HomeActivity again, carrying load=tickets,
        // instead of only finishing.
        unpaid.onBackPressed();
        Activity menu = AppDriver.follow();
        assertEquals("tickets", menu.getIntent().getStringExtra("load"));
        // follow has already taken that start, so any second start of home would still be queued
        // and fail this check.
        assertNull("home started once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return menu;
    }

    private static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** From the menu, Buy Tickets then Get Ticket on the event in the given row. */
    private Activity getTicket(Activity menu, int row) throws Exception {
        // ticketsMainNewButton is the logged-in Buy Tickets button, separate from the no-login
        // one.
        AppDriver.click(menu, R.id.ticketsMainNewButton);
        Activity list = AppDriver.follow();
        assertTrue(list instanceof TicketsRegisterListViewMain);
        // Rows count from zero: row 0 is lagc27 and row 2 is bagc27, as the event codes checked in
        // the tests show.
        rows(list, R.id.rvTicketsRegisterListEvents).getChildAt(row).findViewById(R.id.ticketRegisterListButton).performClick();
        // Returns the list rather than the form, so callers can check whether it stayed open or
        // showed a dialog. A started form is then taken with follow.
        return AppDriver.settle(list);
    }

    /**
     * option is a checkbox view id, or 0 to tick nothing. The result is the activity the submit
     * started, or null when the form refused the submission.
     */
    private static Activity register(Activity form, String name, int option) throws Exception {
        ((EditText) form.findViewById(R.id.ticketRegisterFormFullName)).setText(name);
        if (option != 0) {
            ((CheckBox) form.findViewById(option)).setChecked(true);
        }
        AppDriver.click(form, R.id.ticketRegisterFormButton);
        return AppDriver.follow();
    }

    @Test
    public void registerATicketThenFindItUnpaid() throws Exception {
        Activity menu = oldMenu();
        getTicket(menu, 2);
        Activity form = AppDriver.follow();
        assertTrue(form instanceof TicketsRegisterForm);
        // Row 2 passes the event code bagc27 to the form.
        assertEquals("bagc27", form.getIntent().getStringExtra("EVENT_CODE"));
        String shown = AppDriver.screenText(form);
        assertTrue(shown, shown.contains("Bristol Anime & Gaming Con 2027"));
        assertTrue(shown, shown.contains("Sunday \u00a315.00") && shown.contains("Priority \u00a35.00"));
        // The form must show only this event's Sunday and Priority options with their costs. Full
        // entry, Saturday and VIP must be absent.
        assertFalse(shown, shown.contains("Full entry") || shown.contains("Saturday") || shown.contains("VIP"));

        // refused: an empty name, then no option; nothing is sent
        assertNull(register(form, "  ", R.id.ticketRegisterFormSunday));
        assertEquals("Please enter the full name for the ticket.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.ticketRegisterFormSunday)).setChecked(false);
        assertNull(register(form, "Alice Example", 0));
        assertEquals("Please choose at least one ticket option.", ShadowToast.getTextOfLatestToast());

        Activity payment = register(form, "Alice Example", R.id.ticketRegisterFormSunday);
        assertTrue(payment instanceof TicketsBuyPaymentDisplay);
        assertTrue(AppDriver.screenText(payment).contains("Bristol Anime & Gaming Con 2027"));

        // old Unpaid list: 5002 and the new ticket, and nothing else
        AppDriver.click(menu, R.id.ticketsMainUnpaidButton);
        Activity unpaid = AppDriver.follow();
        assertTrue(unpaid instanceof TicketsPendingViewMain);
        RecyclerView pending = rows(unpaid, R.id.rvTicketsPending);
        // Two pending tickets are expected: 5002, held from before, and the one just registered.
        assertEquals(2, pending.getAdapter().getItemCount());
        shown = AppDriver.visibleText(pending);
        assertTrue(shown, shown.contains("Manchester Anime & Gaming Con 2027"));
        assertTrue(shown, shown.contains("Bristol Anime & Gaming Con 2027") && shown.contains("Sunday x 1 Standard") && shown.contains("Pay \u00a315"));

        // old Your Tickets and QR view
        AppDriver.click(menu, R.id.ticketsMainViewTicketsButton);
        // The first paid row is ticket 5001, which account 1001 already held.
        rows(menu, R.id.rvTicketsPaid).getChildAt(0).findViewById(R.id.ticketsPaidViewButton).performClick();
        Activity qr = AppDriver.follow();
        assertTrue(qr instanceof TicketsViewQR);
        shown = AppDriver.screenText(qr);
        assertTrue(shown, shown.contains("Alice Example") && shown.contains("lagc27#5001"));
        // The cast throws if the QR image is not a bitmap drawable, so this also checks the
        // drawable type.
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ticketQRImage)).getDrawable()).getBitmap());
    }

    @Test
    public void atMostSixTicketsAnEvent() throws Exception {
        // alice holds the paid lagc27 ticket 5001; five more make six
        Activity menu = oldMenu();
        for (int i = 0; i < 5; i++) {
            getTicket(menu, 0);
            Activity form = AppDriver.follow();
            assertTrue(register(form, "Guest " + i, R.id.ticketRegisterFormSaturday) instanceof TicketsBuyPaymentDisplay);
        }
        // The sixth Get Ticket does not open the form: follow finds nothing started, and the list
        // stays open with a limit dialog.
        Activity list = getTicket(menu, 0);
        assertNull(AppDriver.follow());
        assertFalse(list.isFinishing());
        android.app.AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(limit.isShowing());
        assertTrue(shadowOf(limit).getMessage().toString().contains("limit of 6 tickets for London AGC"));

        // a form opened anyway (stale ticket data) is refused by the server
        Intent open = new Intent(ctx, TicketsRegisterForm.class).putExtra("EVENT_CODE", "lagc27");
        // Building the form directly skips the list's limit check, so the refusal can only come
        // from the registration reply.
        Activity form = AppDriver.settle(Robolectric.buildActivity(TicketsRegisterForm.class, open).setup().get());
        assertNull(register(form, "Guest 6", R.id.ticketRegisterFormSaturday));
        assertEquals("Your ticket could not be registered.", ShadowToast.getTextOfLatestToast());
        // After the refusal the submit button is enabled again, so the user can retry.
        assertTrue(form.findViewById(R.id.ticketRegisterFormButton).isEnabled());
    }

    @Test
    public void forumAccountWithAnEmailRegisters() throws Exception {
        // stored as dave's forum log in stores it: forum ID and email
        new UserDataController(new UserDataModel("1003", "dave", "dave@example.com", "dave-pass"), ctx);
        // The app is launched so the stored account is picked up before the form is built
        // directly.
        AppDriver.launch();
        Intent open = new Intent(ctx, TicketsRegisterForm.class).putExtra("EVENT_CODE", "bagc27");
        Activity form = AppDriver.settle(Robolectric.buildActivity(TicketsRegisterForm.class, open).setup().get());
        assertTrue(register(form, "Dave Example", R.id.ticketRegisterFormSunday) instanceof TicketsBuyPaymentDisplay);
    }

    @Test
    public void oldTicketScreensKeepTheirTicketWhenRecreated() throws Exception {
        AppDriver.launch();
        // Unlike the test in the tickets package, this passes SOURCE_LOCATION your_tickets to the
        // QR screen.
        Intent open = new Intent(ctx, TicketsViewQR.class).putExtra("REGS_ID", "5001").putExtra("EVENT_UNIQUE_CODE", "lagc27").putExtra("SOURCE_LOCATION", "your_tickets");
        Activity qr = Robolectric.buildActivity(TicketsViewQR.class, open).setup().recreate().get();
        assertTrue(AppDriver.screenText(qr).contains("lagc27#5001"));

        open = new Intent(ctx, TicketsBuyPaymentDisplay.class).putExtra("REGS_ID", "5002").putExtra("EVENT_UNIQUE_CODE", "magc27");
        Activity payment = Robolectric.buildActivity(TicketsBuyPaymentDisplay.class, open).setup().recreate().get();
        // The payment screen must survive recreation without finishing, and it must still show its
        // event from the extras.
        assertFalse(payment.isFinishing());
        assertTrue(AppDriver.screenText(payment).contains("Manchester Anime & Gaming Con 2027"));
    }
}
