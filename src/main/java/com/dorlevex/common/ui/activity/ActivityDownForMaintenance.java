/*
 * Shows a blocking screen whose content depends on the "error" string extra. "server" (any case)
 * gives the maintenance background and texts. "user" gives an update prompt with a version label.
 * A missing or empty value closes the screen at once, and any other value leaves the layout as
 * inflated. Both the Done button and Back call `finishAffinity`, which closes this activity and
 * those below it in the task rather than returning to them.
 */
package com.dorlevex.common.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dorlevex.R;

import kotlin.Unit;

import safeclick.SafeClickListener;

public class ActivityDownForMaintenance extends Activity {
    Button btnDone;
    private TextView errorText,versionText,headingText;
    /**
     * Filled only by `hasError`, which must run before the branch below reads it; otherwise this
     * stays null.
     */
    private String errorType;
    private ConstraintLayout downForMaintenanceLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_maintenance);

        btnDone = findViewById(R.id.btn_Done);
        downForMaintenanceLayout=findViewById(R.id.clDownForMaintenance);
        errorText=findViewById(R.id.tv_error);
        versionText=(TextView)findViewById(R.id.version_name);
        headingText=findViewById(R.id.tv_heading);
        btnDone.setBackgroundColor(ContextCompat.getColor(this,R.color.color_008800));
        // SafeClickListener takes a Kotlin function, so the handler is a method reference
        // returning Unit.
        btnDone.setOnClickListener(new SafeClickListener(this::onDoneClicked));
        // `equalsIgnoreCase` is called on `errorType` only after `hasError` has confirmed it is
        // non-null and non-empty.
        if (hasError()) {
            if (errorType.equalsIgnoreCase("server")) {
                downForMaintenanceLayout.setBackground(AppCompatResources.getDrawable(this,R.drawable.ic_under_maintenance_background));
                errorText.setText(getResources().getString(R.string.maintenance_query_text));
                headingText.setText(getResources().getString(R.string.maintenance_header));
                versionText.setVisibility(View.GONE);
                btnDone.setText(getResources().getString(R.string.done));
            } else if (errorType.equalsIgnoreCase("user")) {
                downForMaintenanceLayout.setBackground(AppCompatResources.getDrawable(this,R.drawable.ic_app_update_background));
                errorText.setText("Please Download updated App");
                headingText.setText("Old App");
                versionText.setVisibility(View.VISIBLE);
                // The version text is fixed here and not read from the package.
                versionText.setText("VERSION - "+"8.7.1");
                btnDone.setText(getResources().getString(R.string.update_app));
            }
        } else {
            // Without an error type there is nothing to show, so the activity closes before it
            // appears.
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the whole affinity stack, so the user cannot step back into the screen that
        // launched this one.
        finishAffinity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Side effect: stores the extra in `errorType`, e.g. extras {"error":"server"} set it to
     * "server" and return true, and {"error":""} returns false.
     */
    private boolean hasError() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            errorType = extras.getString("error");
            return !TextUtils.isEmpty(errorType);
        }

        return false;
    }

    /**
     * Returning null is how the Unit-typed Kotlin callback is satisfied from Java.
     */
    private Unit onDoneClicked(View view) {
        finishAffinity();
        return null;
    }
}
