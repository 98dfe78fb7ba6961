/*
 * Shows the privacy policy page in a WebView under a toolbar whose back arrow closes the screen,
 * and reports a screen view to the app's tracker. onCreate inflates the layout, finds and sets up
 * the toolbar, sends the tracker event and then loads AppConstants.privacyPolicyUrl with
 * JavaScript and DOM storage turned on. The nested client keeps link navigation inside the same
 * WebView.
 */
package com.dorlevex.feature.login.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;

import analytics.EventBuilder;
import analytics.Tracker;

import app.installer.AppConstants;

public class ActivityPrivacyPolicy  extends AppCompatActivity {
    public Toolbar toolbar;
    private ActionBar actionBar;
    private Tracker binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Intent intent = getIntent();
        String action = intent.getAction();
        intent.getData();
        toolbar = findViewById(R.id.toolbar);
        // This must run after findViewById has filled toolbar, because setUpToolbar hands that
        // field to setSupportActionBar and then attaches a listener to it.
        setUpToolbar();
        if (Intent.ACTION_VIEW.equals(action)) {
        }
        // The cast needs the application class to be MyApplication; any other class throws
        // ClassCastException before the tracker or the page is touched.
        MyApplication app = (MyApplication) getApplication();
        binding = app.getTracker();
        binding.setScreenName("InstallerPrivacyActivity");
        binding.send(new EventBuilder().build());
        WebView helpWebView = findViewById(R.id.help_webview);
        // The page is loaded only after these settings are applied, so scripts and DOM storage are
        // already on for the first load.
        helpWebView.getSettings().setJavaScriptEnabled(true);
        helpWebView.getSettings().setDomStorageEnabled(true);
        helpWebView.setWebViewClient(new PrivacyPolicyWebViewClient());
        helpWebView.loadUrl(AppConstants.privacyPolicyUrl);
    }
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title, up arrow and white title colour are
        // set only when an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.terms_and_conditions_toolbar));
            Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_back);
            actionBar.setHomeAsUpIndicator(drawable);
            toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        }
        // The listener is attached outside the null check, so tapping the navigation icon always
        // calls onBackPressed, whether or not an action bar was returned.
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
    }
    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Declared as an inner class rather than a static one, so each instance holds a reference to
     * the enclosing activity.
     */
    public class PrivacyPolicyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
