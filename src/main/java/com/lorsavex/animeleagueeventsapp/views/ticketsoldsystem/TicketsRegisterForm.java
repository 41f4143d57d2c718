package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.constants.AppSystemConstants;
import com.lorsavex.animeleagueeventsapp.constants.TicketsConstants;
import com.lorsavex.animeleagueeventsapp.model.registrationsinformation.RegistrationsInformationController;
import com.lorsavex.animeleagueeventsapp.model.tickets.TicketsPendingController;
import com.lorsavex.animeleagueeventsapp.model.user.UserDataController;
import com.lorsavex.animeleagueeventsapp.tasks.ServerRequest;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Opened by the list adapter, which passes the event code in the "EVENT_CODE" extra.
 * Shows only the ticket options the event offers and sends the registration to doRegistration.
 * The reply is the account's pending tickets. The new ticket found in it is opened in
 * TicketsBuyPaymentDisplay.
 */
public class TicketsRegisterForm extends AppCompatActivity {

    public Context applicationContext;
    public String eventCode = "";

    //event information
    public RegistrationsInformationController registrationsInformationController;

    //form views
    public EditText ticketRegisterFormFullName;
    public CheckBox ticketRegisterFormFullEntry;
    public CheckBox ticketRegisterFormFriday;
    public CheckBox ticketRegisterFormSaturday;
    public CheckBox ticketRegisterFormSunday;
    public CheckBox ticketRegisterFormPriority;
    public CheckBox ticketRegisterFormVIP;
    public Button ticketRegisterFormButton;

    //pending regsIDs saved before the request, to find the new ticket afterwards
    public ArrayList<String> regsIDsBefore = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sets the default night mode for the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        applicationContext = getApplicationContext();
        registrationsInformationController = new RegistrationsInformationController(applicationContext);

        //get the event code passed by the list adapter
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("EVENT_CODE") != null) {
            eventCode = bundle.getString("EVENT_CODE");
        }

        //set the layout
        setContentView(R.layout.tickets_register_form);
        setTitle("Buy Tickets");

        //get all the views in the layout
        TextView ticketRegisterFormEventName = findViewById(R.id.ticketRegisterFormEventName);
        ticketRegisterFormFullName = findViewById(R.id.ticketRegisterFormFullName);
        ticketRegisterFormFullEntry = findViewById(R.id.ticketRegisterFormFullEntry);
        ticketRegisterFormFriday = findViewById(R.id.ticketRegisterFormFriday);
        ticketRegisterFormSaturday = findViewById(R.id.ticketRegisterFormSaturday);
        ticketRegisterFormSunday = findViewById(R.id.ticketRegisterFormSunday);
        ticketRegisterFormPriority = findViewById(R.id.ticketRegisterFormPriority);
        ticketRegisterFormVIP = findViewById(R.id.ticketRegisterFormVIP);
        ticketRegisterFormButton = findViewById(R.id.ticketRegisterFormButton);

        //set event name and option labels with their costs
        ticketRegisterFormEventName.setText(registrationsInformationController.getInformationString("eventNameLong", eventCode));
        ticketRegisterFormFullEntry.setText("Full entry £" + getCost("eventCostFullEntry"));
        ticketRegisterFormFriday.setText("Friday £" + getCost("eventCostFriday"));
        ticketRegisterFormSaturday.setText("Saturday £" + getCost("eventCostSaturday"));
        ticketRegisterFormSunday.setText("Sunday £" + getCost("eventCostSunday"));
        ticketRegisterFormPriority.setText("Priority £" + getCost("eventCostPriority"));
        ticketRegisterFormVIP.setText("VIP £" + getCost("eventVIPCost"));

        //hide the options the event does not offer (Sunday and priority are always offered)
        if (!registrationsInformationController.getInformationBoolean("eventHasFullEntry", eventCode)) {
            ticketRegisterFormFullEntry.setVisibility(View.GONE);
        }
        if (!registrationsInformationController.getInformationBoolean("eventHasFriday", eventCode)) {
            ticketRegisterFormFriday.setVisibility(View.GONE);
        }
        if (!registrationsInformationController.getInformationBoolean("eventHasSaturday", eventCode)) {
            ticketRegisterFormSaturday.setVisibility(View.GONE);
        }
        if (!registrationsInformationController.getInformationBoolean("eventVIPStatus", eventCode)) {
            ticketRegisterFormVIP.setVisibility(View.GONE);
        }

        //register button listener
        ticketRegisterFormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fullname = ticketRegisterFormFullName.getText().toString().trim();

                //refuse an empty name or no chosen option, nothing is sent
                if (fullname.isEmpty()) {
                    Toast.makeText(applicationContext, "Please enter the full name for the ticket.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!ticketRegisterFormFullEntry.isChecked() && !ticketRegisterFormFriday.isChecked()
                        && !ticketRegisterFormSaturday.isChecked() && !ticketRegisterFormSunday.isChecked()
                        && !ticketRegisterFormPriority.isChecked() && !ticketRegisterFormVIP.isChecked()) {
                    Toast.makeText(applicationContext, "Please choose at least one ticket option.", Toast.LENGTH_SHORT).show();
                    return;
                }

                //remember the pending tickets before registering
                regsIDsBefore = new TicketsPendingController(applicationContext).getListRegsID();

                //disable the button until the reply arrives, so the ticket is not sent twice
                ticketRegisterFormButton.setEnabled(false);
                new TaskDoRegistration().execute(
                        fullname,
                        checkedValue(ticketRegisterFormFullEntry),
                        checkedValue(ticketRegisterFormFriday),
                        checkedValue(ticketRegisterFormSaturday),
                        checkedValue(ticketRegisterFormSunday),
                        checkedValue(ticketRegisterFormPriority),
                        checkedValue(ticketRegisterFormVIP));
            }
        });
    }

    //cost of an option formatted with two decimals
    public String getCost(String costRequired) {
        return new DecimalFormat("0.00").format(registrationsInformationController.getInformationDouble(costRequired, eventCode));
    }

    //"1" when the option is chosen, "0" when not
    public String checkedValue(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            return "1";
        } else {
            return "0";
        }
    }

    //handle the reply: store the pending tickets and open the new one for payment
    public void registrationDone(String result) {
        ArrayList<String> regsIDsAfter = new ArrayList<>();
        TicketsPendingController ticketsPendingController = null;
        // An empty reply is not stored, the same as TaskGetTicketsPending
        if (result != null && !result.isEmpty()) {
            ticketsPendingController = new TicketsPendingController(applicationContext, result);
            regsIDsAfter = ticketsPendingController.getListRegsID();
        }

        //the new ticket is a regsID of this event that was not pending before
        String newRegsID = "";
        for (int i = 0; i < regsIDsAfter.size(); i++) {
            String regsID = regsIDsAfter.get(i);
            if (!regsIDsBefore.contains(regsID) && ticketsPendingController.getUniqueEventCodeString(regsID).equals(eventCode)) {
                newRegsID = regsID;
            }
        }

        if (newRegsID.isEmpty()) {
            //e.g. the server refused a 7th ticket for this event
            Toast.makeText(applicationContext, "Your ticket could not be registered.", Toast.LENGTH_LONG).show();
            ticketRegisterFormButton.setEnabled(true);
        } else {
            //load the payment display for the new ticket
            Intent intent = new Intent(this, TicketsBuyPaymentDisplay.class);
            Bundle bundle = new Bundle();
            bundle.putString("REGS_ID", newRegsID);
            bundle.putString("EVENT_UNIQUE_CODE", eventCode);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Back returns to the event list, which finished itself when this form was opened.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), TicketsRegisterListViewMain.class);
        startActivity(intent);
        finish();
    }

    /**
     * Posts the registration with the account's credentials, sent as in TaskGetTicketsPending.
     * Arguments: fullname, fullentry, friday, saturday, sunday, priority, vip.
     */
    private class TaskDoRegistration extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(final String... args) {
            UserDataController userDataController = new UserDataController(applicationContext);
            //Determine Account Status
            Boolean skipRequest = false;
            String resultString = "";
            String accountStatus = "none";
            String encodedResultString = "";
            if (userDataController.getUserID() != "0" && !userDataController.getUserID().isEmpty() && !userDataController.getUserID().equals("0") && !userDataController.getUserID().equals(null)) {
                accountStatus = "forum";
            } else {
                accountStatus = "email";
            }
            //Create Request String
            try {
                if (accountStatus.equals("forum")) {
                    encodedResultString = URLEncoder.encode("userid", "UTF-8") + "=" + URLEncoder.encode(userDataController.getUserID(), "UTF-8");
                } else if (accountStatus.equals("email")) {
                    encodedResultString = URLEncoder.encode("email", "UTF-8") + "=" + URLEncoder.encode(userDataController.getEmail(), "UTF-8");
                } else {
                    skipRequest = true;
                }
                if (!skipRequest) {
                    encodedResultString += "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(userDataController.getPassword(), "UTF-8");
                    encodedResultString += "&" + URLEncoder.encode(TicketsConstants.TICKETS_UNIQUE_CODE, "UTF-8") + "=" + URLEncoder.encode(eventCode, "UTF-8");
                    // the arguments come in the order of these keys.
                    String[] keys = {TicketsConstants.TICKETS_FULLNAME, TicketsConstants.TICKETS_FULLENTRY, TicketsConstants.TICKETS_FRIDAY,
                            TicketsConstants.TICKETS_SATURDAY, TicketsConstants.TICKETS_SUNDAY, TicketsConstants.TICKETS_PRIORITY, TicketsConstants.TICKETS_VIP};
                    for (int i = 0; i < keys.length; i++) {
                        encodedResultString += "&" + URLEncoder.encode(keys[i], "UTF-8") + "=" + URLEncoder.encode(args[i], "UTF-8");
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                skipRequest = true;
            }
            //Send Request
            if (!skipRequest) {
                resultString = ServerRequest.post(AppSystemConstants.getDoRegistrationURL(), encodedResultString);
            }
            return resultString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            registrationDone(result);
        }
    }

}
