package com.lorsavex.animeleagueeventsapp.views.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.settings.SettingsDataController;

/**
 * Settings page. The stored settings hold only the flag that this page has been shown, so the
 * page marks itself as launched and offers Continue back to the home activity.
 */
public class HomeSettings extends AppCompatActivity {

    private Context applicationContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // override the dark mode as the other activities do.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        applicationContext = getApplicationContext();

        // back does the same as continue, return to the home activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                returnHome();
            }
        });

        setContentView(R.layout.home_settings);

        // the settings page has now been shown once, HomeActivity will not launch it on its own again.
        SettingsDataController settingsDataController = new SettingsDataController(applicationContext);
        settingsDataController.setSettingsLaunched(true);

        Button settingsContinueButton = findViewById(R.id.settingsContinueButton);
        settingsContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnHome();
            }
        });
    }

    // start the home activity and close the settings page.
    private void returnHome() {
        startActivity(new Intent(HomeSettings.this, HomeActivity.class));
        finish();
    }
}
