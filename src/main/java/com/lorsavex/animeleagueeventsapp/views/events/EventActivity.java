/*
 * Hosts one event's screens: a single frame whose content is swapped by a bottom navigation bar
 * between a signups list, a timetable, a map, a travel page and a tickets web view. The event is
 * picked by a unique code from the launch extras or the saved state, and an information controller
 * turns that code into the model that supplies the website, map URL, timetable flag and name.
 * Every screen change goes through loadFragment, which first empties the back stack so the frame
 * holds one tagged fragment, then sets the static visibility flags that reloadActivity later
 * reads. Back presses either return to the home activity or fall back to the tickets view,
 * depending on the current fragment tag and a static flag.
 */
package com.lorsavex.animeleagueeventsapp.views.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.assetcode.OnFragmentInteractionListener;
import com.lorsavex.animeleagueeventsapp.model.event.EventActiveInformationController;
import com.lorsavex.animeleagueeventsapp.model.event.EventActiveInformationModel;
import com.lorsavex.animeleagueeventsapp.views.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class EventActivity extends AppCompatActivity implements OnFragmentInteractionListener {

    /**
     * Static, so it is shared by every instance of this activity. It is assigned in onCreate only
     * after a valid event code is found, and stays null before that; loadFragment checks for null,
     * but popEveryFragment and the back handlers do not.
     */
    private static FragmentManager fragmentManagerEventsActivity;
    private EventActiveInformationController eventActiveInformationController;
    private EventActiveInformationModel eventActiveInformationModel;
    /**
     * Holds the launch extras when the activity starts fresh, or an empty bundle after a restore;
     * onSaveInstanceState reads the "load" value from it.
     */
    public Bundle eventBundle;
    public Context applicationContext;
    /**
     * Event code used to look up the model and passed to the timetable fragment. A null or empty
     * value sends the user back to the home activity in onCreate.
     */
    public String eventUniqueCode;
    /**
     * Set in the constructor, so getInstance returns the most recently constructed EventActivity,
     * not necessarily the one on screen.
     */
    public static EventActivity instance;

    public EventActivity() {
        instance = this;
    }

    /**
     * Static lifecycle flag: set true in onCreate, onStart, onRestart and onResume, and false in
     * onDestroy and on every exit path that finishes the activity.
     */
    public static Boolean isActive = false;
    /**
     * When true, the next back press leaves for the home activity. loadFragment resets it to false
     * on each load.
     */
    public static Boolean backStackPoppedOnce = false;

    private TextView eventsToolbarTitle;

    /**
     * Tags given to both the fragment transaction and its back stack entry. The back handlers read
     * them back through findFragmentById to decide what to do.
     */
    public static final String TAG_TICKETS = "ticketsFragment";
    public static final String TAG_MAPS = "mapsFragment";
    public static final String TAG_TRAVEL = "travelFragment";
    public static final String TAG_SIGNUPS = "signupsFragment";
    public static final String TAG_TIMETABLE = "timetableFragment";
    /**
     * Static flags saying which screen is shown. loadFragment sets them from the tag, at most one
     * true at a time, and reloadActivity uses them to rebuild that screen; the tickets tag sets
     * the news flag.
     */
    public static Boolean newsFragmentVisible = false;
    public static Boolean signupsFragmentVisible = false;
    public static Boolean timetableFragmentVisible = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme through the app-wide default night mode, so it affects other
        // activities as well.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Registered with the dispatcher below and tied to this activity's lifecycle. Its logic
        // matches the onBackPressed override further down.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event

                if(backStackPoppedOnce){
                    // Leaving: the flag is cleared before the home activity starts and this one
                    // finishes.
                    isActive = false;
                    Intent intent=new Intent(applicationContext,HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Reads the tag of whatever fragment currently fills the frame; this needs the
                    // fragment manager to be set and a fragment to be present.
                    String fragmentName = fragmentManagerEventsActivity.findFragmentById(R.id.eventsFrame).getTag();
                    // The tag is compared by reference. A fragment loaded through loadFragment
                    // with TAG_TICKETS has that same string object as its tag, so back from the
                    // tickets view leaves the event.
                    if(fragmentName == TAG_TICKETS) {
                        isActive = false;
                        Intent intent=new Intent(applicationContext,HomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // A fragment tagged "EventSignupWithURL" returns to the plain signups
                        // list, and the signups tab is highlighted to match.
                        if (fragmentName == "EventSignupWithURL"){
                            backStackPoppedOnce = false;
                            popEveryFragment();
                            loadFragment(new EventSignupsFragment(), TAG_SIGNUPS);
                            BottomNavigationView bottomNavEventsToolbar = findViewById(R.id.events_bottom_navigation_view);

                            bottomNavEventsToolbar.setSelectedItemId((R.id.events_bottom_signups));
                            newsFragmentVisible = false;
                            signupsFragmentVisible = true;
                            timetableFragmentVisible = false;

                        } else {
                            // Any other screen falls back to the tickets web view instead of
                            // leaving. loadFragment below clears this flag again, so the next back
                            // press is decided by the tickets tag check above.
                            backStackPoppedOnce = true;
                            popEveryFragment();

                            Bundle webViewBundle = new Bundle();
                            // The registration page path is appended directly to the event's base
                            // website, with no separator added.
                            webViewBundle.putString("URL", eventActiveInformationModel.getActiveWebsite() + "register.php?action=nologin");

                            final EventWebViewFragment eventWebViewFragment = new EventWebViewFragment();
                            eventWebViewFragment.setArguments(webViewBundle);

                            loadFragment(eventWebViewFragment, TAG_TICKETS);

                            BottomNavigationView bottomNavEventsToolbar = findViewById(R.id.events_bottom_navigation_view);

                            bottomNavEventsToolbar.setSelectedItemId((R.id.events_bottom_tickets));

                            switch (fragmentManagerEventsActivity.findFragmentById(R.id.eventsFrame).getTag()) {
                                case TAG_MAPS:
                                    newsFragmentVisible = false;
                                    signupsFragmentVisible = false;
                                    timetableFragmentVisible = false;
                                    break;
                                case TAG_TRAVEL:
                                    newsFragmentVisible = false;
                                    signupsFragmentVisible = false;
                                    timetableFragmentVisible = false;
                                    break;
                                case TAG_SIGNUPS:
                                    newsFragmentVisible = false;
                                    signupsFragmentVisible = true;
                                    timetableFragmentVisible = false;
                                    break;
                                case TAG_TIMETABLE:
                                    newsFragmentVisible = false;
                                    signupsFragmentVisible = false;
                                    timetableFragmentVisible = true;
                                    break;
                                default:
                                    break;
                            }
                        }
                        }
                }
            }
        };

        // Adding the callback with this activity as owner means the dispatcher stops using it once
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback);
        isActive = true;

        // Name of a screen to open instead of the default tickets view: "signups", "timetable" or
        // "news". It stays empty when no such value is given.
        String loadFragment = "";
        eventBundle = new Bundle();

        // A fresh start reads the code and optional "load" value from the launch extras. After
        // recreation both come from the values written in onSaveInstanceState.
        if (savedInstanceState == null) {
            eventBundle = getIntent().getExtras();
            if (eventBundle != null) {
                eventUniqueCode = eventBundle.getString("eventUniqueCode");
                // Allow options for news, signups or timetable
                if (eventBundle.getString("load") != null) {
                    loadFragment = eventBundle.getString("load");
                }
            }
        } else {
            // The saved "load" value is only read back when a code was saved; otherwise
            // loadFragment stays empty and the default tickets view is used.
            eventUniqueCode = (String)  savedInstanceState.get("eventUniqueCode");
            if (savedInstanceState.get("eventUniqueCode") != null) {
                loadFragment = ( String )  savedInstanceState.get("load");
            }
        }

        // Without a usable event code nothing is built: the layout is never set and the activity
        // hands control back to the home activity and finishes.
        if (eventUniqueCode == null || eventUniqueCode == "" || eventUniqueCode.isEmpty()) {
            startActivity(new Intent(EventActivity.this, HomeActivity.class));
            exitIntent();
        } else {
            // Stored in the static field before any fragment work, because loadFragment and
            // popEveryFragment both depend on it.
            fragmentManagerEventsActivity = getSupportFragmentManager();

            applicationContext = getApplicationContext();

            setContentView(R.layout.events_activity);

            // The model comes back from the controller, not this activity, and every tab below
            // reads its values, so the tabs rely on it being non-null.
            eventActiveInformationController = new EventActiveInformationController(applicationContext);
            eventActiveInformationModel = eventActiveInformationController.getEventInformation(eventUniqueCode);

            Toolbar eventActivityToolbar = this.findViewById(R.id.eventsToolbar);
            eventsToolbarTitle = eventActivityToolbar.findViewById(R.id.events_toolbar_title);

            setSupportActionBar(eventActivityToolbar);
            // Shows the custom toolbar view that holds the event title set at the end of onCreate.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }

            // The toolbar's up arrow always goes to the home activity and finishes this one,
            // without using the back stack.
            eventActivityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EventActivity.this, HomeActivity.class);
                    startActivity(intent);
                    exitIntent();
                }
            });

            // The generic form of findViewById fixes the return type to BottomNavigationView.
            BottomNavigationView bottomNavEventsToolbar = this.<BottomNavigationView>findViewById(R.id.events_bottom_navigation_view);
            bottomNavEventsToolbar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                                                                           @Override
                                                                           public boolean onNavigationItemSelected(
                                                                                   @NonNull MenuItem item) {

                                                                               // Each tab empties the back stack and loads one
                                                                               // fragment under its tag, so the frame never holds
                                                                               // more than one entry. Returning true marks the
                                                                               // tapped item as selected.
                                                                               switch (item.getItemId()) {
                                                                                   case R.id.events_bottom_signups:
                                                                                       popEveryFragment();
                                                                                       loadFragment(new EventSignupsFragment(), TAG_SIGNUPS);
                                                                                       break;
                                                                                   case R.id.events_bottom_timetable:
                                                                                       // When the event has no timetable, a placeholder
                                                                                       // screen is shown under the same tag, so the
                                                                                       // timetable flag and reload logic still apply.
                                                                                       if (eventActiveInformationModel.getActiveHasTimetable() == true) {
                                                                                           // Start Timetable as normal
                                                                                           popEveryFragment();

                                                                                           Bundle timetableBundle = new Bundle();
                                                                                           timetableBundle.putString("eventUniqueCode", eventUniqueCode);
                                                                                           EventTimetableFragment timetableFragment;

                                                                                           // The fragment is created by reflection, so its
                                                                                           // checked exceptions must be caught. Either failure
                                                                                           // prints the stack trace and sends the user home.
                                                                                           try {
                                                                                               timetableFragment = EventTimetableFragment.class.newInstance();
                                                                                               timetableFragment.setArguments(timetableBundle);
                                                                                               timetableFragment.setFragmentManager(getSupportFragmentManager());

                                                                                               loadFragment(timetableFragment, TAG_TIMETABLE);
                                                                                           } catch (IllegalAccessException e) {
                                                                                               e.printStackTrace();
                                                                                               exitIntentWithLoadHome();
                                                                                           } catch (InstantiationException e) {
                                                                                               e.printStackTrace();
                                                                                               exitIntentWithLoadHome();
                                                                                           }
                                                                                       } else {
                                                                                           // Load a coming soon fragment
                                                                                           EventTimetableComingSoon eventTimetableComingSoon = new EventTimetableComingSoon();
                                                                                           loadFragment(eventTimetableComingSoon, TAG_TIMETABLE);
                                                                                       }
                                                                                       break;
                                                                                   case R.id.events_bottom_map:
                                                                                       // With a null map URL no fragment is loaded, and the
                                                                                       // frame keeps whatever it showed before.
                                                                                       if (eventActiveInformationModel.getActiveMapURL() != null && !eventActiveInformationModel.getActiveMapURL().equals(null)) {
                                                                                           String mapURL = eventActiveInformationModel.getActiveMapURL();

                                                                                           // A map URL of "0" means the event has no map, and a
                                                                                           // placeholder screen is shown under the map tag.
                                                                                           if (mapURL.equals("0") || mapURL == "0") {
                                                                                               // The Map Doesn't Exist
                                                                                               popEveryFragment();

                                                                                               EventMapComingSoon eventMapComingSoon = new EventMapComingSoon();
                                                                                               loadFragment(eventMapComingSoon, TAG_MAPS);
                                                                                           } else {
                                                                                               popEveryFragment();

                                                                                               String mapURLReplaced = mapURL.replace("https://", "");
                                                                                               mapURL = "https://docs.google.com/gview?embedded=true&url=" + mapURLReplaced;

                                                                                               Bundle mapBundle = new Bundle();
                                                                                               mapBundle.putString("URL", mapURL);

                                                                                               EventWebViewFragment eventMapFragment = new EventWebViewFragment();
                                                                                               eventMapFragment.setArguments(mapBundle);

                                                                                               loadFragment(eventMapFragment, TAG_MAPS);
                                                                                           }
                                                                                       }
                                                                                       break;
                                                                                   case R.id.events_bottom_travel:
                                                                                       popEveryFragment();

                                                                                       Bundle webViewBundle = new Bundle();
                                                                                       // Travel page: the event's base website with
                                                                                       // "travel/" appended directly.
                                                                                       webViewBundle.putString("URL", eventActiveInformationModel.getActiveWebsite() + "travel/");

                                                                                       EventWebViewFragment travelFragment = new EventWebViewFragment();
                                                                                       travelFragment.setArguments(webViewBundle);

                                                                                       loadFragment(travelFragment, TAG_TRAVEL);
                                                                                       break;
                                                                                   // Tickets tab: the registration page of the event's
                                                                                   // website in a web view, the same page the back
                                                                                   // handlers and reloadNewsFragment load.
                                                                                   case R.id.events_bottom_tickets:
                                                                                       popEveryFragment();

                                                                                       Bundle webBundle = new Bundle();
                                                                                       webBundle.putString("URL", eventActiveInformationModel.getActiveWebsite() + "register.php?action=nologin");

                                                                                       EventWebViewFragment eventWebViewFragment = new EventWebViewFragment();
                                                                                       eventWebViewFragment.setArguments(webBundle);

                                                                                       loadFragment(eventWebViewFragment, TAG_TICKETS);
                                                                                       break;
                                                                               }
                                                                               return true;
                                                                           }
                                                                       }
            );

            // Selecting the item also runs the listener above, so the tickets web view is loaded
            // here before any requested screen replaces it.
            bottomNavEventsToolbar.setSelectedItemId(R.id.events_bottom_tickets);

            // Only a non-empty "load" value changes the start screen. Null or empty falls to the
            // else branch, which loads the tickets view again.
            if (loadFragment != null && loadFragment != "") {
                if (!loadFragment.isEmpty()) {
                    if (loadFragment.equals("signups") || loadFragment == "signups") {
                        popEveryFragment();

                        // EventTestFragment is loaded first, then selecting the signups item runs
                        // the listener, which empties the stack and replaces it with
                        // EventSignupsFragment.
                        loadFragment(new EventTestFragment(), TAG_SIGNUPS);
                        bottomNavEventsToolbar.setSelectedItemId(R.id.events_bottom_signups);
                    } else if (loadFragment.equals("timetable") || loadFragment == "timetable") {
                        popEveryFragment();

                        // This timetable fragment has no arguments. Selecting the timetable item
                        // next runs the listener, which swaps in the timetable built with the
                        // event code, or the placeholder when there is no timetable.
                        loadFragment(new EventTimetableFragment(), TAG_TIMETABLE);
                        bottomNavEventsToolbar.setSelectedItemId(R.id.events_bottom_timetable);
                    } else if (loadFragment.equals("news") || loadFragment == "news") {
                        // "news" opens the same registration web view under the tickets tag,
                        // because news and tickets share one tab.
                        popEveryFragment();

                        Bundle webViewBundle = new Bundle();
                        webViewBundle.putString("URL", eventActiveInformationModel.getActiveWebsite() + "register.php?action=nologin");

                        EventWebViewFragment eventWebViewFragment = new EventWebViewFragment();
                        eventWebViewFragment.setArguments(webViewBundle);

                        loadFragment(eventWebViewFragment, TAG_TICKETS);
                        bottomNavEventsToolbar.setSelectedItemId(R.id.events_bottom_tickets);
                    } else {
                        // Any unknown "load" value also ends on the tickets view.
                        popEveryFragment();

                        Bundle webViewBundle = new Bundle();
                        webViewBundle.putString("URL", eventActiveInformationModel.getActiveWebsite() + "register.php?action=nologin");

                        EventWebViewFragment eventWebViewFragment = new EventWebViewFragment();
                        eventWebViewFragment.setArguments(webViewBundle);

                        loadFragment(eventWebViewFragment, TAG_TICKETS);
                        bottomNavEventsToolbar.setSelectedItemId(R.id.events_bottom_tickets);
                    }
                }
            } else {
                // With no requested screen, the tickets view is loaded and its item selected
                // again, even though the selection at the top of this block already did so.
                popEveryFragment();

                Bundle webViewBundle = new Bundle();
                webViewBundle.putString("URL", eventActiveInformationModel.getActiveWebsite() + "register.php?action=nologin");

                EventWebViewFragment eventWebViewFragment = new EventWebViewFragment();
                eventWebViewFragment.setArguments(webViewBundle);

                loadFragment(eventWebViewFragment, TAG_TICKETS);
                bottomNavEventsToolbar.setSelectedItemId(R.id.events_bottom_tickets);
            }

            // The title comes from the model, so it is only set on the path where a valid event
            // code was found.
            eventsToolbarTitle.setText(eventActiveInformationModel.getActiveName());
        }
    }

    /**
     * Follows the same three-way decision as the dispatcher callback in onCreate. It leaves when
     * the flag is set or when tickets is showing, and otherwise falls back to signups or tickets.
     */
    @Override
    public void onBackPressed() {
        if(backStackPoppedOnce){
            isActive = false;
            Intent intent=new Intent(EventActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Throws if the fragment manager has not been set or the frame is empty, because
            // getTag is called on the lookup result.
            String fragmentName = fragmentManagerEventsActivity.findFragmentById(R.id.eventsFrame).getTag();
            if(fragmentName == TAG_TICKETS) {
                isActive = false;
                Intent intent=new Intent(EventActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Back from the signup-with-URL screen restores the signups list and its tab
                // instead of leaving.
                if (fragmentName == "EventSignupWithURL"){
                    backStackPoppedOnce = false;
                    popEveryFragment();
                    loadFragment(new EventSignupsFragment(), TAG_SIGNUPS);
                    BottomNavigationView bottomNavEventsToolbar = findViewById(R.id.events_bottom_navigation_view);

                    bottomNavEventsToolbar.setSelectedItemId((R.id.events_bottom_signups));
                    newsFragmentVisible = false;
                    signupsFragmentVisible = true;
                    timetableFragmentVisible = false;

                } else {
                    // The flag set here is cleared by loadFragment a few lines later, so the
                    // tickets tag check decides the following back press.
                    backStackPoppedOnce = true;
                    popEveryFragment();

                    Bundle webViewBundle = new Bundle();
                    webViewBundle.putString("URL", eventActiveInformationModel.getActiveWebsite() + "register.php?action=nologin");

                    final EventWebViewFragment eventWebViewFragment = new EventWebViewFragment();
                    eventWebViewFragment.setArguments(webViewBundle);

                    loadFragment(eventWebViewFragment, TAG_TICKETS);

                    BottomNavigationView bottomNavEventsToolbar = findViewById(R.id.events_bottom_navigation_view);

                    bottomNavEventsToolbar.setSelectedItemId((R.id.events_bottom_tickets));

                    switch (fragmentManagerEventsActivity.findFragmentById(R.id.eventsFrame).getTag()) {
                        case TAG_MAPS:
                            newsFragmentVisible = false;
                            signupsFragmentVisible = false;
                            timetableFragmentVisible = false;
                            break;
                        case TAG_TRAVEL:
                            newsFragmentVisible = false;
                            signupsFragmentVisible = false;
                            timetableFragmentVisible = false;
                            break;
                        case TAG_SIGNUPS:
                            newsFragmentVisible = false;
                            signupsFragmentVisible = true;
                            timetableFragmentVisible = false;
                            break;
                        case TAG_TIMETABLE:
                            newsFragmentVisible = false;
                            signupsFragmentVisible = false;
                            timetableFragmentVisible = true;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Required by the fragment listener interface; messages from fragments are accepted and
     * ignored.
     */
    @Override
    public void onFragmentMessage(int message, final String data) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("eventUniqueCode", eventUniqueCode);
        // Stores the "load" value taken from eventBundle, so that bundle must be non-null when
        // state is saved.
        outState.putString("load", eventBundle.getString("load"));
    }

    /**
     * onStart, onRestart and onResume all mark the activity active again after it returns to the
     * foreground.
     */
    @Override
    public void onStart() {
        super.onStart();

        isActive = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();

        isActive = true;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        isActive = true;
    }

    /**
     * The single entry point for showing a screen. It pops the whole back stack, commits a replace
     * of the frame under TAG, adds it to the back stack under the same name, and updates the
     * visibility flags.
     */
    public void loadFragment(Fragment fragment, String TAG) {
        // Before onCreate sets the manager, nothing happens at all, not even a flag update.
        if(fragmentManagerEventsActivity != null) {
            // A null fragment skips the transaction but still resets backStackPoppedOnce and the
            // flags for TAG.
            if (fragment != null) {
                popEveryFragment();

                // The back stack entry is named after the tag, and the emptying step just before
                // means the stack holds only this entry afterwards.
                fragmentManagerEventsActivity.beginTransaction()
                        .replace(R.id.eventsFrame, fragment, TAG).addToBackStack(TAG).commit();
                // Runs the commit at once, so the back handlers and the tag lookup see the new
                // fragment immediately instead of after the next frame.
                fragmentManagerEventsActivity.executePendingTransactions();
            }

            // Any load re-arms the back handling, so the next back press first checks the tag
            // instead of leaving straight away.
            backStackPoppedOnce = false;
            // TAG must not be null, since a switch on a null String throws NullPointerException.
            // Map, travel and unknown tags clear all three flags.
            switch (TAG) {
                case TAG_MAPS:
                    newsFragmentVisible = false;
                    signupsFragmentVisible = false;
                    timetableFragmentVisible = false;
                    break;
                case TAG_TRAVEL:
                    newsFragmentVisible = false;
                    signupsFragmentVisible = false;
                    timetableFragmentVisible = false;
                    break;
                case TAG_SIGNUPS:
                    newsFragmentVisible = false;
                    signupsFragmentVisible = true;
                    timetableFragmentVisible = false;
                    break;
                case TAG_TIMETABLE:
                    newsFragmentVisible = false;
                    signupsFragmentVisible = false;
                    timetableFragmentVisible = true;
                    break;
                case TAG_TICKETS:
                    //News
                    newsFragmentVisible = true;
                    signupsFragmentVisible = false;
                    timetableFragmentVisible = false;
                    break;
                default:
                    newsFragmentVisible = false;
                    signupsFragmentVisible = false;
                    timetableFragmentVisible = false;
                    break;
            }
        }
    }

    /**
     * Empties the fragment back stack. popBackStack(id, POP_BACK_STACK_INCLUSIVE) means
     * popping the entry at index 0 also removes every entry above it. With 3 entries, the first
     * pass pops all 3, the count drops to 0 and the loop ends. The fragment manager must already
     * be set, because this method does not check it for null.
     */
    private void popEveryFragment() {
        Integer backStackCount = fragmentManagerEventsActivity.getBackStackEntryCount();

        // The bound is re-read after each pop, so the loop stops as soon as the stack is empty.
        // With three entries, the inclusive pop at index 0 removes all of them on the first pass.
        for (Integer i = 0; backStackCount >= 1 && backStackCount != 0 && i < backStackCount; i++) {

            backStackCount = fragmentManagerEventsActivity.getBackStackEntryCount();

            if (backStackCount >= 1 && backStackCount != 0) {
                // we have at least one fragment on the back stack
                Integer id = fragmentManagerEventsActivity.getBackStackEntryAt(i).getId();
                fragmentManagerEventsActivity.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Executing the pop at once keeps the count read on the next line in step with the
                // real back stack.
                fragmentManagerEventsActivity.executePendingTransactions();

                backStackCount = fragmentManagerEventsActivity.getBackStackEntryCount();
            }
        }
    }

    /**
     * Finishes without starting another activity and clears the active flag first.
     */
    public void exitIntent() {
        isActive = false;
        finish();
    }

    /**
     * Selecting an item this way also runs the bottom navigation listener, so it loads that tab's
     * fragment as well as highlighting it.
     */
    public void setBottomSelected(int Menu_ID) {
        BottomNavigationView bottomNavEventsToolbar = findViewById(R.id.events_bottom_navigation_view);

        bottomNavEventsToolbar.setSelectedItemId((Menu_ID));
    }

    /**
     * Used when the timetable fragment cannot be created. It starts the home activity, then
     * finishes this one with the active flag cleared.
     */
    public void exitIntentWithLoadHome() {
        Intent intent=new Intent(EventActivity.this, HomeActivity.class);
        isActive = false;
        startActivity(intent);
        finish();
    }

    /**
     * May return null before any EventActivity has been constructed.
     */
    public static EventActivity getInstance(){
        return instance;
    }

    /**
     * Rebuilds the tickets web view from the current model. loadFragment empties the back stack
     * itself, so no separate pop is needed here.
     */
    public void reloadNewsFragment(){
        Bundle webViewBundle = new Bundle();
        webViewBundle.putString("URL", eventActiveInformationModel.getActiveWebsite() + "register.php?action=nologin");

        EventWebViewFragment eventWebViewFragment = new EventWebViewFragment();
        eventWebViewFragment.setArguments(webViewBundle);

        loadFragment(eventWebViewFragment, TAG_TICKETS);
    }

    /**
     * Loads a fresh signups fragment without changing the bottom navigation selection.
     */
    public void reloadSignupsFragment(){
        loadFragment(new EventSignupsFragment(), TAG_SIGNUPS);
    }

    public void reloadTimetableFragment(){
        // Does nothing when the event has no timetable, so the placeholder shown in that case is
        // not rebuilt.
        if(eventActiveInformationModel.getActiveHasTimetable()) {
            // Start Timetable as normal
            popEveryFragment();

            Bundle timetableBundle = new Bundle();
            timetableBundle.putString("eventUniqueCode", eventUniqueCode);
            EventTimetableFragment timetableFragment;

            try {
                timetableFragment = EventTimetableFragment.class.newInstance();
                timetableFragment.setArguments(timetableBundle);
                timetableFragment.setFragmentManager(getSupportFragmentManager());

                loadFragment(timetableFragment, TAG_TIMETABLE);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                exitIntentWithLoadHome();
            } catch (InstantiationException e) {
                e.printStackTrace();
                exitIntentWithLoadHome();
            }
        }
    }

    /**
     * Uses the flags set by the last loadFragment call to rebuild only the current screen. When
     * all three are false, such as on the map or travel tabs, nothing is reloaded.
     */
    public void reloadActivity() {
        // Find out which fragment is loaded and reload it
        if(newsFragmentVisible){
            // Start News as normal
            popEveryFragment();

            reloadNewsFragment();
        } else if(signupsFragmentVisible) {
            popEveryFragment();

            reloadSignupsFragment();
        } else if(timetableFragmentVisible) {
            reloadTimetableFragment();
        }
    }
}
