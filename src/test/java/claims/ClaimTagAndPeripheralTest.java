package claims;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlevex.feature.device.claimDevice.ui.activity.ActivityClaimTaltazo;
import com.dorlevex.feature.peripheralClaim.PeripheralClaimActivity;

import app.databinding.ActionButtonsBaseBinding;
import app.databinding.PeripheralClaimBinding;
import app.databinding.ToolbarDialogBinding;
import databinding.ConfirmPeripheralClaimBinding;
import login.LoginTestSupport;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Claim a FASTag and a peripheral: scanned from the home screen's entries, confirmed, moved to the installer. */
@RunWith(RobolectricTestRunner.class)
public class ClaimTagAndPeripheralTest {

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
    public void scannedTagIsClaimed() throws Exception {
        Activity scanner = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "Claim FASTag");
        ClaimTestSupport.scan(scanner, "3416-1FA8-2032-8EE8");
        AppCompatActivity claim = (AppCompatActivity) ClaimTestSupport.next(scanner);
        assertEquals(ActivityClaimTaltazo.class, claim.getClass());
        ToolbarDialogBinding screen = ClaimTestSupport.binding(claim.findViewById(android.R.id.content));
        LoginTestSupport.waitUntil("the tag's details", screen.confirmButton::isEnabled);
        screen.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) claim.getSupportFragmentManager().findFragmentByTag("Dialog");
        ActionButtonsBaseBinding sheet = ClaimTestSupport.binding(dialog.requireView());
        assertTrue(sheet.titleText.getText().toString().startsWith(
                "The device with IMEI no. 34161FA820328EE8 will be moved from the inventory of Second Installer"));
        sheet.primaryButton.performClick();
        LoginTestSupport.waitUntil("the claim", claim::isFinishing);
        assertEquals("Successfully claimed  34161FA820328EE8  into your inventory", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedPeripheralIsClaimedOnceAndItsDetailsShown() throws Exception {
        Activity scanner = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "Peripheral claim");
        ClaimTestSupport.scan(scanner, "FS-20240001");
        Intent toClaim = shadowOf(scanner).peekNextStartedActivity();
        AppCompatActivity claim = (AppCompatActivity) ClaimTestSupport.next(scanner);
        assertEquals(PeripheralClaimActivity.class, claim.getClass());
        PeripheralClaimBinding screen = ClaimTestSupport.binding(claim.findViewById(android.R.id.content));
        assertEquals("FS-20240001", screen.inputText.getText().toString());
        screen.submitButton.performClick();
        LoginTestSupport.waitUntil("the details", () -> claim.getSupportFragmentManager().findFragmentByTag("Dialog") != null);
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) claim.getSupportFragmentManager().findFragmentByTag("Dialog");
        ConfirmPeripheralClaimBinding sheet = ClaimTestSupport.binding(dialog.requireView());
        assertEquals("FUEL_SENSOR FS-20240001 moved from the inventory of Second Installer to your inventory",
                sheet.detailText.getText().toString());
        sheet.okButton.performClick();
        assertTrue(claim.isFinishing());

        // the same serial again: it is the installer's own now
        Activity again = LoginTestSupport.launch(PeripheralClaimActivity.class, toClaim);
        ((PeripheralClaimBinding) ClaimTestSupport.binding(again.findViewById(android.R.id.content))).submitButton.performClick();
        LoginTestSupport.waitUntil("the refusal", () -> "FS-20240001 is already in your inventory".equals(ShadowToast.getTextOfLatestToast()));
    }
}
