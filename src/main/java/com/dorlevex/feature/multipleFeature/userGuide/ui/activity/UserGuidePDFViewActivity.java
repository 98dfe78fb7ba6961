// The user guide's PDF screen (missing from the tree): shows the guide at URL with TITLE and SUBTITLE in the toolbar.
package com.dorlevex.feature.multipleFeature.userGuide.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.WebViewBinding2;

import com.dorlevex.R;

public class UserGuidePDFViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_user_guide_pdf_view);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE"));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("SUBTITLE"));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A WebView does not render PDF itself: the document opens in the embedded Google Docs viewer.
        binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(getIntent().getStringExtra("URL")));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
