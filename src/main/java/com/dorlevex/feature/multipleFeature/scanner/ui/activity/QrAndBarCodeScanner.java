/*
 * Hands scanning to a separate capture activity through IntentIntegrator and handles its answer in
 * onActivityResult. onCreate sets up the integrator with BarCodeScanner as the capture screen, all
 * code types, no beep and a prompt, then starts a scan at once. This activity sets no content view
 * of its own. The returned contents can be checked against a "digit" length. They then either open
 * the claim screen or go back to this activity's caller under result code 2.
 */
package com.dorlevex.feature.multipleFeature.scanner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlevex.feature.device.claimDevice.ui.activity.ActivityClaimDevice;
import com.dorlevex.util.BarCodeScanner;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class QrAndBarCodeScanner extends AppCompatActivity {
    IntentIntegrator scanIntegrator;
    /**
     * Required length of the scanned contents, taken from the "digit" extra; 0 turns the check
     * off.
     */
    private int expectedLength=0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null when the request code is not the integrator's, and then
        // nothing here runs.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // handle scan result
            if (scanResult.getContents() != null) {
                // With no length limit any contents are accepted. Only a "CLAIM_DEVICE" extra of
                // 33 opens ActivityClaimDevice, and this activity stays open. Otherwise the
                // contents are returned with setResult(2) and the activity finishes. Exceptions
                // are caught and ignored.
                if (expectedLength==0) {
                    try {
                        if (getIntent() != null) {
                            if (getIntent().hasExtra("CLAIM_DEVICE")) {
                                final int claimDevice = getIntent().getIntExtra("CLAIM_DEVICE", 0);

                                if (33 == claimDevice) {
                                    Intent i = new Intent(getApplicationContext(), ActivityClaimDevice.class);
                                    i.putExtra("claim_scanner_result", scanResult.getContents());
                                    startActivity(i);
                                } else {
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("RESULT", scanResult.getContents());
                                    setResult(2, returnIntent);
                                    finish();
                                }
                            } else {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("RESULT", scanResult.getContents());
                                setResult(2, returnIntent);
                                finish();
                            }
                        } else {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("RESULT", scanResult.getContents());
                            setResult(2, returnIntent);
                            finish();
                        }
                    } catch (Exception ignore) {
                    }
                }else {
                    // The contents are not trimmed before this comparison. For example, with digit
                    // = 10 a scan of "1234567890 " has 11 characters, fails, and the capture
                    // screen is launched again for a new scan.
                    if (scanResult.getContents().length() == expectedLength) {

                        try {
                            if (getIntent() != null) {
                                if (getIntent().hasExtra("CLAIM_DEVICE")) {
                                    final int claimDevice = getIntent().getIntExtra("CLAIM_DEVICE", 0);

                                    if (33 == claimDevice) {
                                        Intent i = new Intent(getApplicationContext(), ActivityClaimDevice.class);
                                        i.putExtra("claim_scanner_result", scanResult.getContents());
                                        startActivity(i);
                                    } else {
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("RESULT", scanResult.getContents());
                                        setResult(2, returnIntent);
                                        finish();
                                    }
                                } else {
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("RESULT", scanResult.getContents());
                                    setResult(2, returnIntent);
                                    finish();
                                }
                            } else {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("RESULT", scanResult.getContents());
                                setResult(2, returnIntent);
                                finish();
                            }
                        } catch (Exception ignore) {
                        }
                    } else
                        scanIntegrator.initiateScan();

                }
            } else {
                // Null contents mean the capture screen returned without a code, for example after
                // the user backed out. The user is shown a toast and the activity closes without
                // calling setResult.
                Toast toast = Toast.makeText(getApplicationContext(), "No scan data received!", Toast.LENGTH_LONG);
                toast.show();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The integrator is bound to this activity, so the capture result comes back to this
        // activity's onActivityResult.
        scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setCaptureActivity(BarCodeScanner.class);
        scanIntegrator.setBeepEnabled(false);
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        scanIntegrator.setPrompt("Scanning Code");
        scanIntegrator.initiateScan();
        // Reading the extra after initiateScan still works, because the scan result only arrives
        // later through onActivityResult.
        if (getIntent().hasExtra("digit")) {
            expectedLength = getIntent().getIntExtra("digit", 0);
        }

    }
}
