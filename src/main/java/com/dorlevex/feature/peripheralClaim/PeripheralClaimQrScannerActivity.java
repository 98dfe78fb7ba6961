package com.dorlevex.feature.peripheralClaim;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;

import scanner.CodeScannerView;
import app.installer.AppUtils;

/**
 * Scans barcodes in many formats. When started with CLAIM_DEVICE set to 33 it opens the claim
 * screen with the trimmed text; otherwise it returns the text as "RESULT" with result code 2 and
 * closes.
 */
public class PeripheralClaimQrScannerActivity extends AppCompatActivity implements CodeScannerView.ResultHandler {

    CodeScannerView scannerView;


    @Override
    public void handleResult(Result rawResult) {
        try {
            if (getIntent() != null && getIntent().hasExtra("CLAIM_DEVICE") && 33 == getIntent().getIntExtra("CLAIM_DEVICE", 0)) {
                Intent intent = new Intent(getApplicationContext(), PeripheralClaimActivity.class);
                intent.putExtra("claim_scanner_result", rawResult.getText().trim());
                // This branch does not finish, so this scanner stays on the back stack beneath the
                // claim screen.
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("RESULT", rawResult.getText().trim());
                // Result code 2 is neither RESULT_OK nor RESULT_CANCELED, so callers must compare
                // against 2.
                setResult(2, intent);
                finish();
            }
        } catch (Exception ex) {
            AppUtils.reportException(ex);
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If view creation fails the exception is only logged and scannerView stays null; the null
        // checks below then skip format setup and camera calls.
        try {
            scannerView = new CodeScannerView(this);
            setContentView(scannerView);
        } catch (Exception ex) {
            AppUtils.reportException(ex);
        }
        ArrayList<BarcodeFormat> list = new ArrayList<>();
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

        if (scannerView != null) {
            scannerView.setFormats(list);
        }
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
