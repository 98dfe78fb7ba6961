package ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.ble.util.BleDeviceHelper;
import app.installer.PrefsManager;
import com.dorlevex.R;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFullFilmentActivityInitData;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import login.LoginTestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import selbevia.bottomsheet.ConfigurableTwoCtaBottomSheet;
import sensorstub.FuelSensor;
import stubserver.StubServer;
import taltazo.TaltazoSupport;

/**
 * The fuel-sensor wizard with the fuel BLE preference on, from the login: the mapping step finds the sensor by
 * its MAC, passes its password check and maps it (or offers a retry when the sensor is absent or refuses), and
 * the calibration step relays the sensor's advertisements to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WizardBleTest {

    private static final String ORDER = "1004";
    private static final String VEHICLE = "4004";
    private static final String MAC = "AA:BB:CC:DD:EE:FF";
    /** The password the server holds for the seed sensor AABBCCDDEEFF (GET peripheral-device/password). */
    private static final int PASSWORD = 100000;

    private StubServer server;
    private ActivityController<SelbeViaFulfilmentActivity> wizardController;
    private boolean bleFlow = true;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
        BleDeviceHelper.INSTANCE.init();
    }

    @After
    public void tearDown() {
        if (wizardController != null) wizardController.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void sensorFoundAuthenticatedAndMapped() throws Exception {
        new FuelSensor(MAC, PASSWORD, 0, 0, 3000).switchOn();
        Fragment mapping = connect();

        tap(sheet(mapping.getChildFragmentManager(), "Fuel Sensor connected !").findViewById(R.id.positiveBtn));
        FragmentActivity wizard = mapping.requireActivity();
        waitFor("the photo step", () -> wizard.getSupportFragmentManager().findFragmentByTag("ImageUploadFragmentV2") != null);
        String draft = call("GET", "order/" + ORDER + "/draft/vehicle?vehicleId=" + VEHICLE, null);
        assertTrue(draft, draft.contains("\"mappedMacId\":\"" + MAC + "\""));
    }

    /** Nothing answers the scan: the connection-failed sheet; Re-Connect with the sensor on scans again and maps. */
    @Test
    public void sensorAbsentOffersReconnectWhichMapsItOnceItIsOn() throws Exception {
        FuelSensor sensor = new FuelSensor(MAC, PASSWORD, 0, 0, 3000);
        Fragment mapping = connect();
        View failed = sheet(mapping.getChildFragmentManager(), "Bluetooth connection failed!");
        assertFalse(mapped());

        sensor.switchOn();
        tap(failed.findViewById(R.id.positiveBtn));
        sheet(mapping.getChildFragmentManager(), "Fuel Sensor connected !");
        assertTrue(mapped());
    }

    /** A sensor whose password is not the server's refuses the check: the communication-failed sheet, no mapping. */
    @Test
    public void sensorRefusingThePasswordIsNotMapped() throws Exception {
        new FuelSensor(MAC, 4321, 0, 0, 3000).switchOn();
        Fragment mapping = connect();

        View failed = sheet(mapping.getChildFragmentManager(), "Bluetooth communication failed!");
        assertEquals("Retry", ((TextView) failed.findViewById(R.id.positiveBtn)).getText().toString());
        assertFalse(mapped());
    }

    /**
     * The calibration step (a draft at tank filling with the mapped sensor) listens to advertisements and relays
     * only the mapped sensor's to peripheral-device/data, where the stub decodes its pulse count.
     */
    @Test
    public void calibrationRelaysTheMappedSensorsAdvertisements() throws Exception {
        FuelSensor sensor = new FuelSensor(MAC, PASSWORD, 0, 0, 3000).switchOn();
        FuelSensor other = new FuelSensor("11:22:33:44:55:66", 5678, 0, 0, 7000).switchOn();
        call("POST", "peripheral-device/map", "{\"vehicleId\":\"" + VEHICLE + "\",\"orderId\":\"" + ORDER + "\",\"unitId\":\"" + MAC + "\"}");
        call("PUT", "order/" + ORDER + "/draft/vehicle/" + VEHICLE,
                "{\"appInfo\":{\"latestScreenName\":\"TANK_FILLING\",\"mappedMacId\":\"" + MAC + "\"}}");
        FragmentActivity wizard = openWizard();
        waitFor("the calibration step", () -> wizard.getSupportFragmentManager().findFragmentByTag("add_tank_capacity_pass_tag") != null);

        waitFor("a relayed reading", () -> reading() != null);
        for (int second = 0; second < 4; second++) {
            assertEquals(String.valueOf(sensor.pulse()), reading());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        assertNotEquals(sensor.pulse(), other.pulse());
    }

    /** A relay the server refuses (no sensor on the vehicle yet) shows its message, and the next ones still go. */
    @Test
    public void calibrationRelaysAgainAfterARefusedAdvertisement() throws Exception {
        FuelSensor sensor = new FuelSensor(MAC, PASSWORD, 0, 0, 3000).switchOn();
        call("PUT", "order/" + ORDER + "/draft/vehicle/" + VEHICLE,
                "{\"appInfo\":{\"latestScreenName\":\"TANK_FILLING\",\"mappedMacId\":\"" + MAC + "\"}}");
        FragmentActivity wizard = openWizard();
        waitFor("the calibration step", () -> wizard.getSupportFragmentManager().findFragmentByTag("add_tank_capacity_pass_tag") != null);
        Fragment calibration = wizard.getSupportFragmentManager().findFragmentByTag("add_tank_capacity_pass_tag");
        waitFor("the refusal shown", () -> {
            View refusal = calibration.getView() == null ? null
                    : TaltazoSupport.withText(calibration.getView(), "No fuel sensor mapped to this vehicle");
            return refusal != null && refusal.isShown();
        });

        call("POST", "peripheral-device/map", "{\"vehicleId\":\"" + VEHICLE + "\",\"orderId\":\"" + ORDER + "\",\"unitId\":\"" + MAC + "\"}");
        waitFor("a relayed reading", () -> reading() != null);
        assertEquals(String.valueOf(sensor.pulse()), reading());
    }

    @Test
    public void calibrationWithoutTheBlePreferenceDoesNotListen() throws Exception {
        new FuelSensor(MAC, PASSWORD, 0, 0, 3000).switchOn();
        call("PUT", "order/" + ORDER + "/draft/vehicle/" + VEHICLE,
                "{\"appInfo\":{\"latestScreenName\":\"TANK_FILLING\",\"mappedMacId\":\"" + MAC + "\"}}");
        bleFlow = false;
        FragmentActivity wizard = openWizard();
        waitFor("the calibration step", () -> wizard.getSupportFragmentManager().findFragmentByTag("add_tank_capacity_pass_tag") != null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
    }

    /** Login, the BLE preference on (unless a test turns it off), then the wizard as the orders screen opens it for the fuel-guard order. */
    private FragmentActivity openWizard() throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        new PrefsManager(home).setFuelBleFlow(bleFlow);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(home, SelbeViaFulfilmentActivity.class).putExtra("data",
                new SelbeViaFullFilmentActivityInitData(ORDER, "MH14GH3456", VEHICLE, "356938035643809"));
        wizardController = Robolectric.buildActivity(SelbeViaFulfilmentActivity.class, intent).setup();
        return wizardController.get();
    }

    /** The mapping step with the sensor's MAC typed and Connect tapped. */
    private Fragment connect() throws Exception {
        FragmentActivity wizard = openWizard();
        waitFor("the MAC form", () -> {
            Fragment f = wizard.getSupportFragmentManager().findFragmentByTag("SelbeViaMappingFragment");
            return f != null && f.getView() != null && f.getView().findViewById(R.id.connectButton) != null
                    && first(f.getView()) != null;
        });
        Fragment mapping = wizard.getSupportFragmentManager().findFragmentByTag("SelbeViaMappingFragment");
        first(mapping.requireView()).setText(MAC);
        View connect = mapping.requireView().findViewById(R.id.connectButton);
        waitFor("Connect shown", connect::isShown);
        tap(connect);
        return mapping;
    }

    private static EditText first(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText found = first(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The two-button sheet of that title, once shown. */
    private static View sheet(FragmentManager fm, String title) throws InterruptedException {
        View[] shown = new View[1];
        waitFor("the sheet " + title, () -> {
            for (Fragment f : fm.getFragments()) {
                if (f instanceof ConfigurableTwoCtaBottomSheet && f.getView() != null
                        && title.contentEquals(((TextView) f.getView().findViewById(R.id.title)).getText())) {
                    shown[0] = f.getView();
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    /** Whether the server holds the seed sensor as mapped to the order's vehicle. */
    private boolean mapped() throws Exception {
        return call("GET", "order/" + ORDER + "/draft/vehicle?vehicleId=" + VEHICLE, null).contains("\"identifierId\"");
    }

    /** The reading the server answers for the vehicle's sensor, or null while it has none. */
    private String reading() {
        try {
            String answer = call("GET", "peripheral-device/data?vehicleId=" + VEHICLE, null);
            com.google.gson.JsonElement data = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("data");
            return data == null || data.isJsonNull() ? null : data.getAsJsonObject().get("value").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try {
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }

    /** A tap past the one-second safe-click interval of the one before. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Runs the main looper's clock 100 ms at a time (the sensor's and the screen's waits) until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what + " / toast "
                        + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }
}
