/*
 * Decodes a camera scan, normalises the text by trimming it and removing every hyphen, and routes
 * it the same way as the generic scanner, but toward ActivityClaimTaltazo. onCreate builds the
 * ZXingScannerView, sends the screen event and reads the "digits" extra. onResume sets this
 * activity as the result handler and starts the camera, and onPause stops it. handleResult either
 * opens the claim screen or returns the text to the caller under result code 2.
 */
package com.dorlevex.feature.multipleFeature.scanner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.feature.device.claimDevice.ui.activity.ActivityClaimTaltazo;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import app.installer.AppUtils;
import analytics.EventBuilder;
import analytics.Tracker;

public class GenericQRScannerTaltazo extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView scannerView;
    private Tracker tracker;

    /**
     * Defaults to 10 and may be replaced from the "digits" extra, but handleResult never compares
     * against it.
     */
    private int expectedLength=10;

    /**
     * Called at the end of onCreate; when the extra is missing, the default of 10 is kept.
     */
    private void readDigitsExtra(){
        if (getIntent() != null) {
            expectedLength=getIntent().getIntExtra("digits", 10);
        }
    }
    @Override
    public void handleResult(final Result result) {
        // Logs the raw text before any trimming or hyphen removal.
        Log.d("RESULT",result.getText());
        // Example: " 1234-5678-9012-3456 " becomes "1234567890123456", which is 16 characters.
        final String resultString=result.getText().trim().replace("-","");
        // Text that is empty after normalising, such as a code made only of hyphens, is neither
        // routed nor followed by resumeCameraPreview.
        if (!TextUtils.isEmpty(resultString)){
            // Lengths 16 and 8 take this branch; every other non-empty length takes the else
            // branch, which routes the text in the same way.
            if (resultString.trim().length() == 16 || resultString.trim().length() == 8) {
                try {
                    if (getIntent() != null) {
                        if (getIntent().hasExtra("CLAIM_DEVICE")) {
                            final int claimDevice = getIntent().getIntExtra("CLAIM_DEVICE", 0);

                            // Only the value 33 opens ActivityClaimTaltazo, and this activity is
                            // left running beneath it. A missing intent, a missing extra or any
                            // other value returns the text with setResult(2) and finishes.
                            // Exceptions thrown here are caught and dropped.
                            if (33 == claimDevice) {
                                Intent intent = new Intent(GenericQRScannerTaltazo.this, ActivityClaimTaltazo.class);
                                intent.putExtra("claim_scanner_result", resultString);
                                startActivity(intent);
                            } else {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("RESULT", resultString);
                                setResult(2, returnIntent);
                                finish();
                            }
                        } else {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("RESULT",resultString);
                            setResult(2,returnIntent);
                            finish();
                        }
                    } else {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("RESULT",resultString);
                        setResult(2,returnIntent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            } else {
                try {
                    if (getIntent() != null) {
                        if (getIntent().hasExtra("CLAIM_DEVICE")) {
                            final int claimDevice = getIntent().getIntExtra("CLAIM_DEVICE", 0);

                            if (33 == claimDevice) {
                                Intent intent = new Intent(GenericQRScannerTaltazo.this, ActivityClaimTaltazo.class);
                                intent.putExtra("claim_scanner_result", resultString);
                                startActivity(intent);
                            } else {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("RESULT", resultString);
                                setResult(2, returnIntent);
                                finish();
                            }
                        } else {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("RESULT",resultString);
                            setResult(2,returnIntent);
                            finish();
                        }
                    } else {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("RESULT",resultString);
                        setResult(2,returnIntent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller gets the default cancelled result.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On failure the exception is reported and scannerView stays null, which the lifecycle
        // methods check for.
        try {
            scannerView = new ZXingScannerView(this);
            setContentView(scannerView);
        } catch (Exception e) {
            AppUtils.reportException(e);
        }
        tracker = ((MyApplication) getApplication()).getTracker();
        tracker.setScreenName("GenericQRScanner");
        tracker.send(new EventBuilder().build());
        readDigitsExtra();

    }


        @Override
        protected void onPause() {
            super.onPause();
            if (scannerView != null) {
                scannerView.stopCamera();
            }
        }

        @Override
        protected void onResume() {
            super.onResume();
            if (scannerView != null) {
                // Registering the handler before startCamera lets decoded frames reach
                // handleResult. This also runs when the user comes back from the claim screen.
                scannerView.setResultHandler(this);
                scannerView.startCamera();
            }
        }
    }
