/*
 * Feeds each JSON processor strings built by ModelJson and checks the parsed models directly,
 * without any storage. Together the tests pin the parsing rules: every field is read from its key,
 * and boolean fields are true only for the string "1". A malformed entry is skipped while the rest
 * of its array is kept, and null or non-JSON input gives an empty result. Contact reads only a
 * complete first entry, and user data is valid only when it parses and not all of its fields are
 * "0".
 */
package com.lorsavex.animeleagueeventsapp.model;

import static com.lorsavex.animeleagueeventsapp.model.ModelJson.*;
import static org.junit.Assert.*;

import com.lorsavex.animeleagueeventsapp.model.contact.*;
import com.lorsavex.animeleagueeventsapp.model.event.*;
import com.lorsavex.animeleagueeventsapp.model.news.*;
import com.lorsavex.animeleagueeventsapp.model.registrationsinformation.*;
import com.lorsavex.animeleagueeventsapp.model.tickets.*;
import com.lorsavex.animeleagueeventsapp.model.user.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The JSON rules the background refresh and the logins rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProcessorsTest {

    @Test
    public void goodJsonFillsEveryFieldFromItsKey() {
        EventActiveInformationModel a = new EventActiveInformationProcessor(arr(active("lagc27", "1"))).getEventActiveInformationList().get(0);
        // A flag of "1" becomes true, and numeric IDs and positions come out as their number text.
        assertEquals("7|lagc27|con|lagc|N|A|D|W|M|2027-03-19|true|true|2", join(a.getActiveID(), a.getEventUniqueCode(), a.getActiveType(),
                a.getActiveLocationCode(), a.getActiveName(), a.getActiveAddress(), a.getActiveDates(), a.getActiveWebsite(),
                a.getActiveMapURL(), a.getActiveStartDate(), a.getActiveHasTimetable(), a.getActiveDisplayInformaton(), a.getActiveDisplayPosition()));
        EventTimetableModel t = new EventTimetableProcessor(arr(timetable("101", "1"))).getEventTimetableList().get(0);
        assertEquals("101|lagc27|Friday|2027-03-19|Main Stage|17:00|18:00|N|D|true|3", join(t.getTimetableID(), t.getEventUniqueCode(),
                t.getTimetableDay(), t.getTimetableDate(), t.getTimetableArea(), t.getTimetableStartTime(), t.getTimetableEndTime(),
                t.getTimetableEventName(), t.getTimetableDescription(), t.getTimetableActive(), t.getTimetablePosition()));
        EventSignupsModel s = new EventSignupsProcessor(arr(signup("201", "lagc27"))).getEventSignupsList().get(0);
        assertEquals("201|lagc27|T|Sat|14:00|U", join(s.getEventSignupsID(), s.getEventUniqueCode(), s.getSignupsTitle(),
                s.getEventSignupsDay(), s.getEventSignupsTime(), s.getEventSignupsURL()));
        AppNewsModel p = new AppNewsProcessor(arr(appNews("1"))).getAppNewsList().get(0);
        assertEquals("1|T|D|2027-01-01|10:00", join(p.getAppNewsID(), p.getAppNewsTitle(), p.getAppNewsDescription(),
                p.getAppNewsDate(), p.getAppNewsTime()));
        RegistrationsInformationModel r = new RegistrationsInformationProcessor(arr(registration("lagc27", "1")))
                .getRegistrationsInformationModelArrayList().get(0);
        // Integer cost fields come back as doubles, so 1 is read as 1.0.
        assertEquals("4|lagc27|N|NL|DS|S|E|lagc|A|DE|W|P|true|true|true|true|1.0|2.0|3.0|4.0|5.0|6.0|7.0|8.0", join(r.getEventID(),
                r.getEventUniqueCode(), r.getEventName(), r.getEventNameLong(), r.getEventDatesString(), r.getEventStartDate(),
                r.getEventEndDate(), r.getEventLocationCode(), r.getEventAddress(), r.getEventDescriptionShort(), r.getEventWebsite(),
                r.getEventPaymentDeadline(), r.getEventVIPStatus(), r.getEventHasFullEntry(), r.getEventHasFriday(),
                r.getEventHasSaturday(), r.getEventCostPriority(), r.getEventCostFullEntry(), r.getEventCostFriday(),
                r.getEventCostSaturday(), r.getEventCostSunday(), r.getEventTShirtCost(), r.getEventGiftCardCost(), r.getEventVIPCost()));
        TicketsModel k = new TicketsProcessor(arr(ticket("5001", "lagc27", "1", "2027-03-21"))).getTicketsModelArrayList().get(0);
        // Start and end dates are parsed, then formatted back with the model's own date format for
        // the comparison.
        assertEquals("5001|lagc27|lagc|H|PH|NL|DS|W|F|1|2|3|4|true|true|20.5|2027-03-19|2027-03-21", join(k.getRegsID(),
                k.getEventUniqueCode(), k.getEventLocationCode(), k.getHash(), k.getPaymentHash(), k.getEventNameLong(),
                k.getEventDatesString(), k.getEventWebsite(), k.getFullname(), k.getFullEntry(), k.getFriday(), k.getSaturday(),
                k.getSunday(), k.getVip(), k.getPriority(), k.getRemainingCost(), k.getTicketDateFormat().format(k.getEventStartDate()),
                k.getTicketDateFormat().format(k.getEventEndDate())));
        // a missing end date "0" falls back to 2021-01-02
        k = new TicketsProcessor(arr(ticket("5001", "lagc27", "1", "0"))).getTicketsModelArrayList().get(0);
        assertEquals("2021-01-02", k.getTicketDateFormat().format(k.getEventEndDate()));
    }

    @Test
    public void flagsAreTrueOnlyForTheExactStringOne() {
        // "true" is tried as well as "0", showing that a JSON-style true spelling does not count
        // either.
        for (String flag : new String[] {"0", "true"}) {
            EventActiveInformationModel a = new EventActiveInformationProcessor(arr(active("lagc27", flag))).getEventActiveInformationList().get(0);
            // The flag is the assertion message, so a failure shows which input broke the rule.
            assertFalse(flag, a.getActiveHasTimetable() || a.getActiveDisplayInformaton());
            assertFalse(flag, new EventTimetableProcessor(arr(timetable("101", flag))).getEventTimetableList().get(0).getTimetableActive());
            RegistrationsInformationModel r = new RegistrationsInformationProcessor(arr(registration("lagc27", flag)))
                    .getRegistrationsInformationModelArrayList().get(0);
            assertFalse(flag, r.getEventVIPStatus() || r.getEventHasFullEntry() || r.getEventHasFriday() || r.getEventHasSaturday());
            TicketsModel k = new TicketsProcessor(arr(ticket("5001", "lagc27", flag, "0"))).getTicketsModelArrayList().get(0);
            assertFalse(flag, k.getVip() || k.getPriority());
        }
    }

    @Test
    public void badEntryIsLeftOutAndTheEntriesAfterItAreKept() {
        String noKey = "{'x':'1'}";
        // The middle entry gets a non-numeric activeID; a size of 2 means the first and third
        // entries survive.
        assertEquals(2, new EventActiveInformationProcessor(arr(active("a", "1"), active("b", "1").replace("'activeID':7", "'activeID':'x'"),
                active("c", "1"))).getEventActiveInformationList().size());
        // ":3}" matches only timetablePosition, the last field, turning it into the string x.
        assertEquals(2, new EventTimetableProcessor(arr(timetable("1", "1"), timetable("2", "1").replace(":3}", ":'x'}"),
                timetable("3", "1"))).getEventTimetableList().size());
        // An entry that has none of the expected keys is dropped.
        assertEquals(2, new EventSignupsProcessor(arr(signup("1", "a"), noKey, signup("3", "a"))).getEventSignupsList().size());
        // A missing appNewsActive key alone is enough to drop the entry.
        assertEquals(2, new AppNewsProcessor(arr(appNews("1"), appNews("2").replace("'appNewsActive':'1',", ""), appNews("3")))
                .getAppNewsList().size());
        // ":8}" matches eventVIPCost, the last field.
        assertEquals(2, new RegistrationsInformationProcessor(arr(registration("a", "1"), registration("b", "1").replace(":8}", ":'x'}"),
                registration("c", "1"))).getRegistrationsInformationModelArrayList().size());
        // A non-numeric sunday count drops only that ticket.
        assertEquals(2, new TicketsProcessor(arr(ticket("1", "a", "1", "0"), ticket("2", "a", "1", "0").replace("'sunday':4", "'sunday':'x'"),
                ticket("3", "a", "1", "0"))).getTicketsModelArrayList().size());
    }

    @Test
    public void nullAndNonJsonGiveAnEmptyResult() {
        // lists runs every processor on one input in a fixed order, with registrations at index 4.
        List<?>[] fromNull = lists(null), fromBad = lists("<html>error</html>");
        for (int i = 0; i < 6; i++) {
            assertTrue(fromBad[i].isEmpty());
            assertTrue(i == 4 ? fromNull[i] == null : fromNull[i].isEmpty()); // registrations: null until some JSON is parsed
        }
        // Null contact JSON gives an empty URL and phone, which join writes as a single bar.
        assertEquals("|", join(new AppContactProcessor(null).getAppContact().getContactURL(), new AppContactProcessor(null).getAppContact().getContactPhone()));
        // A non-JSON user reply gives four empty fields.
        UserDataModel user = new UserDataProcessor("<html>error</html>").getUserData();
        assertEquals("|||", join(user.getUserID(), user.getUsername(), user.getEmail(), user.getPassword()));
    }

    @Test
    public void contactReadsOnlyTheFirstEntryAndAllOrNothing() {
        // Only the first entry is read; the second entry's X and Y are ignored.
        AppContactModel c = new AppContactProcessor(arr("{'contactURL':'U','contactPhone':'P'}", "{'contactURL':'X','contactPhone':'Y'}"))
                .getAppContact();
        assertEquals("U|P", join(c.getContactURL(), c.getContactPhone()));
        // An empty array, non-JSON text and an entry without contactPhone each leave both fields
        // empty; nothing is filled in part.
        for (String bad : new String[] {"[]", "oops", arr("{'contactURL':'U'}")}) {
            c = new AppContactProcessor(bad).getAppContact();
            assertEquals(bad, "|", join(c.getContactURL(), c.getContactPhone()));
        }
    }

    @Test
    public void userDataIsRefusedWhenEveryFieldIsZeroOrTheReplyDoesNotParse() {
        // An email of "0" with the other fields set is valid, and the "0" is kept as given.
        UserDataProcessor alice = new UserDataProcessor(arr("{'email':'0','username':'alice','forumID':'1001','password':'pw'}"));
        UserDataModel user = alice.getUserData();
        assertEquals("1001|alice|0|pw", join(user.getUserID(), user.getUsername(), user.getEmail(), user.getPassword()));
        assertTrue(alice.dataIsValid());
        // Email alone, with every other field "0", is still valid.
        assertTrue(new UserDataProcessor(arr("{'email':'c@x','username':'0','forumID':'0','password':'0'}")).dataIsValid());
        // All four fields "0" is refused.
        assertFalse(new UserDataProcessor(arr("{'email':'0','username':'0','forumID':'0','password':'0'}")).dataIsValid());
        // Also refused: non-JSON text, an empty array, and an entry that has no password key.
        for (String bad : new String[] {"<html>error</html>", "[]", arr("{'email':'c@x','username':'carol','forumID':'1003'}")}) {
            assertFalse(bad, new UserDataProcessor(bad).dataIsValid());
        }
    }

    /**
     * The order of this array matters: the null-input test treats index 4 as registrations.
     */
    private static List<?>[] lists(String json) {
        return new List<?>[] {new EventActiveInformationProcessor(json).getEventActiveInformationList(),
                new EventTimetableProcessor(json).getEventTimetableList(), new EventSignupsProcessor(json).getEventSignupsList(),
                new AppNewsProcessor(json).getAppNewsList(),
                new RegistrationsInformationProcessor(json).getRegistrationsInformationModelArrayList(),
                new TicketsProcessor(json).getTicketsModelArrayList()};
    }
}
