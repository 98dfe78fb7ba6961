/*
 * Collects an IMEI, either typed or scanned as a QR code, and opens ActivityClaimDevice with it
 * once it is 15 characters long after trimming. A scan starts GenericQRScanner for a result. Its
 * RESULT text is put into the field and the submit button is clicked in code, so scanned and typed
 * values pass the same length check.
 */
package com.dorlevex.feature.device.claimDevice.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dorlevex.R;
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScanner;

import app.databinding.TagInputBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import safeclick.SafeClickListener;

public class ActivityClaimDeviceNew extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    private final Integer scanRequestCode = 7;
    private TagInputBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_claim_device_new);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Claim Device");
        init();
    }

    private void init() {
        // Both buttons go through SafeClickListener, which takes a Kotlin Function1. The object
        // passed to invoke is cast back to View for the handlers below, and they return null in
        // place of Unit.
        binding.btnScan.setOnClickListener(new SafeClickListener(new Function1() {
            @Override
            public Object invoke(Object o) {
                return startScanner((View) o);
            }
        }));

        binding.btnSubmit.setOnClickListener(new SafeClickListener(new Function1() {
            @Override
            public Object invoke(Object o) {
                return submitImei((View) o);
            }
        }));
    }

    private Unit startScanner(View view) {
        Intent i = new Intent(this, GenericQRScanner.class);
        startActivityForResult(i, scanRequestCode);
        return null;
    }

    private Unit submitImei(View view) {
        // The 15-character check runs on trimmed text, and claimDevice also trims the text
        // before forwarding it.
        if (binding.etTagId.getText().toString().trim().length() == 15) {
            claimDevice();
        } else {
            Toast.makeText(this, "IMEI not 15 digits", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    private void claimDevice() {
        String result = binding.etTagId.getText().toString().trim();
        try {
            if (result != null) {
                Intent intent = new Intent(getApplicationContext(), ActivityClaimDevice.class);
                intent.putExtra("claim_scanner_result", result);
                startActivity(intent);
            }
            else {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("RESULT", result);
                setResult(2, resultIntent);
                finish();
            }
        } catch (Exception e) {
            return;
        }
        // Clears the field to a single space once ActivityClaimDevice has been started. If
        // starting it throws, the method returns first and the typed IMEI stays in the field.
        binding.etTagId.setText(" ");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any reply with a non-null RESULT extra fills the field, and a
        // reply with no data shows the toast.
        if (requestCode == scanRequestCode) {
            if (data != null && data.getStringExtra("RESULT") != null) {
                binding.etTagId.setText(data.getStringExtra("RESULT"));
                // performClick goes through the submit button's listener, so a scanned value meets
                // the same 15-character check as typed text.
                binding.btnSubmit.performClick();
            } else {
                Toast.makeText(this, "Could not read QR Code.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }
}
