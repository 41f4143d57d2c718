/*
 * Shows the bundled asset T&CPolicyText.html as styled text. onCreateView reads the file line by
 * line into one string and passes it to HtmlCompat.fromHtml in legacy mode. If the asset cannot be
 * opened or read, the stack trace is printed and html stays an empty string.
 */
package com.lorsavex.animeleagueeventsapp.views.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.lorsavex.animeleagueeventsapp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Terms and conditions
 */
public class HomePrivacyPolicyFragment extends Fragment {

    Context applicationContext;
    TextView tandcTextMainFromHTML;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because the fragment is attached before onCreate is
        // called.
        applicationContext = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_privacypolicy, container, false);

        //TextView
        tandcTextMainFromHTML = view.findViewById(R.id.tandcViewTextMainFromHTML);

        //Parse HTML
        String html = "";

        //Open html file
        try {
            // The name is looked up relative to the app's assets folder.
            InputStream inputStream = getActivity().getAssets().open("T&CPolicyText.html");
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                //Loop through the string and set to builder
                while ((receiveString = bufferedReader.readLine()) != null) {
                    // readLine drops line terminators, so each line is appended straight after the
                    // last one with nothing between them.
                    stringBuilder.append(receiveString);
                }
                //Close input
                inputStream.close();
                //Get return
                html = stringBuilder.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Set text view to display html data
        tandcTextMainFromHTML.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));

        return view;
    }
}
