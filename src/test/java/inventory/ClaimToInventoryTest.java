package inventory;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.activity.InventoryManagement;
import com.dorlevex.feature.inventory.inventoryManagement.response.DeviceDTOList;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityHeaderBinding;
import app.databinding.GuidelineDialogBinding;
import app.databinding.InventoriesTabBinding;
import app.inventory.InventoryFragment;
import login.LoginTestSupport;
import stubserver.StubServer;

import static inventory.InventoryTestSupport.binding;
import static inventory.InventoryTestSupport.fragment;
import static inventory.InventoryTestSupport.next;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The claim dialog's "open inventory" opens the device inventory, where a device claimed before is with me. */
@RunWith(RobolectricTestRunner.class)
public class ClaimToInventoryTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The claim screen of the device, from the home entry, with its confirmation dialog open. */
    private static AppCompatActivity claimScreen(Activity home, String imei) throws Exception {
        Activity entry = LoginTestSupport.openEntry(home, "Claim device");
        ((EditText) entry.findViewById(R.id.etTagId)).setText(imei);
        entry.findViewById(R.id.btnSubmit).performClick();
        AppCompatActivity claim = (AppCompatActivity) next(entry);
        ActivityHeaderBinding screen = binding(claim);
        waitUntil("the device's details", screen.actionButton::isEnabled);
        screen.actionButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return claim;
    }

    private static GuidelineDialogBinding dialog(AppCompatActivity claim) {
        DialogFragment dialog = (DialogFragment) claim.getSupportFragmentManager().findFragmentByTag("Dialog");
        return androidx.databinding.DataBindingUtil.getBinding(dialog.requireView());
    }

    @Test
    public void claimedDeviceIsWithMeInTheInventoryTheDialogOpens() throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        AppCompatActivity first = claimScreen(home, "358240051111110");
        dialog(first).positiveButton.performClick();
        waitUntil("the claim", first::isFinishing);

        AppCompatActivity second = claimScreen(home, "861100000000041");
        dialog(second).negativeButton.performClick();
        Activity inventory = next(second);
        assertEquals(InventoryManagement.class, inventory.getClass());
        waitUntil("the summary tab", () -> fragment(inventory, f -> f instanceof InventoryFragment) != null);
        InventoriesTabBinding tab = binding(fragment(inventory, f -> f instanceof InventoryFragment));
        waitUntil("my devices with the claimed one", () -> "7".contentEquals(tab.myInventoryCount.getText()));
        tab.devicesWithMeLayout.performClick();
        List<String> imeis = new ArrayList<>();
        for (DeviceDTOList device : new Gson().fromJson(shadowOf(inventory).getNextStartedActivity().getStringExtra("IMEIs"), DeviceDTOList[].class)) {
            imeis.add(device.getImei());
        }
        assertTrue(imeis.toString(), imeis.contains("358240051111110"));
    }
}
