/*
 * Follows the same flow as QrCodeScanner but feeds AisInstallationFragment. A trimmed 15-character
 * read is handed to its static setImeiText and the screen closes; any other length resumes the
 * preview. The view is created directly in onCreate, and the camera runs between onResume and
 * onPause.
 */
package com.dorlevex.feature.multipleFeature.scanner.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.dorlevex.common.base.MyApplication;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import app.installer.ais.AisInstallationFragment;
import analytics.EventBuilder;
import analytics.Tracker;

public class QrCodeScannerAis extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView scannerView;
    private Tracker tracker;

    @Override
    public void handleResult(final Result result) {
        if (result.getText().trim().length() == 15){
            try{
                AisInstallationFragment.setImeiText(result.getText().trim());
                // The back action finishes this screen; no result intent is set.
                onBackPressed();
            }catch (Exception ignored){}
        } else {
            // Resuming lets the view decode the next frame after a rejected read.
            scannerView.resumeCameraPreview(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setImeiText receives an empty string every time the activity is created, before any
        // scan.
        AisInstallationFragment.setImeiText("");

        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
        tracker = ((MyApplication) getApplication()).getTracker();
        tracker.setScreenName("InstallerQRScannerAIS");
        tracker.send(new EventBuilder().build());



    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }
}
