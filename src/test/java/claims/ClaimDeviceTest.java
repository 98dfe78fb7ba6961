package claims;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dorlevex.R;
import com.dorlevex.feature.device.claimDevice.ui.activity.ActivityClaimDevice;
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.GenericQRScanner;
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.QrAndBarCodeScanner;
import com.dorlevex.util.BarCodeScanner;
import com.google.gson.JsonObject;

import app.databinding.ActivityHeaderBinding;
import app.databinding.GuidelineDialogBinding;
import app.installer.PrefsManager;
import login.LoginTestSupport;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Claim a device by IMEI: typed or scanned on the claim entry, looked up, confirmed in the dialog, moved to the installer. */
@RunWith(RobolectricTestRunner.class)
public class ClaimDeviceTest {

    private static final String FREE_IMEI = "358240051111110";
    private static final String INSTALLED_IMEI = "358240051111128";

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typedImeiIsClaimedIntoTheInstallersInventory() throws Exception {
        Activity entry = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "Claim device");
        ((EditText) entry.findViewById(R.id.etTagId)).setText(FREE_IMEI);
        entry.findViewById(R.id.btnSubmit).performClick();
        AppCompatActivity claim = (AppCompatActivity) ClaimTestSupport.next(entry);
        ActivityHeaderBinding screen = ClaimTestSupport.binding(claim.findViewById(android.R.id.content));
        LoginTestSupport.waitUntil("the device's details", screen.actionButton::isEnabled);
        screen.actionButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) claim.getSupportFragmentManager().findFragmentByTag("Dialog");
        GuidelineDialogBinding sheet = ClaimTestSupport.binding(dialog.requireView());
        assertEquals("The device with IMEI no. " + FREE_IMEI + " will be moved from the inventory of Second Installer"
                + " to your (Test Installer - " + LoginTestSupport.MOBILE + ") inventory", sheet.titleText.getText().toString());
        taltazo.TaltazoSupport.withText(dialog.requireView(), "Claim").performClick();
        LoginTestSupport.waitUntil("the claim", claim::isFinishing);
        assertEquals("Successfully claimed  " + FREE_IMEI + "  into your inventory", ShadowToast.getTextOfLatestToast());

        JsonObject again = lookup(FREE_IMEI);
        assertFalse(again.get("success").getAsBoolean());
        assertEquals(FREE_IMEI + " is already in your inventory", again.get("message").getAsString());
    }

    @Test
    public void shortImeiAndUnclaimableDevicesAreRefused() throws Exception {
        Activity entry = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "Claim device");
        ((EditText) entry.findViewById(R.id.etTagId)).setText(FREE_IMEI.substring(1));
        entry.findViewById(R.id.btnSubmit).performClick();
        assertEquals("IMEI not 15 digits", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());

        Activity claim = LoginTestSupport.launch(ActivityClaimDevice.class,
                new Intent(entry, ActivityClaimDevice.class).putExtra("claim_scanner_result", INSTALLED_IMEI));
        LoginTestSupport.waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast().startsWith(INSTALLED_IMEI));
        assertEquals(INSTALLED_IMEI + " is INSTALLED, it cannot be claimed", ShadowToast.getTextOfLatestToast());
        ActivityHeaderBinding screen = ClaimTestSupport.binding(claim.findViewById(android.R.id.content));
        assertFalse(screen.actionButton.isEnabled());
    }

    @Test
    public void scannedImeiGoesThroughTheSameCheck() throws Exception {
        Activity entry = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "Claim device");
        entry.findViewById(R.id.btnScan).performClick();
        Intent toScanner = shadowOf(entry).getNextStartedActivity();
        Activity scanner = LoginTestSupport.launch(GenericQRScanner.class, toScanner);
        ClaimTestSupport.scan(scanner, " " + FREE_IMEI + " ");
        assertTrue(scanner.isFinishing());
        assertEquals(2, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(FREE_IMEI, result.getStringExtra("RESULT"));

        shadowOf(entry).receiveResult(toScanner, 2, result);
        Intent toClaim = shadowOf(entry).getNextStartedActivity();
        assertEquals(ActivityClaimDevice.class.getName(), toClaim.getComponent().getClassName());
        assertEquals(FREE_IMEI, toClaim.getStringExtra("claim_scanner_result"));
    }

    @Test
    public void scannerWithALengthIgnoresOtherCodes() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GenericQRScanner.class)
                .putExtra("digit", 15).putExtra("CLAIM_DEVICE", 33);
        Activity scanner = LoginTestSupport.launch(GenericQRScanner.class, start);
        ClaimTestSupport.scan(scanner, "12345");
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void barcodeScannerOpensTheClaimWithACodeOfTheLength() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QrAndBarCodeScanner.class)
                .putExtra("digit", 15).putExtra("CLAIM_DEVICE", 33);
        Activity scanner = LoginTestSupport.launch(QrAndBarCodeScanner.class, start);
        Intent capture = shadowOf(scanner).getNextStartedActivity();
        assertEquals(BarCodeScanner.class.getName(), capture.getComponent().getClassName());

        shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK, captured("12345"));
        // A code of another length starts the capture again.
        assertEquals(BarCodeScanner.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK, captured(FREE_IMEI));
        Intent toClaim = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ActivityClaimDevice.class.getName(), toClaim.getComponent().getClassName());
        assertEquals(FREE_IMEI, toClaim.getStringExtra("claim_scanner_result"));
    }

    /** What the capture screen returns for a code it read. */
    private static Intent captured(String code) {
        return new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
    }

    private JsonObject lookup(String imei) throws Exception {
        String token = new PrefsManager(RuntimeEnvironment.getApplication()).getToken();
        return ClaimTestSupport.get(server.baseUrl() + "claims/devices?imei=" + imei, token);
    }
}
