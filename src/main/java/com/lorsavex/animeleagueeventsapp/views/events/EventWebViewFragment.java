package com.lorsavex.animeleagueeventsapp.views.events;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.lorsavex.animeleagueeventsapp.R;

public class EventWebViewFragment extends Fragment {

    public String websiteURL = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle eventBundle = this.getArguments();
        // The URL is fetched as a Serializable and cast to String. getArguments() returns null if
        // no arguments were set.
        this.websiteURL = (String) eventBundle.getSerializable("URL");
    }

    /**
     * View for the fragment, which is displayed after all logic is complete
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Set the layout file

        View view = inflater.inflate(R.layout.events_fragment_webview, container, false);

        final WebView mWebView = view.findViewById(R.id.events_webview);

        // An empty string loads the default page instead of the given URL.
        if(websiteURL.isEmpty()) {
            mWebView.loadUrl("https://www.events-site.example");
        }
        else{
            mWebView.loadUrl(websiteURL);
        }

        //Enables javascript.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL beginning "http", which covers "https", is loaded in this same WebView.
                // Returning true tells the WebView the client handled it.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }

                if (url.startsWith("intent://")) {

                    try {
                        Context context = mWebView.getContext();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                        if (intent != null) {

                            // Adding BROWSABLE and clearing the component and selector means only
                            // activities that accept browsable links can receive it, not a
                            // component named in the link.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);

                            PackageManager packageManager = context.getPackageManager();
                            // resolveActivity returns null when no installed activity matches. The
                            // branches below use this to choose between launching and falling
                            // back.
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

                            // If the parsed intent is itself a web link, it stays in the WebView,
                            // preferring browser_fallback_url and otherwise the intent's data
                            // string.
                            if (intent != null && ("https".equals(intent.getScheme()) || "http".equals(intent.getScheme()))){
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                mWebView.loadUrl(fallbackUrl != null ? fallbackUrl : intent.getDataString());

                                return true;
                            }
                            else if (info != null) {
                                context.startActivity(intent);
                            } else {
                                // When no activity can handle the intent, the fallback URL is
                                // opened with an ACTION_VIEW intent instead.
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");

                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));

                                context.startActivity(browserIntent);
                            }

                            return true;
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // Any other scheme is consumed by returning true, so the WebView does not try
                    // to load it.
                    return true;
                }

                // Reached after a caught exception or a null parsed intent. It also returns true,
                // so nothing is loaded.
                return true;
            }
        });

        return view;
    }
}
