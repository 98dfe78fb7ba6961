/*
 * Scans a camera image for any of a fixed set of barcode formats and routes the decoded, trimmed
 * text to one of two places. onCreate builds the ZXingScannerView, reads an optional "digit"
 * length limit and sets the format list. onResume registers this activity as the result handler
 * and starts the camera, and onPause stops it. When a result arrives, handleResult either opens
 * the claim screen with the text or returns it to the caller under result code 2. A scan of the
 * wrong length re-arms the preview instead.
 */
package com.dorlevex.feature.multipleFeature.scanner.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.dorlevex.common.base.MyApplication;
import com.dorlevex.feature.device.claimDevice.ui.activity.ActivityClaimDevice;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import app.installer.AppUtils;
import analytics.EventBuilder;
import analytics.Tracker;

import java.util.ArrayList;

public class GenericQRScanner extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView scannerView;
    private Tracker tracker;
    
    /**
     * Required length of the trimmed scan text, taken from the "digit" extra; 0, the default,
     * turns the length check off.
     */
    private int expectedLength=0;
    @Override
    public void handleResult(final Result result) {



        // With no length limit any decoded text is accepted. Routing depends on the "CLAIM_DEVICE"
        // extra: only the value 33 opens ActivityClaimDevice, and this activity stays on the back
        // stack beneath it. A missing intent, a missing extra or any other value sends the text
        // back with setResult(2) and finishes. Exceptions thrown while routing are caught and
        // dropped.
        if (expectedLength==0){
            try {
                if (getIntent() != null) {
                    if (getIntent().hasExtra("CLAIM_DEVICE")) {
                        final int claimDevice = getIntent().getIntExtra("CLAIM_DEVICE", 0);

                        if (33 == claimDevice) {
                            Intent intent = new Intent(getApplicationContext(), ActivityClaimDevice.class);
                            intent.putExtra("claim_scanner_result", result.getText().trim());
                            startActivity(intent);
                        } else {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("RESULT",result.getText().trim());
                            setResult(2,returnIntent);
                            finish();
                        }
                    } else {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("RESULT",result.getText().trim());
                        setResult(2,returnIntent);
                        finish();
                    }
                } else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("RESULT",result.getText().trim());
                    setResult(2,returnIntent);
                    finish();
                }
            } catch (Exception ignored) {
            }
        }else {

            // Length is compared after trimming. For example, with digit = 12 the text "
            // AB1234567890 " passes as 12 characters, while an 11-character scan falls through to
            // resumeCameraPreview.
            if (result.getText().trim().length() == expectedLength) {
                try {

                    if (getIntent() != null) {
                        if (getIntent().hasExtra("CLAIM_DEVICE")) {
                            final int claimDevice = getIntent().getIntExtra("CLAIM_DEVICE", 0);

                            if (33 == claimDevice) {
                                Intent intent = new Intent(getApplicationContext(), ActivityClaimDevice.class);
                                intent.putExtra("claim_scanner_result", result.getText().trim());
                                startActivity(intent);
                            } else {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("RESULT", result.getText().trim());
                                setResult(2, returnIntent);
                                finish();
                            }
                        } else {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("RESULT", result.getText().trim());
                            setResult(2, returnIntent);
                            finish();
                        }
                    } else {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("RESULT", result.getText().trim());
                        setResult(2, returnIntent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            } else if (scannerView != null) {
                // The view stops decoding after it delivers a result, so this call is what lets
                // the camera look for the next code.
                scannerView.resumeCameraPreview(this);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets the default cancelled result and
        // no "RESULT" extra.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If creating the view fails, the exception is reported and scannerView stays null; every
        // later use checks for null.
        try {
            scannerView = new ZXingScannerView(this);
            setContentView(scannerView);
        } catch (Exception e) {
            AppUtils.reportException(e);
        }

        if(getIntent().hasExtra("digit")){
            expectedLength=getIntent().getIntExtra("digit",0);
        }
        // Only these formats are passed to setFormats, so a code in any other format is not
        // decoded.
        ArrayList<BarcodeFormat> list=new ArrayList<>();
        list.add(BarcodeFormat.QR_CODE);
        list.add(BarcodeFormat.CODABAR);
        list.add(BarcodeFormat.CODE_39);
        list.add(BarcodeFormat.CODE_128);
        list.add(BarcodeFormat.UPC_E);
        list.add(BarcodeFormat.MAXICODE);
        list.add(BarcodeFormat.AZTEC);
        list.add(BarcodeFormat.DATA_MATRIX);
        list.add(BarcodeFormat.EAN_8);
        list.add(BarcodeFormat.EAN_13);
        list.add(BarcodeFormat.ITF);
        list.add(BarcodeFormat.PDF_417);
        list.add(BarcodeFormat.RSS_14);
        list.add(BarcodeFormat.RSS_EXPANDED);
        list.add(BarcodeFormat.UPC_A);
        list.add(BarcodeFormat.UPC_EAN_EXTENSION);
        list.add(BarcodeFormat.CODE_93);
        if(scannerView!=null){
            scannerView.setFormats(list);

        }
        // Assumes the application object is MyApplication. The screen name is set before the event
        // is built and sent, so the event carries it.
        tracker = ((MyApplication) getApplication()).getTracker();
        tracker.setScreenName("GenericQRScanner");
        tracker.send(new EventBuilder().build());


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
            // The handler is registered before startCamera so the first decoded frame has a
            // receiver. This also runs when the user comes back from the claim screen, which
            // restarts scanning.
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }
}
