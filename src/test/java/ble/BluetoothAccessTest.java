package ble;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import app.logging.BleScanner;
import bluetooth.BleAdvertiser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The Bluetooth permission request and the turn-on request, on the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothAccessTest {

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Test
    public void scanWaitsForTheNearbyDevicesPermissions() {
        shadowOf(adapter).setEnabled(true);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        BleAdvertiser advertiser = new BleAdvertiser(activity, new BleScanner(activity, r -> Unit.INSTANCE, e -> Unit.INSTANCE));

        advertiser.startAdvertising();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {BLUETOOTH_SCAN, BLUETOOTH_CONNECT}, request.requestedPermissions);
        assertEquals(0, shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().size());

        shadowOf(activity.getApplication()).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        advertiser.handlePermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().size());
    }

    @Test
    public void bluetoothOffIsAskedToTurnOnAndItsChangesReported() {
        shadowOf(adapter).setEnabled(false);
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).create();
        ComponentActivity activity = controller.get();
        ActivityResultLauncher<Intent> launcher = activity.registerForActivityResult(new StartActivityForResult(), result -> { });
        controller.start().resume();
        BleAdvertiser advertiser = new BleAdvertiser(activity, null);
        List<Boolean> states = new ArrayList<>();
        advertiser.onBluetoothStateChanged(on -> {
            states.add(on);
            return Unit.INSTANCE;
        });

        advertiser.requestBluetoothEnable(launcher);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        shadowOf(adapter).setEnabled(true);
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        advertiser.requestBluetoothEnable(launcher);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        advertiser.release();
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false, true), states);
    }
}
