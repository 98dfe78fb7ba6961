/*
 * Scans with a ZXingScannerView until it reads text that is exactly 15 characters after trimming.
 * It then passes that text to MapDeviceFragment through a static method and closes itself. Reads
 * of any other length re-arm the preview. The camera is started in onResume and stopped in
 * onPause.
 */
package com.dorlevex.feature.multipleFeature.scanner.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.dorlevex.common.base.MyApplication;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import app.installer.AppUtils;
import device.installation.MapDeviceFragment;
import analytics.EventBuilder;
import analytics.Tracker;

public class QrCodeScanner extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    ZXingScannerView scannerView;
    private Tracker tracker;

    @Override
    public void handleResult(final Result result) {
        // For example, a scan of "123456789012345" is accepted, while a 14-character one resumes
        // the preview.
        if (result.getText().trim().length() == 15) {
            try {
                MapDeviceFragment.applyScannedImei(result.getText().trim());
                // Leaves through the back action rather than setResult; the scanned value reaches
                // the fragment only through applyScannedImei.
                onBackPressed();
            } catch (Exception ignored) {
            }
        } else {
            scannerView.resumeCameraPreview(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called with an empty string every time the activity is created, before scanning starts.
        MapDeviceFragment.applyScannedImei("");
        try {
            scannerView = new ZXingScannerView(this);
            setContentView(scannerView);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.reportException(e);
        }
        tracker = ((MyApplication) getApplication()).getTracker();
        tracker.setScreenName("InstallerQRScanner");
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
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }
}
