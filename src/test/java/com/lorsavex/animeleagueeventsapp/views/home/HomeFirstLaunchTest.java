/*
 * A single Robolectric test walks the app's first-run gate from start to finish using AppDriver.
 * Only the server is set up here, with no firstLaunchDone, so the launch starts out at the terms
 * screen. Leaving the terms with back starts nothing and changes nothing stored, so the next
 * launch shows the terms again. Accepting the terms leads through HomeActivity to the settings
 * page and then to the events list. After that, a launch shows the list directly and starts no
 * other activity.
 */
package com.lorsavex.animeleagueeventsapp.views.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lorsavex.animeleagueeventsapp.AppDriver;
import com.lorsavex.animeleagueeventsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first run shows the terms, then the settings page once, then the events list. */
@RunWith(RobolectricTestRunner.class)
public class HomeFirstLaunchTest {

    @Test
    public void termsThenSettingsOnceThenEvents() throws Exception {
        AppDriver.server();
        // On first run HomeActivity finishes straight away and hands over to the terms screen.
        assertTrue(AppDriver.launch().isFinishing());
        Activity terms = AppDriver.follow();
        assertTrue(terms instanceof HomeTermsConditionsAgreement);
        String text = AppDriver.screenText(terms);
        assertTrue(text, text.contains("Terms of Use") && text.contains("By using this app you agree to these terms."));

        // leaving the terms with back accepts nothing: the next start shows them again
        terms.onBackPressed();
        AppDriver.settle(terms);
        assertTrue(terms.isFinishing());
        // Null here means back from the terms started no activity, so the app simply closes.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(AppDriver.launch().isFinishing());
        terms = AppDriver.follow();
        assertTrue(terms instanceof HomeTermsConditionsAgreement);

        AppDriver.click(terms, R.id.termsAcceptButton);
        assertTrue(terms.isFinishing());
        assertTrue(AppDriver.follow().isFinishing()); // HomeActivity hands over to the settings page
        Activity settings = AppDriver.follow();
        assertTrue(settings instanceof HomeSettings);
        AppDriver.click(settings, R.id.settingsContinueButton);
        // Continue on the settings page is what finally opens the events list for good.
        Activity home = AppDriver.follow();
        assertTrue(home instanceof HomeActivity);
        assertFalse(home.isFinishing());
        assertTrue(AppDriver.screenText(home).contains("London Anime & Gaming Con"));

        // a later start goes straight to the events list
        home = AppDriver.launch();
        assertFalse(home.isFinishing());
        // Null means this launch did not redirect anywhere.
        assertNull(AppDriver.follow());
        text = AppDriver.screenText(home);
        assertTrue(text, text.contains("Upcoming Events") && text.contains("Bristol Anime & Gaming Con"));
    }
}
