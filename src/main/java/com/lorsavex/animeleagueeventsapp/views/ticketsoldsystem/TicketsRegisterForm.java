package com.lorsavex.animeleagueeventsapp.views.ticketsoldsystem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by the list adapter, which passes the event code in the "EVENT_CODE" extra.
 */
public class TicketsRegisterForm extends AppCompatActivity {

}
