/*
 * Displays a paid ticket as a full-screen pass. It looks the ticket up in the paid ticket store by
 * event code and registration ID, then shows the event name, dates, holder name, entries, ticket
 * code, a QR code for its check-in URL, and the current date with a ticking clock in two places.
 * The IDs come from intent extras on first creation and from saved state after recreation, and
 * onSaveInstanceState writes them back. A null or empty REGS_ID shows an error layout instead of
 * the ticket. The status bar, toolbar and background colours come from EventColours, keyed by the
 * ticket's location code.
 */
package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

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

    //bundle details
    public String REGS_ID;
    /**
     * The ticket's event unique code, used with REGS_ID to find the paid ticket.
     */
    public String EVENT_UNIQUE_CODE;
    public String SOURCE_LOCATION;

    //bundle
    public Bundle bundle = new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        applicationContext = getApplicationContext();

        //get passed in bundle information (check if coming from savedInstance or from Intent)
        REGS_ID = "";
        EVENT_UNIQUE_CODE = "";
        SOURCE_LOCATION = "";
        // A null savedInstanceState means first creation, so the values are read from the intent
        // extras. A missing extras bundle leaves all three values empty.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
            if (bundle != null) {
                REGS_ID = bundle.getString("REGS_ID");
                EVENT_UNIQUE_CODE = bundle.getString("EVENT_UNIQUE_CODE");
                SOURCE_LOCATION = bundle.getString("SOURCE_LOCATION");
            }
        } else {
            // These values were stored with putString in onSaveInstanceState. A String is
            // Serializable, so reading them back with getSerializable and casting to String works.
            REGS_ID = (String) savedInstanceState.getSerializable("REGS_ID");
            EVENT_UNIQUE_CODE = (String) savedInstanceState.getSerializable("EVENT_UNIQUE_CODE");
            SOURCE_LOCATION = (String) savedInstanceState.getSerializable("SOURCE_LOCATION");
        }

        // When the error layout is shown, none of the ticket views are looked up and no back
        // callback is registered.
        if (REGS_ID == null || REGS_ID.isEmpty() || REGS_ID.equals("") || REGS_ID.equals(null) || REGS_ID == "") {
            //if no id was given then show error
            setContentView(R.layout.tickets_view_qr_error);

        } else {
            // Only the ticket layout contains the views looked up below.
            setContentView(R.layout.tickets_view_qr_main);

            //get all the views in the layout
            final TextView ticketQRTextDate = findViewById(R.id.ticketQRTextDate);
            final TextClock ticketQRClock = findViewById(R.id.ticketQRClock);
            final TextView ticketQREventName = findViewById(R.id.ticketQREventName);
            final TextView ticketQREventDates = findViewById(R.id.ticketQREventDates);
            final TextView ticketQRTicketName = findViewById(R.id.ticketQRTicketName);
            final TextView ticketQRDaysMembershipEntries = findViewById(R.id.ticketQRDaysMembershipEntries);
            final ImageView ticketQRImage = findViewById(R.id.ticketQRImage);
            final TextView ticketQRTicketCode = findViewById(R.id.ticketQRTicketCode);
            final TextView ticketQRTextDate2 = findViewById(R.id.ticketQRTextDate2);
            final TextClock ticketQRClock2 = findViewById(R.id.ticketQRClock2);
            final ConstraintLayout ticketViewMainLayout = findViewById(R.id.ticketViewMainLayout);
            final Toolbar theToolbar = findViewById(R.id.ticket_view_qr_toolbar);


            //initiate current date and time
            Calendar calendar = Calendar.getInstance();
            // Pattern of a two-digit day, short month name and four-digit year, in the device's
            // default locale. It is formatted once, so the date text does not roll over at
            // midnight while the screen stays open.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            String current_date = sdf.format(calendar.getTime());

            //initialize layout stuff
            String ticketEntries = "";
            String ticketEventName = "";
            String ticketEventDates = "";
            String ticketname = "";
            String ticketHashURL = "";

            //get the paid ticket
            TicketsPaidController ticketsPaidController = new TicketsPaidController(getApplication());
            // Everything below reads this model, so a ticket with this event code and registration
            // ID needs to be in the paid store.
            TicketsModel ticketsModel = ticketsPaidController.getTicketModel(EVENT_UNIQUE_CODE, REGS_ID);

            //get ticket information for view
            ticketEventName = ticketsModel.getEventNameLong();
            ticketEventDates = ticketsModel.getEventDatesString();
            // The website is joined directly to "cin.php?id=", so it has to end with its own
            // slash. For example, a website "W/" and hash "H" give "W/cin.php?id=H".
            ticketHashURL = ticketsModel.getEventWebsite() + "cin.php?id=" + ticketsModel.getHash();

            //set layout details
            ticketQRTextDate.setText(current_date);
            // TextClock uses the 12-hour format when the device is not in 24-hour mode. The
            // "HH:mm:ss" pattern makes it show 24-hour time with seconds in that mode too.
            ticketQRClock.setFormat12Hour("HH:mm:ss");
            ticketQRTextDate2.setText(current_date);
            ticketQRClock2.setFormat12Hour("HH:mm:ss");

            //set event colours
            EventColours eventColours = new EventColours(applicationContext);
            eventColours.setEventCity(ticketsModel.getEventLocationCode());
            Integer eventStatusBarColour = eventColours.getStatusBarColour();
            String eventToolbarColour = eventColours.getToolbarColour();
            String eventBackgroundColour = eventColours.getBackgroundColour();
            String eventToolbarTextColour = eventColours.getToolbarTextColour();
            // The window has to draw system bar backgrounds, and must not have a translucent
            // status bar, for setStatusBarColor to take effect.
            Window window = this.getWindow();
            //add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //clear FLAG_TRANSLUCENT_STATUS flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //finally change the color
            window.setStatusBarColor(eventStatusBarColour);
            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException for anything it cannot parse. The colour strings from
            // EventColours therefore need to be in that form.
            theToolbar.setBackgroundColor(Color.parseColor(eventToolbarColour));
            theToolbar.setTitleTextColor(Color.parseColor(eventToolbarTextColour));
            theToolbar.setTitle(ticketsModel.getFullname());
            ticketViewMainLayout.setBackgroundColor(Color.parseColor(eventBackgroundColour));



            //construct the ticket name and entries
            ticketname = ticketsModel.getFullname();
            // Records whether a part has been written yet, which decides between starting the text
            // and appending with ", ". For example, full 0, Friday 1, Saturday 0, Sunday 2, with
            // neither priority nor VIP, gives "Friday x 1, Sunday x 2 Standard".
            Boolean first = true;

            //entries for each day
            if (ticketsModel.getFullEntry() > 0) {
                // The counts are Integers and are unboxed for the comparison with 0.
                ticketEntries = "Full x " + ticketsModel.getFullEntry().toString();
                first = false;
            }
            if (ticketsModel.getFriday() > 0) {
                if (first) {
                    ticketEntries = "Friday x " + ticketsModel.getFriday().toString();
                    first = false;
                } else {
                    ticketEntries += ", Friday x " + ticketsModel.getFriday().toString();
                }
            }
            if (ticketsModel.getSaturday() > 0) {
                if (first) {
                    ticketEntries = "Saturday x " + ticketsModel.getSaturday().toString();
                    first = false;
                } else {
                    ticketEntries += ", Saturday x " + ticketsModel.getSaturday().toString();
                }
            }
            // Sunday is the last day part, so first is not updated after it.
            if (ticketsModel.getSunday() > 0) {
                if (first) {
                    ticketEntries = "Sunday x " + ticketsModel.getSunday().toString();
                } else {
                    ticketEntries += ", Sunday x " + ticketsModel.getSunday().toString();
                }
            }

            //add on Priority, VIP or Standard to ticket
            if (ticketsModel.getPriority()) {
                ticketEntries += " " + "Priority";
            } else if (ticketsModel.getVip()) {
                ticketEntries += " " + "VIP";
            } else {
                ticketEntries += " " + "Standard";
            }

            //SET THE VIEW DETAILS
            ticketQREventName.setText(ticketEventName);
            ticketQREventDates.setText(ticketEventDates);
            ticketQRTicketName.setText(ticketname);
            ticketQRDaysMembershipEntries.setText(ticketEntries);

            //create QR image for hash URL
            // The stored QR image's file name joins the event code and registration ID with no
            // separator. For example, "ABC" and "12" give "ABC12", while the text below shows "ABC#12".
            String filename = ticketsModel.getEventUniqueCode() + ticketsModel.getRegsID();
            // The controller receives the image file name, the URL to encode and the background
            // colour string, and returns the QR bitmap.
            TicketsQRController ticketsQRController = new TicketsQRController(applicationContext, filename, ticketHashURL, eventBackgroundColour);
            Bitmap ticketImage = ticketsQRController.getTicketImage();
            //set image to display QR code bitmap
            ticketQRImage.setImageBitmap(ticketImage);

            ticketQRTicketCode.setText(ticketsModel.getEventUniqueCode() + '#' + ticketsModel.getRegsID());

            //handle back press
            OnBackPressedCallback callback = new OnBackPressedCallback(true ) {
                @Override
                public void handleOnBackPressed() {
                    // Handle the back button event
                    if (SOURCE_LOCATION != null && SOURCE_LOCATION != "your_tickets" && !SOURCE_LOCATION.equals("your_tickets")) {
                        finish();
                    } else {
                        finish();
                    }
                }
            };
            this.getOnBackPressedDispatcher().addCallback(this, callback);

        }
    }

    //keep the bundle details for onCreate when this view is recreated
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate reads back when the activity is recreated.
        outState.putString("REGS_ID", REGS_ID);
        outState.putString("EVENT_UNIQUE_CODE", EVENT_UNIQUE_CODE);
        outState.putString("SOURCE_LOCATION", SOURCE_LOCATION);
    }

    @Override
    public void onBackPressed() {
        // The super call passes the press to the back dispatcher. On the ticket layout, the
        // callback added in onCreate finishes the activity. On the error layout, the dispatcher's
        // default handling finishes it. finish() is then called here as well.
        super.onBackPressed();
        if (SOURCE_LOCATION != null && SOURCE_LOCATION != "your_tickets" && !SOURCE_LOCATION.equals("your_tickets")) {
            finish();
        } else {
            finish();
        }

    }
}
