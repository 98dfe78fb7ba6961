/*
 * `onCreate` records the screen for analytics, sets up the toolbar, then configures the WebView
 * and loads the dashboard URL with the saved token appended. The custom client decides where links
 * go: "tel:" links open the dialer, and links on the dashboard's scheme and host load in the
 * WebView. Everything else is handed to another app. The loading bar shown in `init` is hidden by
 * the client when a page finishes. `onDestroy` tears the WebView down.
 */
package com.dorlevex.common.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;

import app.installer.AppConstants;

import analytics.Tracker;

import progress.ProgressJavascriptInterface;

/**
 * Shows the installer payout dashboard in a WebView, signed in with the token stored in the
 * "Tortetec" preferences.
 */
public class DashboardWebViewActivity extends AppCompatActivity {
    private AppCompatTextView titleView;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private WebView webView;
    private ProgressBar loadingBar;
    private Tracker tracker;
    /**
     * Shared with the JavaScript bridge so page events can reach analytics.
     */
    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_web_view);
        tracker = ((MyApplication) getApplication()).getTracker();
        tracker.setScreenName("Dashboard Activity");
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setCurrentScreen(this,"Dashboard Activity ",null);
        toolbar = findViewById(R.id.toolbar);
        loadingBar=findViewById(R.id.pb_loading);
        webView=findViewById(R.id.wv_dashboard);
        init();
        configureWebView(webView);

    }

    private void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new DashboardWebViewClient());
        // Page scripts reach this bridge object under the global name "Thor"; renaming it breaks
        // those calls.
        webView.addJavascriptInterface(new ProgressJavascriptInterface(
                this, analytics), "Thor");
        SharedPreferences sharedPreferences=getSharedPreferences("Tortetec",MODE_PRIVATE);
        // A missing token falls back to "", so the URL then ends in "&token=" with an empty value.
        String token=sharedPreferences.getString("token","");
        // The token is appended with "&", which assumes the base URL already carries a "?" query,
        // e.g. "…/payout?a=1" becomes "…/payout?a=1&token=abc".
        webView.loadUrl(AppConstants.installerPayoutDashboardUrl+"&token="+token);
    }

    /**
     * Must run after `toolbar` and `loadingBar` are found in `onCreate`, since it uses both.
     */
    private void init() {
        setSupportActionBar(toolbar);
        titleView = toolbar.findViewById(R.id.tv_title);

        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(DashboardWebViewActivity.this, 2131230855);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
        // Stays visible until the client's `onPageFinished` hides it.
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen instead of navigating inside the WebView.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before `destroy` so the WebView is released after the activity's
        // own teardown.
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Takes a View so it can serve as a click handler, and delegates to the normal back handling.
     */
    public void back(View view){
        onBackPressed();
    }


    public class DashboardWebViewClient extends WebViewClient{
        private DashboardWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The dialer handles "tel:" links; returning true keeps the WebView from trying to
            // load them, and a missing dialer is only logged.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (isDashboardUrl(url)) {
                view.loadUrl(url);
                return false;
            } else {
                // Any other scheme or host goes to an external app via ACTION_VIEW; if none can
                // handle it, the link is dropped after logging.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        private boolean isDashboardUrl(String url) {
            Uri dashboard = Uri.parse(String.valueOf(AppConstants.installerPayoutDashboardUrl));
            Uri target = Uri.parse(url);
            return dashboard.getHost() != null
                    && dashboard.getHost().equalsIgnoreCase(target.getHost())
                    && dashboard.getScheme() != null
                    && dashboard.getScheme().equalsIgnoreCase(target.getScheme());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingBar.setVisibility(View.GONE);
        }
    }
}
