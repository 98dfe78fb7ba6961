/*
 * Shows a device image loaded from a URL passed in the intent, with the stored user code and the
 * app version below it, and reports the screen to the analytics tracker when it is created.
 */
package com.dorlevex.feature.device.checkInstallation.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.dorlevex.R;
import com.dorlevex.common.base.MyApplication;

import analytics.EventBuilder;
import analytics.Tracker;

import app.installer.AppUtils;
import app.installer.PrefsManager;

public class ActivityImage extends AppCompatActivity {

    private ImageView iv_device;
    private TextView tv_version, tv_code;
    private PrefsManager session;
    private String image_url = "";

    private Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        session = new PrefsManager(this);
        // getStringExtra returns null when the extra is absent, which replaces the empty default;
        // the isEmpty check below covers both null and empty.
        image_url = getIntent().getStringExtra("image_url");
        iv_device = (ImageView) findViewById(R.id.iv_device);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_code = (TextView) findViewById(R.id.tv_code);

        if (!TextUtils.isEmpty(image_url)) {
            Picasso.get()
                    .load(image_url)
                    .into(iv_device);
        }
        tv_code.setText("User Id " + session.getCode());
        tv_version.setText("Version " + AppUtils.getAppVersion());

        // The tracker comes from the application object, so the cast assumes the app runs with
        // MyApplication as its Application class.
        tracker = ((MyApplication) getApplication()).getTracker();
        tracker.setScreenName("InstallerImageActivity");
        tracker.send(new EventBuilder().build());
    }
}
