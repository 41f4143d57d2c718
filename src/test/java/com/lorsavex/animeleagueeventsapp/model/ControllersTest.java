/*
 * Exercises the storage controllers of each model package against the Robolectric application's
 * files directory. A controller built with data writes that data, and one built with only a
 * Context reads back what was written; each test uses this to stand in for a restart. JSON-taking
 * controllers take the context first, while terms, settings and user controllers take the model
 * first. Fixtures come from ModelJson, and join packs several values into one assertion. The tests
 * cover empty storage, setters on empty controllers, file descriptors left open after saves,
 * read-back of each data kind, the regsID "0" ticket placeholder, and logout.
 */
package com.lorsavex.animeleagueeventsapp.model;

import static com.lorsavex.animeleagueeventsapp.model.ModelJson.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.lorsavex.animeleagueeventsapp.model.contact.*;
import com.lorsavex.animeleagueeventsapp.model.event.*;
import com.lorsavex.animeleagueeventsapp.model.news.*;
import com.lorsavex.animeleagueeventsapp.model.registrationsinformation.*;
import com.lorsavex.animeleagueeventsapp.model.settings.*;
import com.lorsavex.animeleagueeventsapp.model.terms.*;
import com.lorsavex.animeleagueeventsapp.model.tickets.*;
import com.lorsavex.animeleagueeventsapp.model.user.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;


/** What the background refresh stores, read back by a new controller as the screens do after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ControllersTest {
    /**
     * Every test hands this context to its controllers, which reach their stored files through it.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void nothingStoredMeansNoData() {
        // With nothing written, a context-only controller reports no data instead of failing.
        assertFalse(new EventActiveInformationController(ctx).getHasData());
        assertFalse(new EventSignupsController(ctx).getHasData());
        assertFalse(new EventTimetableController(ctx).getHasData());
        assertFalse(new AppNewsController(ctx).getHasData());
        RegistrationsInformationController registrations = new RegistrationsInformationController(ctx);
        assertFalse(registrations.getHasData());
        // Registrations differ from the rest: with nothing stored, the event list is null, not
        // empty.
        assertNull(registrations.getAllEvents());
        assertEquals("", new AppContactController(ctx).getContact().getContactPhone());
        UserDataController user = new UserDataController(ctx);
        // The user controller gives empty strings for missing fields, so four of them joined give
        // exactly three bars.
        assertEquals("|||", join(user.getUserID(), user.getUsername(), user.getEmail(), user.getPassword()));
        assertFalse(new TermsDataController(ctx).getTermsAccepted());
        assertFalse(new SettingsDataController(ctx).getSettingsPageLaunched());
        TicketsPaidController paid = new TicketsPaidController(ctx);
        TicketsPendingController pending = new TicketsPendingController(ctx);
        assertFalse(paid.getHasData() || pending.getHasData());
        // An unknown regsID gives an empty event code, so this concatenation is empty only if both
        // lookups are.
        assertEquals("", paid.getUniqueEventCodeString("5001") + pending.getUniqueEventCodeString("5002"));
        // The counts are summed, so both must be zero for this to pass.
        assertEquals(0, (int) paid.getNumberOfTickets("lagc27") + pending.getNumberOfTickets("lagc27"));
        // a download that gave nothing is stored as no data
        assertFalse(new AppNewsController(ctx, null).getHasData() || new EventActiveInformationController(ctx, null).getHasData()
                || new EventSignupsController(ctx, null).getHasData() || new EventTimetableController(ctx, null).getHasData()
                || new EventNewsController(ctx, null).getHasData());
        // With null JSON the contact controller still returns a model, whose phone is empty rather
        // than null.
        assertEquals("", new AppContactController(ctx, null).getContact().getContactPhone());
    }

    @Test
    public void dataSettersOnAControllerWithoutDataReportTheNewData() {
        AppNewsController appNews = new AppNewsController(ctx);
        // List.of is copied into a mutable ArrayList before it is handed to the setter.
        appNews.setNewsData(new ArrayList<>(List.of(new AppNewsModel())));
        EventActiveInformationController active = new EventActiveInformationController(ctx);
        active.setInformationData(new ArrayList<>(List.of(new EventActiveInformationModel())));
        EventSignupsController signups = new EventSignupsController(ctx);
        signups.setEventSignupsData(new ArrayList<>(List.of(new EventSignupsModel())));
        EventTimetableController timetable = new EventTimetableController(ctx);
        timetable.setTimetableData(new ArrayList<>(List.of(new EventTimetableModel())));
        EventNewsController eventNews = new EventNewsController(ctx);
        eventNews.setEventNewsData(new ArrayList<>(List.of(new EventNewsModel())));
        RegistrationsInformationController registrations = new RegistrationsInformationController(ctx);
        // Registrations take raw JSON through the setter, which parses it; the next checks read a
        // parsed field back through the same object.
        registrations.setRegistrationsJson(arr(registration("lagc27", "1")));
        assertTrue(appNews.getHasData() && active.getHasData() && signups.getHasData() && timetable.getHasData()
                && eventNews.getHasData() && registrations.getHasData());
        // NL is the eventNameLong that the registration fixture gives every entry.
        assertEquals("NL", registrations.getInformationString("eventNameLong", "lagc27"));

        TicketsPaidController paid = new TicketsPaidController(ctx);
        TicketsPendingController pending = new TicketsPendingController(ctx);
        // Tickets also take JSON through setters. The paid lookup of 5001 gives the fixture hash
        // H, and the pending lookup of 5002 gives its event code magc27.
        paid.setTicketsPaidJson(arr(ticket("5001", "lagc27", "1", "0")));
        pending.setTicketsPendingJson(arr(ticket("5002", "magc27", "0", "0")));
        assertEquals("H|magc27", join(paid.getHashString("5001"), pending.getUniqueEventCodeString("5002")));
    }

    @Test
    public void savesCloseTheirFiles() throws IOException {
        // Each data constructor writes its file at once. The objects are dropped because only the
        // open descriptors matter here.
        new EventActiveInformationController(ctx, arr(active("lagc27", "1")));
        new EventSignupsController(ctx, arr(signup("201", "lagc27")));
        new EventTimetableController(ctx, arr(timetable("101", "1")));
        // An empty JSON array is still saved, and its file has to be closed too.
        new EventNewsController(ctx, "[]");
        new AppNewsController(ctx, arr(appNews("1")));
        new AppContactController(ctx, arr("{'contactURL':'U','contactPhone':'P'}"));
        new RegistrationsInformationController(ctx, arr(registration("lagc27", "1")));
        new TermsDataController(new TermsDataModel(true), ctx);
        new SettingsDataController(new SettingsDataModel(true), ctx);
        new UserDataController(new UserDataModel("1001", "alice", "0", "alice-pass"), ctx);
        new TicketsPaidController(ctx, arr(ticket("5001", "lagc27", "1", "0")));
        new TicketsPendingController(ctx, arr(ticket("5002", "magc27", "0", "0")));
        // The QR controller is constructed and then also told to write its model explicitly.
        new TicketsQRController(ctx, "qr", "u", "#FFFFFF").writeTicketQRModel(new TicketsQRModel("qr", "u", "#FFFFFF"));
        // The path is made canonical so that it compares with the symlink targets read below,
        // which are resolved real paths.
        String files = ctx.getFilesDir().getCanonicalPath();
        // On Linux, /proc/self/fd holds one symbolic link per open descriptor of this process,
        // each pointing at the opened file.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            assertEquals(0, fds.filter(fd -> {
                try {
                    // This counts descriptors that still point inside the app's files directory;
                    // any left open by the saves above makes the count non-zero.
                    return Files.readSymbolicLink(fd).toString().startsWith(files);
                } catch (IOException e) {
                    // A descriptor closed between the listing and this read, or one whose link
                    // cannot be read, is not counted.
                    return false;
                }
            }).count());
        }
    }

    @Test
    public void eventDataSurvivesARestart() {
        // One event has flag 1 and the other flag 0, so each lookup can be checked against its own
        // entry's flag.
        new EventActiveInformationController(ctx, arr(active("lagc27", "1"), active("magc27", "0")));
        new EventSignupsController(ctx, arr(signup("201", "lagc27"), signup("203", "magc27")));
        // The timetable fixture hard-codes lagc27, so the second entry has that literal swapped to
        // put it under magc27.
        new EventTimetableController(ctx, arr(timetable("101", "1"), timetable("102", "1").replace("'lagc27'", "'magc27'")));
        new AppNewsController(ctx, arr(appNews("1"), appNews("2"), appNews("3")));
        new AppContactController(ctx, arr("{'contactURL':'U','contactPhone':'P'}"));

        EventActiveInformationController active = new EventActiveInformationController(ctx);
        assertTrue(active.getHasData());
        assertFalse(active.getEventInformation("magc27").getActiveHasTimetable());
        assertTrue(active.getEventInformation("lagc27").getActiveHasTimetable());
        // An unknown code gives a model with an empty unique code rather than null.
        assertEquals("", active.getEventInformation("xagc27").getEventUniqueCode());

        EventSignupsController signups = new EventSignupsController(ctx);
        assertTrue(signups.getHasData());
        assertEquals("203", signups.getEventSignups("magc27").get(0).getEventSignupsID());
        // An unknown code gives an empty list, not null.
        assertTrue(signups.getEventSignups("bagc27").isEmpty());

        EventTimetableController timetable = new EventTimetableController(ctx);
        assertTrue(timetable.getHasData());
        assertEquals("101", timetable.getEventTimetable("lagc27").get(0).getTimetableID());
        assertEquals("magc27", timetable.getEventFromID("102").getEventUniqueCode());
        // Rows for one event and area come back as maps. Their Time entry joins day, start and
        // end: Friday, 17:00 and 18:00 give "Friday 17:00 - 18:00".
        assertEquals("Friday 17:00 - 18:00", timetable.getAreaTimetable("lagc27", "Main Stage").get(0).get("Time"));

        AppNewsController appNews = new AppNewsController(ctx);
        assertTrue(appNews.getHasData());
        // Every news fixture has title T, so this shows that a lookup by ID 2 among three entries
        // finds one, not which one it finds.
        assertEquals("T", appNews.getAppNewsModel("2").getAppNewsTitle());

        // Phone P was written by the contact save above and is read back by a fresh controller.
        assertEquals("P", new AppContactController(ctx).getContact().getContactPhone());
    }

    @Test
    public void registrationsSurviveARestart() {
        // The data is saved through the setter of a context-only controller, so the setter has to
        // persist it as well.
        new RegistrationsInformationController(ctx).setRegistrationsJson(arr(registration("lagc27", "1"), registration("magc27", "0")));
        RegistrationsInformationController registrations = new RegistrationsInformationController(ctx);
        assertTrue(registrations.getHasData());
        // Both saved events come back from a fresh controller.
        assertEquals(2, registrations.getAllEvents().size());
        assertEquals("NL|magc27", join(registrations.getInformationString("eventNameLong", "magc27"),
                registrations.getInformationString("eventID", "magc27")));
        assertTrue(registrations.getInformationBoolean("eventHasFriday", "lagc27"));
        assertFalse(registrations.getInformationBoolean("eventHasFriday", "magc27"));
        // The fixture's integer eventVIPCost 8 is read back as the double 8.0.
        assertEquals(8.0, registrations.getInformationDouble("eventVIPCost", "lagc27"), 0);
        // For an unknown code, the string, boolean and double lookups fall back to empty, false
        // and 0.0, which join writes as "|false|0.0".
        assertEquals("|false|0.0", join(registrations.getInformationString("eventName", "xagc27"),
                registrations.getInformationBoolean("eventVIPStatus", "xagc27"),
                registrations.getInformationDouble("eventCostSunday", "xagc27")));
    }

    @Test
    public void ticketsSurviveARestartAndTheRegsIdZeroPlaceholderIsNoTickets() {
        // The same two-ticket array is stored as both paid and pending, so both lists hold regsIDs
        // 5001 and 5002.
        String two = arr(ticket("5001", "lagc27", "1", "0"), ticket("5002", "magc27", "0", "0"));
        new TicketsPaidController(ctx, two);
        new TicketsPendingController(ctx, two);
        TicketsPaidController paid = new TicketsPaidController(ctx);
        TicketsPendingController pending = new TicketsPendingController(ctx);
        assertTrue(paid.getHasData() && pending.getHasData());
        assertEquals("[5001, 5002]|[5001, 5002]", join(paid.getListRegsID(), pending.getListRegsID()));
        assertEquals("magc27|magc27|H", join(paid.getUniqueEventCodeString("5002"), pending.getUniqueEventCodeString("5002"),
                paid.getTicketModel("lagc27", "5001").getHash()));
        // Tickets are counted per event code: one for lagc27, none for bagc27, and one pending for
        // magc27.
        assertEquals("1|0|1", join(paid.getNumberOfTickets("lagc27"), paid.getNumberOfTickets("bagc27"), pending.getNumberOfTickets("magc27")));

        // Saving over tickets that are already stored still leaves data.
        assertTrue(new TicketsPaidController(ctx, arr(ticket("5003", "bagc27", "0", "0"))).getHasData());
        assertTrue(new TicketsPaidController(ctx).getHasData());
        // A lone ticket whose regsID is "0" counts as no tickets: after it is saved, both
        // controllers report no data and an empty regsID list.
        new TicketsPaidController(ctx, arr(ticket("0", "0", "0", "0")));
        new TicketsPendingController(ctx, arr(ticket("0", "0", "0", "0")));
        assertFalse(new TicketsPaidController(ctx).getHasData() || new TicketsPendingController(ctx).getHasData());
        assertTrue(new TicketsPaidController(ctx).getListRegsID().isEmpty() && new TicketsPendingController(ctx).getListRegsID().isEmpty());
    }

    @Test
    public void accountAndFirstLaunchFlagsSurviveARestartAndLogoutResetsTickets() {
        new TermsDataController(new TermsDataModel(true), ctx);
        new SettingsDataController(new SettingsDataModel(true), ctx);
        assertTrue(new TermsDataController(ctx).getTermsAccepted());
        assertTrue(new SettingsDataController(ctx).getSettingsPageLaunched());
        // The setter on a fresh controller persists the change, as another fresh controller then
        // reads false.
        new TermsDataController(ctx).setTermsAccepted(false);
        assertFalse(new TermsDataController(ctx).getTermsAccepted());

        new UserDataController(new UserDataModel("1001", "alice", "0", "alice-pass"), ctx);
        // Only the username changes; ID, email and password stay as first saved.
        new UserDataController(ctx).setUserName("alicia");
        UserDataController user = new UserDataController(ctx);
        assertEquals("1001|alicia|0|alice-pass", join(user.getUserID(), user.getUsername(), user.getEmail(), user.getPassword()));

        new TicketsPaidController(ctx, arr(ticket("5001", "lagc27", "1", "0")));
        new TicketsPendingController(ctx, arr(ticket("5002", "magc27", "0", "0")));
        // logout clears the stored account and also resets both ticket stores; the checks below
        // read both through new controllers.
        user.logout();
        user = new UserDataController(ctx);
        assertEquals("|||", join(user.getUserID(), user.getUsername(), user.getEmail(), user.getPassword()));
        TicketsPaidController paid = new TicketsPaidController(ctx);
        TicketsPendingController pending = new TicketsPendingController(ctx);
        // both now hold the bundled GetTicketExample.json, one placeholder ticket with regsID "0"
        assertTrue(paid.getTicketsPaidJson().contains("\"regsID\": \"0\"") && pending.getTicketsPendingJson().contains("\"regsID\": \"0\""));
        assertFalse(paid.getHasData() || pending.getHasData());
        // Because the placeholder counts as no tickets, the events that had tickets before logout
        // now count zero.
        assertEquals(0, (int) paid.getNumberOfTickets("lagc27") + pending.getNumberOfTickets("magc27"));
    }
}
