package com.lorsavex.animeleagueeventsapp.views.tickets;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.lorsavex.animeleagueeventsapp.R;

/**
 * Shows the no-login registration page for an event inside a WebView.
 */
public class TicketsLoadRegisterWebsite extends AppCompatActivity {

    private String eventCode;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tickets_load_register_website);

        // Back returns to the register list; FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in
        // the stack and closes the screens above it instead of stacking a new copy.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(getApplicationContext(), TicketsRegisterListViewMain.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        //Setup elements for showing website
        WebView view = findViewById(R.id.webview);

        //Get passed data
        Bundle bundle = new Bundle();

        // Without extras both values fall back to empty strings. eventCode is not used here; it
        // is only kept for a recreation.
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
            if(bundle == null){
                //There are no requests to be processed so empty the values
                url = "";
                eventCode = "";
            } else {
                //Get information from bundle
                url = bundle.getString("URL");
                eventCode = bundle.getString("EVENT_CODE");
            }
        } else {
            url = (String) savedInstanceState.get("URL");
            eventCode = (String) savedInstanceState.get("EVENT_CODE");
        }
        //Set website settings to support JavaScript
        view.getSettings().setJavaScriptEnabled(true);
        //Load website
        view.loadUrl(url+"register.php?action=nologin");
    }

    //keep the passed-in values for onCreate when this screen is recreated
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("URL", url);
        outState.putString("EVENT_CODE", eventCode);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, TicketsRegisterListViewMain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
