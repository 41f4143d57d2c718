package com.lorsavex.animeleagueeventsapp.views.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.contact.AppContactController;
import com.lorsavex.animeleagueeventsapp.model.contact.AppContactModel;
import com.lorsavex.animeleagueeventsapp.model.event.EventActiveInformationController;
import com.lorsavex.animeleagueeventsapp.model.registrationsinformation.RegistrationsInformationController;
import com.lorsavex.animeleagueeventsapp.model.settings.SettingsDataController;
import com.lorsavex.animeleagueeventsapp.model.terms.TermsDataController;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.tasks.TaskMainUpdater;
import com.lorsavex.animeleagueeventsapp.views.account.AccountMain;
import com.lorsavex.animeleagueeventsapp.views.events.EventWebViewFragment;
import com.lorsavex.animeleagueeventsapp.views.tickets.TicketsBuyMainFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class controls the NavigationView, BottomNavigationView, and the fragments that
 * populate the main frame layout that is held in this home activity.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Set in the constructor and never cleared, so it holds the last HomeActivity created, even
     * after that one is destroyed.
     */
    public static HomeActivity instance;

    // instance of the home activity.
    public HomeActivity() {
        instance = this;
    }

    private Context applicationContext;

    /**
     * Each tag names both the fragment in homeFrame and its back stack entry. The back-press logic
     * uses it to tell which fragment is showing.
     */
    public static final String TAG_EVENTS = "eventsFragment";
    public static final String TAG_NEWS = "newsFragment";
    public static final String TAG_TICKETS = "ticketsFragment";
    public static final String TAG_CONTACT = "contactFragment";
    public static final String TAG_FORUM = "forumFragment";
    public static final String TAG_PRIVACY = "privacyFragment";
    public static final String TAG_REPORT = "reportFragment";
    public static final String TAG_SAFETY = "safetyFragment";
    public static final String TAG_LOGIN_ACCOUNT = "loginaccountFragment";
    public static final String TAG_SETTINGS = "settingsFragment";

    // this is the fragment manager for the HomeActivity, handles the fragments loaded in the main frame.
    private static FragmentManager fragmentManagerHomeActivity;
    /**
     * This is static and is reassigned from the current layout in onCreate and on each back-press
     * reload, so it refers to the latest activity's title view.
     */
    public static TextView homeToolbarTitle;

    /**
     * Set true by onCreate, onStart, onRestart and onResume, and false by onDestroy, exitIntent or
     * a back press that finishes. Nothing here clears it on pause or stop, so it stays true while
     * the activity is in the background.
     */
    public static Boolean isActive = false;

    /**
     * loadFragment sets these two from the tag it loads and never leaves both true.
     */
    public static Boolean eventsFragmentVisible = false;
    public static Boolean newsFragmentVisible = false;
    public static Boolean backStackPoppedOnce = false;
    public static Boolean reloadingEventsFragment = false;
    public static Boolean reloadingNewsFragment = false;

    private UserDataController userDataController;
    private FirebaseAnalytics mFirebaseAnalytics;
    public static Boolean ticketsViewVisible = false;

    /**
     * Controls the state of home activity created upon startup.
      */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // override the dark mode on all of the activities and fragments.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // onBackButton dispatcher, this will override the underlying android back behavior for home activity only.
        getOnBackPressedDispatcher().addCallback(HomeActivity.this, new OnBackPressedCallback(true) {
        // onBackButton method to overwrite the super.onBackPressed() to prevent default behavior.
            @Override
            public void handleOnBackPressed() {
                // This enabled callback receives back presses sent through the dispatcher. The
                // onBackPressed override below holds the same branches, so a change to one should
                // be made in both. Both read the tag of the fragment in homeFrame without a null
                // check, so homeFrame must hold a fragment that was added with a tag.
                DrawerLayout drawerLayout = findViewById(R.id.home_drawer_layout);
                // checks to see if the drawer layout is open, if true close the drawer view instead of fragment switching.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);

                } else { // if the drawer is not open for the view check if the back stack was popped once to prevent back
                    // stack size of 0 or to prevent falling through the back stack.
                    if (backStackPoppedOnce) {
                        isActive = false; // exit home activity here, if the back stack was popped more than once.
                        finish();
                    } else {
                        // check to see which fragment that should be popped and reloaded at this point.
                        String tagOfCurrentFragment = fragmentManagerHomeActivity.findFragmentById(R.id.homeFrame).getTag();
                        // case 1: if the events fragment is visible handle events case.
                        if (tagOfCurrentFragment.equals(TAG_EVENTS)) {
                            // finish the home activity this will clean out the entire activity to prevent back stack / loss of context.
                            isActive = false;
                            finish();
                        } else if (tagOfCurrentFragment.equals("viewTicketsFragment")) { // case 2: if the tickets fragment is visible
                            backStackPoppedOnce = true; // handles the tickets case specific to show all tickets view.
                            // clear the menu selection and force the icon to set to the tickets button.
                            clearMenuSelection();
                            // clear all fragments otherwise we get an illegal state when back stack fully popped.
                            popEveryFragment();
                            // everything is cleared load the tickets fragment and change the bottom selected icon.
                            loadFragment(new TicketsBuyMainFragment(), TAG_TICKETS);
                            // grab an instance of the drawer layout and the bottom nav view.
                            NavigationView hav = findViewById(R.id.home_drawer_view);
                            BottomNavigationView bav = findViewById(R.id.home_bottom_navigation_view);
                            // check to see what fragment is in the frame after lots of popping and loading and setting, simple sanity check.
                            String currentFragmentTag = fragmentManagerHomeActivity.findFragmentById(R.id.homeFrame).getTag();
                            // enable the menu checking when we load any fragment and highlighting of the tabs pretty everything;
                            setCheckable(true);
                            // enable the first menu item for the drawer.
                            hav.getMenu().getItem(0).getSubMenu().getItem(0).setChecked(true);
                            // enable the menu item for the bottom nav to select the tickets section.
                            bav.setSelectedItemId(R.id.home_bottom_tickets);
                            // set the toolbar title that explains what the current fragment is pulling up.
                            Toolbar homeToolbar = findViewById(R.id.homeToolbar);
                            homeToolbarTitle = homeToolbar.findViewById(R.id.home_toolbar_title);
                            homeToolbarTitle.setText("Buy Tickets");
                        } else {
                            backStackPoppedOnce = true;
                            // clear the menu selection and force the icon to set to the events button.
                            clearMenuSelection();
                            // clear all fragments otherwise we get an illegal state when back stack fully popped.
                            popEveryFragment();
                            // everything is cleared load the home fragment and change the bottom selected icon.
                            loadFragment(new HomeEventsFragment(), TAG_EVENTS);
                            // grab an instance of the drawer layout and the bottom nav view.
                            NavigationView hav = findViewById(R.id.home_drawer_view);
                            BottomNavigationView bav = findViewById(R.id.home_bottom_navigation_view);
                            // check to see what fragment is in the frame after lots of popping and loading and setting, simple sanity check.
                            String currentFragmentTag = fragmentManagerHomeActivity.findFragmentById(R.id.homeFrame).getTag();
                            // enable the menu checking when we load any fragment and hilighting of the tabs preetty everything;
                            setCheckable(true);
                            // enable the menu item for the drawer to select the events section.
                            hav.getMenu().getItem(0).getSubMenu().getItem(0).setChecked(true);
                            // enable the menu item for the bottom nav to select the events section.
                            bav.setSelectedItemId(R.id.home_bottom_events);
                            // set the toolbar title that explains what the current fragment is pulling up.
                            Toolbar homeToolbar = findViewById(R.id.homeToolbar);
                            homeToolbarTitle = homeToolbar.findViewById(R.id.home_toolbar_title);
                            homeToolbarTitle.setText("Upcoming Events");
                        }
                    }
                }
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // add loading key and assert the information to determine which fragment we want to load/print.
        String load = null;
        // On a fresh launch the "load" key comes from the starting intent's extras, and on
        // recreation from the saved state. A missing key leaves load null, so only the default
        // events tab is shown.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // handle the edge case if the save instance state is the bundle with no information in it.
            if (extras != null) {
                load = extras.getString("load");
            }
        } else {
            load = (String) savedInstanceState.get("load");
        }
        // set the home content view, load the main frame and toolbar.
        setContentView(R.layout.home_activity);

        // look for a user and load user data through the model data.
        fragmentManagerHomeActivity = getSupportFragmentManager();
        applicationContext = getApplicationContext();

        userDataController = new UserDataController(applicationContext);

        // The instance is not kept; only its construction has an effect here.
        new TaskMainUpdater(applicationContext);

        // check if the terms is accepted or not, launch the terms and conditions activity if not.
        TermsDataController termsDataController = new TermsDataController(applicationContext);
        if(!termsDataController.getTermsAccepted()){
            // launch the terms and conditions agreement here, disable everything else and make it as the
            // crux of what we need the user to go through to proceed.
            startActivity(new Intent(this, HomeTermsConditionsAgreement.class));
            // finish() only schedules the close. The rest of onCreate still runs, so the toolbar,
            // drawer and bottom navigation below are set up and isActive is set to true.
            exitIntent();
        } else {
            // if no registration data is stored, load the dummy registrations into the model database.
            RegistrationsInformationController registrationsInformationController = new RegistrationsInformationController(getApplicationContext());
            // Dummy data is written only when nothing is stored, so stored data survives a
            // restart.
            if (registrationsInformationController.getHasData()) {
                // do nothing has data has been loaded in.
            } else {
                // loadDummyRegistrationsFile returns null when the asset cannot be read, and that
                // null is passed on as it is.
                registrationsInformationController.setRegistrationsJson(loadDummyRegistrationsFile());
            }
            // if no event data is stored, load the dummy active event into the model database.
            EventActiveInformationController eventActiveInformationController = new EventActiveInformationController(getApplicationContext());
            if(eventActiveInformationController.getHasData()) {
                // do nothing has data has been loaded in.
            } else {
                // The same holds for the active event: a read failure passes null to the
                // controller.
                eventActiveInformationController.setEventInformationJson(loadDummyActiveEvent());
            }
            // check for the launching of settings once, when terms are accepted.
            SettingsDataController settingsDataController = new SettingsDataController(applicationContext);
            if(!settingsDataController.getSettingsPageLaunched()) {
                // launch the settings activity here, disable everything else and make it as the
                // defaults of what we need the user to go through to proceed.
                startActivity(new Intent(this, HomeSettings.class));
                // As with the terms screen, settings opens on top and this activity finishes, but
                // the remaining setup in onCreate still runs.
                exitIntent();
            }
        }

        isActive = true;

        // set the toolbar as the actionBar instead of the system default for navigation on each fragment.
        Toolbar homeToolbar = findViewById(R.id.homeToolbar);
        homeToolbarTitle = homeToolbar.findViewById(R.id.home_toolbar_title);
        setSupportActionBar(homeToolbar);
        // setDisplayOptions with a single flag replaces all display options. The default title is
        // therefore hidden, and only the custom view that holds homeToolbarTitle shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        // grab an instance of the drawer layout and the navigation view.
        NavigationView hav = findViewById(R.id.home_drawer_view);
        DrawerLayout drawerLayout = findViewById(R.id.home_drawer_layout);
        // Raises the drawer above its siblings in the layout so its items are drawn on top and
        // receive touches.
        hav.bringToFront();

        // use action bar drawer toggle to handle the commands received from the navigation view.
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, homeToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.black));
        drawerLayout.addDrawerListener(drawerToggle);
        // Matches the toolbar's drawer icon to whether the drawer is currently open.
        drawerToggle.syncState();
        hav.setCheckedItem(R.id.home_drawer_home);// set the default drawer view home option.
        hav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            // handle the drawer layout item click events here.
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawerLayout.closeDrawers();
                clearMenuSelection();
                item.setChecked(true);
                // The default case leaves the toolbar title null, which clears the title text.
                String toolbarTitle = null;
                switch(item.getItemId()) {
                    case R.id.home_drawer_home:
                        setCheckable(true);
                        setBottomSelected(R.id.home_bottom_events);
                        loadFragment(new HomeEventsFragment(), TAG_EVENTS);
                        toolbarTitle = "Upcoming Events";
                        break;
                    case R.id.home_drawer_account:
                        startActivity(new Intent(HomeActivity.this, AccountMain.class));
                        // The account and settings entries open another activity and finish this
                        // one. The title update below still runs.
                        exitIntent();
                        toolbarTitle = "Your Account";
                        break;
                    case R.id.home_drawer_report:
                        // With every bottom item uncheckable, no tab is highlighted while a
                        // drawer-only page is shown. The bottom listener turns checking back on.
                        setCheckable(false);
                        // create report bundle.
                        Bundle bundleReport = new Bundle();
                        bundleReport.putString("URL", "https://www.eventsapp.example/contact-us/");
                        // pass fragment report bundle.
                        EventWebViewFragment hwvf = new EventWebViewFragment();
                        // The same bundle is both the fragment's arguments and the analytics event
                        // parameters, so the page URL is logged with the selection.
                        hwvf.setArguments(bundleReport);
                        // log the content selection.
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleReport);
                        loadFragment(hwvf, TAG_REPORT);
                        toolbarTitle = "Report a Problem";
                        break;
                    case R.id.home_drawer_safety:
                        setCheckable(false);
                        // your safety links to website.
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", "https://www.eventsapp.example/your-safety/");
                        // pass fragment safety bundle.
                        EventWebViewFragment hwvfs = new EventWebViewFragment();
                        hwvfs.setArguments(bundle);
                        // log the content selection.
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        loadFragment(hwvfs, TAG_SAFETY);
                        toolbarTitle = "Your Safety";
                        break;
                    case R.id.home_drawer_privacy:
                        setCheckable(false);
                        loadFragment(new HomePrivacyPolicyFragment(), TAG_PRIVACY);
                        toolbarTitle = "Privacy Policy";
                        break;
                    case R.id.home_drawer_settings:
                        // go to settings page.
                        startActivity(new Intent(HomeActivity.this, HomeSettings.class));
                        exitIntent();
                        toolbarTitle = "Settings";
                        break;
                    default:
                        break;
                }
                Toolbar homeToolbar = findViewById(R.id.homeToolbar);
                homeToolbarTitle = homeToolbar.findViewById(R.id.home_toolbar_title);
                homeToolbarTitle.setText(toolbarTitle);
                return true;
            }
        });

        // change the menu item title based upon if the user has an email account yes or no.
        if(!userDataController.getUserID().isEmpty() || !userDataController.getEmail().isEmpty()) {
            // Either a user ID or an email is enough to rename the first item of the drawer's
            // second group. A null from either getter would throw in the check above.
            hav.getMenu().getItem(1).getSubMenu().getItem(0).setTitle("Your Account");
        }
        // set the bottom navigation view to the home activity view.;
        BottomNavigationView bav = findViewById(R.id.home_bottom_navigation_view);
        // setSelectedItemId on this view also runs this listener, so each tab selected from code
        // in this class also loads that tab's fragment.
        bav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            NavigationView hav = findViewById(R.id.home_drawer_view);
            // handle the bottom nav view item click events here.
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch(item.getItemId()) {
                    case R.id.home_bottom_contact:
                        setCheckable(true);
                        clearMenuSelection();
                        // Item 0 of the drawer menu is a group, and the first item of its submenu
                        // is the drawer's home entry. Reordering the drawer menu changes which
                        // item this checks.
                        hav.getMenu().getItem(0).getSubMenu().getItem(0).setChecked(true);
                        // before loading the static contact fragment we need to determine if we should load
                        // a secondary fragment to choose for URL / Phone or skip and load webview.
                        AppContactController appContactController = new AppContactController((applicationContext));
                        AppContactModel appContactModel = appContactController.getContact();
                        Log.d("PHONE123", "Phone Number: " + appContactModel.getContactPhone());
                        Log.d("URL123 ", "Contact URL: " + appContactModel.getContactURL());
                        boolean hasPhoneNumber = true;
                        // A null, empty or "0" phone counts as no phone. In that case the contact
                        // web page is shown instead of the selection fragment.
                        if(appContactModel.getContactPhone() == null || appContactModel.getContactPhone().equals("0") || appContactModel.getContactPhone() == "0" || appContactModel.getContactPhone().isEmpty()) {
                            hasPhoneNumber = false;
                        }
                        if(hasPhoneNumber) {
                            homeToolbarTitle.setText("Contact Us");
                            Bundle bundle = new Bundle();
                            HomeContactSelectionFragment hcs = new HomeContactSelectionFragment();
                            hcs.setArguments(bundle);
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                            loadFragment(hcs, TAG_CONTACT);
                        } else {
                            // no phone number detected load the contact page as a webview.
                            homeToolbarTitle.setText("Contact Us");
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", "https://www.eventsapp.example/contact-us/");
                            // pass fragment contact bundle.
                            EventWebViewFragment hwvf = new EventWebViewFragment();
                            hwvf.setArguments(bundle);
                            // log the content selection.
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                            loadFragment(hwvf, TAG_CONTACT);
                        }
                        break;
                    case R.id.home_bottom_events:
                        setCheckable(true);
                        clearMenuSelection();
                        hav.getMenu().getItem(0).getSubMenu().getItem(0).setChecked(true);
                        loadFragment(new HomeEventsFragment(), TAG_EVENTS);
                        homeToolbarTitle.setText("Upcoming Events");
                        break;
                    case R.id.home_bottom_forum:
                        setCheckable(true);
                        clearMenuSelection();
                        hav.getMenu().getItem(0).getSubMenu().getItem(0).setChecked(true);
                        homeToolbarTitle.setText("Forum");
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", "https://www.eventsforum.example/forum");

                        // pass fragment forum bundle.
                        EventWebViewFragment hwvf = new EventWebViewFragment();
                        hwvf.setArguments(bundle);

                        // log the content selection.
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        loadFragment(hwvf, TAG_FORUM);
                        break;
                    case R.id.home_bottom_news:
                        setCheckable(true);
                        clearMenuSelection();
                        hav.getMenu().getItem(0).getSubMenu().getItem(0).setChecked(true);
                        loadFragment(new HomeNewsFragment(), TAG_NEWS);
                        homeToolbarTitle.setText("News");
                        break;
                    case R.id.home_bottom_tickets:
                        setCheckable(true);
                        clearMenuSelection();
                        hav.getMenu().getItem(0).getSubMenu().getItem(0).setChecked(true);
                        loadFragment(new TicketsBuyMainFragment(), TAG_TICKETS);
                        homeToolbarTitle.setText("Buy Tickets");
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // pull up the status of the home activity based off the load string.
        homeToolbarTitle.setText("Upcoming Events");
        // Through the bottom listener, this selection loads the events fragment. That is what
        // fills homeFrame when no load key was given.
        bav.setSelectedItemId(R.id.home_bottom_events);
        // Null and empty load values skip this block. Any other unrecognized value falls through
        // to the events case.
        if(load != null) {
            if(!load.isEmpty()) {
                // match case for which fragment to load up first after clearing all other
                // fragments that may be loaded for handling the listener interface properly.
                if(load.equals("events")) {
                    popEveryFragment();
                    loadFragment(new HomeEventsFragment(), TAG_EVENTS);
                    bav.setSelectedItemId(R.id.home_bottom_events);
                    homeToolbarTitle.setText("Upcoming Events");
                } else if (load.equals("news")) {
                    popEveryFragment();
                    loadFragment(new HomeNewsFragment(), TAG_NEWS);
                    bav.setSelectedItemId(R.id.home_bottom_news);
                    homeToolbarTitle.setText("News");
                } else if (load.equals("tickets") || load.equals("viewTickets")) {
                    popEveryFragment();
                    // Selected first, as its listener loads the account-less tickets fragment.
                    bav.setSelectedItemId(R.id.home_bottom_tickets);
                    // No account means both the user ID and the email are empty, and the getters
                    // must not return null because isEmpty is called on them. The account branch
                    // uses a class with the same simple name as the imported
                    // TicketsBuyMainFragment but from another package, so its full name picks it.
                    if(userDataController.getUserID().isEmpty() && userDataController.getEmail().isEmpty()) {
                        loadFragment(new TicketsBuyMainFragment(), TAG_TICKETS);
                    } else {
                        // we have an email account, load the choose ticket menu systems fragment.
                        loadFragment(new com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem.TicketsBuyMainFragment(), TAG_TICKETS);
                    }
                    homeToolbarTitle.setText("Buy Tickets");
                    // a recreated Your Tickets page opens again over the tickets tab, as its button opens it.
                    if (load.equals("viewTickets")) {
                        loadFragment(new com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem.TicketsPaidViewFragment(), "viewTicketsFragment");
                        homeToolbarTitle.setText("Your Tickets");
                    }
                } else { // default to events if the string load doesnt match anything in the list.
                    popEveryFragment();
                    loadFragment(new HomeEventsFragment(), TAG_EVENTS);
                    bav.setSelectedItemId(R.id.home_bottom_events);
                    homeToolbarTitle.setText("Upcoming Events");
                }
            }
        }

        // call to fire up and initialize firebase services.
        FirebaseApp.initializeApp(this);
    }

    // overwrite the default onBackPressed for home activity.
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.home_drawer_layout);
        // checks to see if the drawer layout is open, if true close the drawer view instead of fragment switching.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);

        } else { // if the drawer is not open for the view check if the back stack was popped once to prevent back
                // stack size of 0 or to prevent falling through the back stack.
                if(backStackPoppedOnce) {
                    super.onBackPressed();
                    isActive = false; // exit home activity here, if the back stack was popped more than once.
                    finish();
                } else {
                    // check to see which fragment that should be popped and reloaded at this point.
                    String tagOfCurrentFragment = fragmentManagerHomeActivity.findFragmentById(R.id.homeFrame).getTag();
                    // case 1: if the events fragment is visible handle events case.
                    if(tagOfCurrentFragment.equals(TAG_EVENTS)) {
                        // finish the home activity this will clean out the entire activity to prevent back stack / loss of context.
                        super.onBackPressed();
                        isActive = false;
                        finish();
                    } else if (tagOfCurrentFragment.equals("viewTicketsFragment")) { // case 2: if the tickets fragment is visible
                        backStackPoppedOnce = true; // handles the tickets case specific to show all tickets view.
                        // clear the menu selection and force the icon to set to the tickets button.
                        clearMenuSelection();
                        // clear all fragments otherwise we get an illegal state when back stack fully popped.
                        popEveryFragment();
                        // everything is cleared load the tickets fragment and change the bottom selected icon.
                        loadFragment(new TicketsBuyMainFragment(), TAG_TICKETS);
                        // grab an instance of the drawer layout and the bottom nav view.
                        NavigationView hav = findViewById(R.id.home_drawer_view);
                        BottomNavigationView bav = findViewById(R.id.home_bottom_navigation_view);
                        // check to see what fragment is in the frame after lots of popping and loading and setting, simple sanity check.
                        String currentFragmentTag = fragmentManagerHomeActivity.findFragmentById(R.id.homeFrame).getTag();
                        // enable the menu checking when we load any fragment and hilighting of the tabs preetty everything;
                        setCheckable(true);
                        // enable the first menu item for the drawer.
                        hav.getMenu().getItem(0).getSubMenu().getItem(0).setChecked(true);
                        // enable the menu item for the bottom nav to select the tickets section.
                        bav.setSelectedItemId(R.id.home_bottom_tickets);
                        // set the toolbar title that explains what the current fragment is pulling up.
                        Toolbar homeToolbar = findViewById(R.id.homeToolbar);
                        homeToolbarTitle = homeToolbar.findViewById(R.id.home_toolbar_title);
                        homeToolbarTitle.setText("Buy Tickets");
                    } else {
                        backStackPoppedOnce = true;
                        // clear the menu selection and force the icon to set to the events button.
                        clearMenuSelection();
                        // clear all fragments otherwise we get an illegal state when back stack fully popped.
                        popEveryFragment();
                        // everything is cleared load the home fragment and change the bottom selected icon.
                        loadFragment(new HomeEventsFragment(), TAG_EVENTS);
                        // grab an instance of the drawer layout and the bottom nav view.
                        NavigationView hav = findViewById(R.id.home_drawer_view);
                        BottomNavigationView bav = findViewById(R.id.home_bottom_navigation_view);
                        // check to see what fragment is in the frame after lots of popping and loading and setting, simple sanity check.
                        String currentFragmentTag = fragmentManagerHomeActivity.findFragmentById(R.id.homeFrame).getTag();
                        // enable the menu checking when we load any fragment and hilighting of the tabs preetty everything;
                        setCheckable(true);
                        // enable the menu item for the drawer to select the events section.
                        hav.getMenu().getItem(0).getSubMenu().getItem(0).setChecked(true);
                        // enable the menu item for the bottom nav to select the events section.
                        bav.setSelectedItemId(R.id.home_bottom_events);
                        // set the toolbar title that explains what the current fragment is pulling up.
                        Toolbar homeToolbar = findViewById(R.id.homeToolbar);
                        homeToolbarTitle = homeToolbar.findViewById(R.id.home_toolbar_title);
                        homeToolbarTitle.setText("Upcoming Events");
                    }
                }
            }
        }

    // set the home activity life cycle to active when we start.
    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    // set the home activity life cycle to active when we restart.
    @Override
    public void onRestart() {
        super.onRestart();
        isActive = true;
    }

    // set the home activity life cycle to inactive when we destroy.
    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    // set the home activity life cycle to active when we resume.
    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    // keep the shown tab, or Your Tickets, as the load value, so a recreated home activity loads it again.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String tagOfCurrentFragment = getSupportFragmentManager().findFragmentById(R.id.homeFrame).getTag();
        outState.putString("load", tagOfCurrentFragment.equals(TAG_NEWS) ? "news" : tagOfCurrentFragment.equals(TAG_TICKETS) ? "tickets" : tagOfCurrentFragment.equals("viewTicketsFragment") ? "viewTickets" : "events");
    }

    /**
     * Replaces homeFrame with the given fragment under tag and records whether events or news is
     * showing. The tag must not be null, because a switch on a null String throws
     * NullPointerException. The flags are updated even when fragment is null and nothing is
     * loaded.
     */
    public void loadFragment(Fragment fragment, String tag) {
        // Before onCreate assigns the fragment manager, this method does nothing, not even the
        // flag updates below.
        if (fragmentManagerHomeActivity != null) {
            if (fragment != null) {
                // Every load empties the back stack first, so the stack holds at most the one
                // entry added below, named by the same tag as the fragment.
                popEveryFragment();
                fragmentManagerHomeActivity
                        .beginTransaction()
                        .replace(R.id.homeFrame, fragment, tag)
                        .addToBackStack(tag)
                        .commit();
                // Running the commit now lets callers read the new fragment from homeFrame as soon
                // as this returns.
                fragmentManagerHomeActivity.executePendingTransactions();
            }
            // determine which fragment is currently being loaded into and set the boolean filter check.
            switch (tag) {
                case TAG_EVENTS:
                    eventsFragmentVisible = true;
                    newsFragmentVisible = false;
                    break;
                case TAG_NEWS:
                    eventsFragmentVisible = false;
                    newsFragmentVisible = true;
                    break;
                default:
                    eventsFragmentVisible = false;
                    newsFragmentVisible = false;
                    break;
            }
            // reset back stack popped back to false, fragment is loaded fresh without back popping default method.
            backStackPoppedOnce = false;
        }
    }

    public void setToolbarTitle(String title) {
        homeToolbarTitle.setText(title);
    }


    // need to ensure that back stack is purged and emptied correctly.
    private void popEveryFragment() {
        // Popping the entry at index 0 with POP_BACK_STACK_INCLUSIVE removes it and every entry
        // above it, so the first pass empties the stack. With three entries, i = 0 pops all three,
        // the count is re-read as 0, and the loop condition 1 < 0 ends the loop.
        Integer backStackCount = fragmentManagerHomeActivity.getBackStackEntryCount();
        if(backStackCount != 0) {
            for (Integer i = 0; i < backStackCount; i++) {
                // must ensure this value is accurate at all times to prevent illegal onSaveState fragment
                // crash!! lifecycle owned by container not received when back stack is popped so this must be handled
                // by the user or this error will happen on occasion.
                backStackCount = fragmentManagerHomeActivity.getBackStackEntryCount();
                if(backStackCount != 0) {
                    // pop the fragments and reload the back stack count value.
                    FragmentManager.BackStackEntry backStackEntry = fragmentManagerHomeActivity.getBackStackEntryAt(i);
                    int backStackId = backStackEntry.getId();
                    fragmentManagerHomeActivity.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // Each pop runs at once so that the count read next reflects it. Without this
                    // the pop would still be pending and the count would be stale.
                    fragmentManagerHomeActivity.executePendingTransactions();
                    backStackCount = fragmentManagerHomeActivity.getBackStackEntryCount();
                }
            }
        }
    }

    // provide a method to exit this intent.
    public void exitIntent() {
        // Marks the activity inactive before finishing. The caller's code after this call still
        // runs.
        isActive = false;
        finish();
    }

    /**
     * Assumes the drawer menu has at least two top-level items, each with a submenu of at least
     * three items. With a shorter menu, getSubMenu returns null or getItem throws.
     */
    public void clearMenuSelection() {
        NavigationView hav = findViewById(R.id.home_drawer_view);
        // clear the menu selection for the list.
        hav.getMenu().getItem(0).getSubMenu().getItem(0).setChecked(false);
        hav.getMenu().getItem(0).getSubMenu().getItem(1).setChecked(false);
        hav.getMenu().getItem(0).getSubMenu().getItem(2).setChecked(false);
        hav.getMenu().getItem(1).getSubMenu().getItem(0).setChecked(false);
        hav.getMenu().getItem(1).getSubMenu().getItem(1).setChecked(false);
        hav.getMenu().getItem(1).getSubMenu().getItem(2).setChecked(false);
    }

    /**
     * With false, no bottom tab can show as selected; true restores normal highlighting.
     */
    public void setCheckable(Boolean isCheckable) {
        BottomNavigationView hbnv = findViewById(R.id.home_bottom_navigation_view);
        Menu bottomMenu = hbnv.getMenu();
        for(int i = 0; i < bottomMenu.size(); i++) {
            bottomMenu.getItem(i).setCheckable(isCheckable);
        }
    }

    public void setBottomSelected(int id) {
        BottomNavigationView hbnv = findViewById(R.id.home_bottom_navigation_view);
        hbnv.setSelectedItemId(id);
    }

    // need to manually import and load the dummy registrations information into here as a json string.
    public String loadDummyRegistrationsFile(){
        // Reads the whole asset and decodes it as UTF-8. Returns null if opening or reading throws
        // IOException.
        String json = null;
        try {
            AssetManager assetManager = getAssets();
            InputStream inputStream = assetManager.open("RegistrationsInformationDummy.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size]; // need the size of the actual dummy file here.
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Same contract as loadDummyRegistrationsFile, for the active event asset.
     */
    public String loadDummyActiveEvent() {
        String json = null;
        try {
            AssetManager assetManager = getAssets();
            InputStream inputStream = assetManager.open("ActiveEventDataDummy.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size]; // need the size of the actual dummy file here.
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Empties the back stack, then puts a new events fragment in homeFrame.
     */
    public void reloadHomeFragment() {
        loadFragment(new HomeEventsFragment(), TAG_EVENTS);
    }

    public void reloadNewsFragment() {
        loadFragment(new HomeNewsFragment(), TAG_NEWS);
    }

    /**
     * Check isActive before using the result, since it may be an activity that has already
     * finished.
     */
    public static HomeActivity getInstance() {
        return instance;
    }
}
