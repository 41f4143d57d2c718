/*
 * Activity screen showing one timetable entry's name, day and time range, and description, with
 * the toolbar and status bar coloured for the event's location. The entry ID and the event unique
 * code come from the launching intent on first creation and from saved state on recreation.
 * onSaveInstanceState writes them back under the same keys, so the two paths stay in step. If
 * either value is null or empty, the activity finishes before any lookup. The unique code selects
 * the active event record, whose location code picks the colour set from EventColours, and the
 * entry ID then selects the timetable row that is shown.
 */
package com.lorsavex.animeleagueeventsapp.views.events;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.constants.EventColours;
import com.lorsavex.animeleagueeventsapp.model.event.EventActiveInformationController;
import com.lorsavex.animeleagueeventsapp.model.event.EventActiveInformationModel;
import com.lorsavex.animeleagueeventsapp.model.event.EventTimetableController;
import com.lorsavex.animeleagueeventsapp.model.event.EventTimetableModel;

public class EventDescription extends AppCompatActivity
{

    private Bundle bundle = new Bundle();
    String eventID;
    String eventUniqueCode;
    private Context applicationContext;
    /**
     * The toolbar colour strings are parsed later with Color.parseColor, while the status bar
     * colour is already an int.
     */
    public String GRADIENT_ONE_COLOUR;
    public String GRADIENT_TWO_COLOUR;
    public String TOOLBAR_COLOUR;
    public Integer STATUS_BAR_COLOUR;
    EventActiveInformationController eventActiveInformationController;

    EventActiveInformationModel eventActiveInformationModel;
    EventTimetableModel eventTimetableModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events_description);
        Toolbar toolbar = findViewById(R.id.events_description_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tapping the toolbar arrow finishes this activity, which returns to whichever screen
        // launched it rather than to a declared parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                finish();
            }
        });
        if (savedInstanceState == null)
        {
            bundle = getIntent().getExtras();
            if (bundle != null)
            {
                eventID = bundle.getString("eventID");
                eventUniqueCode = bundle.getString("eventUniqueCode");
            }
        }
        else
        {
            // Values stored with putString come back through getSerializable because a String is
            // Serializable; the keys here must match those in onSaveInstanceState.
            eventID = (String) savedInstanceState.getSerializable("eventID");
            eventUniqueCode = (String) savedInstanceState.getSerializable("eventUniqueCode");
        }
        // After finish, return at once so none of the lookups below run without an ID.
        if (eventID == null || eventID.isEmpty() || eventID.equals(null) || eventID.equals("") || eventID == "" || eventID.equals(null))
        {
            finish();
            return;
        }
        if (eventUniqueCode == null || eventUniqueCode.isEmpty() || eventUniqueCode.equals(null) || eventUniqueCode.equals("") || eventUniqueCode == "" || eventUniqueCode.equals(null))
        {
            finish();
            return;
        }
        this.applicationContext =  getApplicationContext();
        eventActiveInformationController = new EventActiveInformationController(applicationContext);
        // The returned record supplies the location code that EventColours maps to a colour set.
        eventActiveInformationModel = eventActiveInformationController.getEventInformation(eventUniqueCode);
        String eventLocationCode = eventActiveInformationModel.getActiveLocationCode();
        EventColours eventColours = new EventColours(applicationContext);
        eventColours.setEventCity(eventLocationCode);
        TOOLBAR_COLOUR = eventColours.getToolbarColour();
        GRADIENT_ONE_COLOUR = eventColours.getGradientOneColour();
        GRADIENT_TWO_COLOUR = eventColours.getGradientTwoColour();
        STATUS_BAR_COLOUR = eventColours.getStatusBarColour();
        //colour status bar
        Window window = getWindow();
        // A status bar colour only takes effect when the window draws system bar backgrounds and
        // the translucent status flag is cleared, so both flags are set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(STATUS_BAR_COLOUR);
        // parseColor throws IllegalArgumentException if the string is not a recognised colour form
        // such as "#RRGGBB".
        toolbar.setBackgroundColor(Color.parseColor(TOOLBAR_COLOUR));
        TextView eventDescriptionName = findViewById(R.id.eventDescriptionName);
        TextView eventDescriptionDayTime = findViewById(R.id.eventDescriptionDayTime);
        TextView eventDescriptionDesc = findViewById(R.id.eventDescriptionDesc);
        EventTimetableController eventTimetableController = new EventTimetableController(applicationContext);
        eventTimetableModel = eventTimetableController.getEventFromID(eventID);
        eventDescriptionName.setText(eventTimetableModel.getTimetableEventName());
        // A day "Saturday", start "10:00" and end "11:00" become "Saturday from 10:00 to 11:00".
        eventDescriptionDayTime.setText(eventTimetableModel.getTimetableDay()+" from "+eventTimetableModel.getTimetableStartTime()+" to "+eventTimetableModel.getTimetableEndTime());
        eventDescriptionDesc.setText(eventTimetableModel.getTimetableDescription());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("eventID", eventID);
        outState.putString("eventUniqueCode", eventUniqueCode);
    }
}
