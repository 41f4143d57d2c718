/*
 * Shows one paid ticket as an on-screen pass with a QR code, event colours and a live date and
 * clock. The registration id, event code and source location come from the launching intent's
 * extras on first creation and from the saved state on recreation, which onSaveInstanceState fills
 * under the same keys. With no registration id it shows an error layout; otherwise it loads the
 * ticket from TicketsPaidController, colours the window through EventColours, builds the entries
 * text and has TicketsQRController render the QR bitmap. Back simply finishes.
 */
package com.lorsavex.animeleagueeventsapp.views.tickets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.constants.EventColours;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsModel;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPaidController;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsQRController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TicketsViewQR extends AppCompatActivity {

    private Context applicationContext;

    //variables - used for passing into this view, for storing static data
    public Bundle bundle = new Bundle();
    public String REGS_ID;//set from bundle passed into this view
    public String EVENT_UNIQUE_CODE;//set from bundle passed into this view
    public String SOURCE_LOCATION;//set from bundle passed into this view

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //retrieve application context
        applicationContext = getApplicationContext();
        // Empty defaults so a launch without extras falls through to the error layout below.
        REGS_ID = "";
        EVENT_UNIQUE_CODE = "";
        SOURCE_LOCATION = "";

        // A null saved state means a fresh launch, so values come from the intent; otherwise they
        // come from what onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            // Populate the module variables from the intent extras passed into this view
            bundle = getIntent().getExtras();
            if (bundle != null) {
                REGS_ID = bundle.getString("REGS_ID");
                EVENT_UNIQUE_CODE = bundle.getString("EVENT_UNIQUE_CODE");
                SOURCE_LOCATION = bundle.getString("SOURCE_LOCATION");
            }
        } else {
            // The values were stored with putString; getSerializable still returns them because
            // String is Serializable, and a missing key gives null.
            REGS_ID = (String) savedInstanceState.getSerializable("REGS_ID");
            EVENT_UNIQUE_CODE = (String) savedInstanceState.getSerializable("EVENT_UNIQUE_CODE");
            SOURCE_LOCATION = (String) savedInstanceState.getSerializable("SOURCE_LOCATION");
        }

        // A null or empty registration id chooses the error layout, and no ticket lookup or QR
        // work is done.
        if (REGS_ID == null || REGS_ID.isEmpty() || REGS_ID.equals("") || REGS_ID.equals(null)  || REGS_ID == ""){
            //if no ticket found to view, then load error view
            setContentView(R.layout.tickets_view_qr_error);
        } else {
            //if ticket found then load layout and connect controllers/models
            setContentView(R.layout.tickets_view_qr_main);

            //link live components
            TextView textDate = findViewById(R.id.ticketQRTextDate);
            TextClock textClock = findViewById(R.id.ticketQRClock);
            TextView textEventName = findViewById(R.id.ticketQREventName);
            TextView textEventDate = findViewById(R.id.ticketQREventDates);
            TextView textTicketName = findViewById(R.id.ticketQRTicketName);
            TextView textTicketEntries = findViewById(R.id.ticketQRDaysMembershipEntries);
            ImageView imageViewQROverlay = findViewById(R.id.ticketQRImage);
            TextView textTicketCode = findViewById(R.id.ticketQRTicketCode);
            TextView textDate2 = findViewById(R.id.ticketQRTextDate2);
            TextClock textClock2 = findViewById(R.id.ticketQRClock2);
            ConstraintLayout ticketViewMainLayout = findViewById(R.id.ticketViewMainLayout);
            Toolbar ticketToolbar = findViewById(R.id.ticket_view_qr_toolbar);

            //set device date and time elements
            Calendar deviceCal = Calendar.getInstance();
            // Day, short month name and four-digit year, using the device's default locale for the
            // month name.
            SimpleDateFormat deviceSDF = new SimpleDateFormat("dd MMM yyyy");
            String deviceTodaysDate = deviceSDF.format(deviceCal.getTime());
            // The ticket is looked up by event code and registration id; everything below reads
            // from this model.
            TicketsModel ticketsModel = new TicketsPaidController(getApplication()).getTicketModel(EVENT_UNIQUE_CODE, REGS_ID);

            textDate.setText(deviceTodaysDate);
            // The 12-hour format is given a 24-hour pattern with seconds, so a device in 12-hour
            // mode still shows hours 00 to 23.
            textClock.setFormat12Hour("HH:mm:ss");
            textDate2.setText(deviceTodaysDate);
            textClock2.setFormat12Hour("HH:mm:ss");

            //apply event colours to ticket
            EventColours eventColours = new EventColours(applicationContext);
            // The location code is passed in before any colour is read; the four colours below are
            // then taken from EventColours.
            eventColours.setEventCity(ticketsModel.getEventLocationCode());
            Integer statusBarColor = eventColours.getStatusBarColour();
            String toolBarColour = eventColours.getToolbarColour();
            String backgroundColour = eventColours.getBackgroundColour();
            String toolbarTextColour = eventColours.getToolbarTextColour();
            Window window = this.getWindow();
            // Drawing system bar backgrounds and clearing translucent status are required for
            // setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusBarColor);
            // Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException
            // for anything it cannot parse.
            ticketToolbar.setBackgroundColor(Color.parseColor(toolBarColour));
            ticketToolbar.setTitleTextColor(Color.parseColor(toolbarTextColour));
            ticketToolbar.setTitle(ticketsModel.getFullname());
            ticketViewMainLayout.setBackgroundColor(Color.parseColor(backgroundColour));

            //populate ticket data from database
            String ticketName = ticketsModel.getFullname();
            String dayValue = "";
            // firstEntry is true until the first non-zero day has been written. It decides whether
            // to set the text or append ", ".
            Boolean firstEntry = true;
            String member = "";

            // Worked example: full 1, Friday 0, Saturday 2, Sunday 0 and VIP gives Full x 1,
            // Saturday x 2 VIP; only counts above zero are listed, in the order full, Friday,
            // Saturday, Sunday.
            if (ticketsModel.getFullEntry() > 0) {
                //three-day ticket
                dayValue = "Full x " + ticketsModel.getFullEntry().toString();
                firstEntry = false;
            }
            if (ticketsModel.getFriday() > 0) {
                //friday
                if (firstEntry == true) {
                    dayValue = "Friday x " + ticketsModel.getFriday().toString();
                    firstEntry = false;
                } else {
                    dayValue += ", Friday x " + ticketsModel.getFriday().toString();
                }
            }
            if (ticketsModel.getSaturday() > 0) {
                //saturday
                if (firstEntry == true) {
                    dayValue = "Saturday x " + ticketsModel.getSaturday().toString();
                    firstEntry = false;
                } else {
                    dayValue += ", Saturday x " + ticketsModel.getSaturday().toString();
                }
            }
            if (ticketsModel.getSunday() > 0) {
                //sunday
                if (firstEntry == true) {
                    dayValue = "Sunday x " + ticketsModel.getSunday().toString();
                    firstEntry = false;
                } else {
                    dayValue += ", Sunday x " + ticketsModel.getSunday().toString();
                }
            }
            // The space is always added, so a ticket with every count at zero reads as a leading
            // space followed by the membership level.
            dayValue += " ";

            // Priority is checked first, so a ticket flagged both priority and VIP shows as
            // Priority; neither flag gives Standard.
            if (ticketsModel.getPriority() == true) {
                member = "Priority";
            } else if (ticketsModel.getVip() == true) {
                member = "VIP";
            } else {
                member = "Standard";
            }
            dayValue += member;


            textEventName.setText(ticketsModel.getEventNameLong());
            textEventDate.setText(ticketsModel.getEventDatesString());
            textTicketName.setText(ticketName);
            textTicketEntries.setText(dayValue);

            //build the QR code content
            String websiteURL = ticketsModel.getEventWebsite();
            String hash = ticketsModel.getHash();
            // No separator is added, so a website value ending in / yields .../cin.php?id=
            // followed by the hash; this URL and the background colour go to the QR controller
            // along with the id string.
            String centreOverlayURL = websiteURL + "cin.php?id=" + hash;
            String cid = ticketsModel.getEventUniqueCode();
            String regsID = ticketsModel.getRegsID();
            // The stored QR image's file name is the event code immediately followed by the
            // registration id. For example, code AB1 and id 42 give AB142, while the text below shows AB1#42.
            String uniqueString = cid + regsID;

            //generate QR code bitmap
            TicketsQRController ticketsQRController = new TicketsQRController(applicationContext, uniqueString, centreOverlayURL, backgroundColour);
            Bitmap bitmapTicketImage = ticketsQRController.getTicketImage();//get bitmap image generated

            imageViewQROverlay.setImageBitmap(bitmapTicketImage);
            // The shown text separates code and id with #, unlike the joined string used for the
            // QR image.
            textTicketCode.setText(ticketsModel.getEventUniqueCode() + "#" + ticketsModel.getRegsID());
        }

        //handle backpress
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Both branches only finish, closing this view and returning to whatever lies
                // beneath it in the task.
                if (SOURCE_LOCATION == "your_tickets" || "your_tickets".equals(SOURCE_LOCATION)) {
                    finish();

                } else {
                    finish();
                }
            }
        });
    }

    //keep the passed-in values for onCreate when this view is recreated
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that onCreate reads back when savedInstanceState is not null.
        outState.putString("REGS_ID", REGS_ID);
        outState.putString("EVENT_UNIQUE_CODE", EVENT_UNIQUE_CODE);
        outState.putString("SOURCE_LOCATION", SOURCE_LOCATION);
    }

    @Override
    public void onBackPressed()
    {
        // super dispatches to the callback registered in onCreate, which finishes; the finish
        // calls below follow in either case.
        super.onBackPressed();

        if (SOURCE_LOCATION == "your_tickets" || "your_tickets".equals(SOURCE_LOCATION)) {
            finish();

        } else {
            finish();
        }
    }

}
