/*
 * Checks the theme EventColours gives for an event's pages, using the test application's
 * resources. A location code it knows gives that event's full theme, and an unknown code gives the
 * hub theme. One colours object is used for both calls, so the second set of checks also shows
 * that setting a new city replaces every value from the first.
 */
package com.lorsavex.animeleagueeventsapp.constants;

import static org.junit.Assert.*;

import android.content.Context;

import com.lorsavex.animeleagueeventsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city theme of an event's pages: a known location code, then an unknown one replacing it. */
@RunWith(RobolectricTestRunner.class)
public class EventColoursTest {

    @Test
    public void knownCodeGivesItsThemeAndAnUnknownOneTheHubTheme() {
        Context ctx = RuntimeEnvironment.getApplication();
        EventColours colours = new EventColours(ctx);
        colours.setEventCity("lagc");
        // Joining the six strings with | lets one comparison cover title, toolbar, both gradient
        // stops, background and toolbar text, in that order.
        assertEquals("London Anime & Gaming Con|#7C26CB|#660060|#D4066A|#f6ebff|#FFFFFF", String.join("|", colours.getEventTitle(),
                colours.getToolbarColour(), colours.getGradientOneColour(), colours.getGradientTwoColour(),
                colours.getBackgroundColour(), colours.getToolbarTextColour()));
        // The status bar is compared as a colour int resolved from resources rather than as a hex
        // string.
        assertEquals(ctx.getResources().getColor(R.color.purpleStatusBar), (int) colours.getStatusBarColour());
        assertEquals(R.drawable.logo_london, (int) colours.getEventLogo());

        // The same code in upper case is not matched, so the lookup is case-sensitive and falls
        // back to the hub theme.
        colours.setEventCity("LAGC");
        assertEquals("Convention Hub|#006BDD|#006BDD|#006BDD|#EBFAFF|#FFFFFF", String.join("|", colours.getEventTitle(),
                colours.getToolbarColour(), colours.getGradientOneColour(), colours.getGradientTwoColour(),
                colours.getBackgroundColour(), colours.getToolbarTextColour()));
        assertEquals(ctx.getResources().getColor(R.color.blueStatusBar), (int) colours.getStatusBarColour());
        assertEquals(R.drawable.logo_lorsavex, (int) colours.getEventLogo());
    }
}
