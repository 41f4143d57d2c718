package com.lorsavex.animeleagueeventsapp.views.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lorsavex.animeleagueeventsapp.R;
import com.lorsavex.animeleagueeventsapp.model.terms.TermsDataController;

/**
 * Shows the terms and conditions (the same fragment as the drawer's Privacy Policy page) with an
 * Accept button. Only Accept stores the acceptance; leaving any other way accepts nothing, so
 * HomeActivity opens this page again on its next start.
 */
public class HomeTermsConditionsAgreement extends AppCompatActivity {

    private Context applicationContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // override the dark mode as the other activities do.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        applicationContext = getApplicationContext();

        setContentView(R.layout.home_terms_agreement);

        // load the terms text fragment into the frame; on recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.termsAgreementFrame, new HomePrivacyPolicyFragment())
                    .commit();
        }

        // accept the terms, store it and go on to the home activity.
        Button termsAcceptButton = findViewById(R.id.termsAcceptButton);
        termsAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermsDataController termsDataController = new TermsDataController(applicationContext);
                termsDataController.setTermsAccepted(true);
                startActivity(new Intent(HomeTermsConditionsAgreement.this, HomeActivity.class));
                finish();
            }
        });
    }
}
