// Written for the build: the capture screen QrAndBarCodeScanner hands to zxing-android-embedded's IntentIntegrator
// (setCaptureActivity); the library's CaptureActivity scans and returns the code to the integrator's caller.
package com.dorlevex.util;

import com.journeyapps.barcodescanner.CaptureActivity;

public class BarCodeScanner extends CaptureActivity {
}
