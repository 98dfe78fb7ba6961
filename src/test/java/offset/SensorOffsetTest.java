package offset;

import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.ble.session.DeviceHolder;
import app.ble.util.BleDeviceHelper;
import app.installer.PrefsManager;
import com.dorlevex.R;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFullFilmentActivityInitData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import sensorstub.FuelSensor;
import stubserver.StubServer;

/**
 * The fuel sensor's offset step (two BLE checks, counter top then counter bottom) in the wizard the orders screen
 * opens for a fuel-sensor order, with the fuel BLE preference on, against the stub server and the sensor's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorOffsetTest {

    private static final String ORDER = "1004";
    private static final String VEHICLE = "4004";
    private static final String MAC = "AA:BB:CC:DD:EE:FF";
    /** PulseDeviceSession authenticates with its pulse interval (100000) in the password's place. */
    private static final int PASSWORD = 100000;

    private StubServer server;
    private ActivityController<SelbeViaFulfilmentActivity> wizardController;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        BleDeviceHelper.INSTANCE.init();
    }

    @After
    public void tearDown() {
        // Destroying the wizard clears the step's view model, which ends its connection wait.
        if (wizardController != null) wizardController.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void bothChecksSavedThenCompleteOpensTheSensorTest() throws Exception {
        FuelSensor sensor = new FuelSensor(MAC, PASSWORD, 1500, 0, 3200).switchOn();
        Fragment offset = openOffsetStep();
        View top = card(offset, 0);
        View bottom = card(offset, 1);
        assertFalse("the second check opens once the first is saved", button(bottom).isShown());
        // Each check tells its range from offset/ui-info (seed: 100 to 4000).
        String range = ((app.databinding.DetailsPanelBinding) androidx.databinding.DataBindingUtil.getBinding(top)).footerText.getText().toString();
        assertTrue(range, range.contains("between 100 and 4000"));

        click(top, "Check");
        waitFor("the first check's reading", () -> "Save".contentEquals(button(top).getText()));
        click(top, "Save");
        waitFor("the counter top saved", () -> "1500".equals(saved(0)));
        waitFor("the second check opened", () -> "Check".contentEquals(button(bottom).getText()));
        assertEquals("1500", text(top, R.id.tvTankValue));

        click(bottom, "Check");
        waitFor("the settled pulse count", () -> "Save".contentEquals(button(bottom).getText()));
        // Stable only when the last recordCount counts (seed: 3) spread no more than stableDelta (0): the settled count.
        assertEquals(3200, sensor.counterBottom());
        click(bottom, "Save");
        waitFor("the counter bottom saved", () -> "3200".equals(saved(1)));
        waitFor("complete shown", () -> offset.requireView().findViewById(R.id.positiveBtn).isShown());

        tap(offset.requireView().findViewById(R.id.positiveBtn));
        FragmentActivity wizard = offset.requireActivity();
        waitFor("the sensor test step", () -> wizard.getSupportFragmentManager().findFragmentByTag("sensor_check_pass_tag") != null);
        // The step lets go of the sensor before the next one starts.
        assertEquals(null, DeviceHolder.INSTANCE.getDevice());
    }

    /**
     * Past the offset step the sensor test listens to the sensor's advertisements and relays them to
     * peripheral-device/data, where the stub decodes the pulse count; the test's polls read it and settle.
     */
    @Test
    public void sensorTestPassesOnTheRelayedPulseCount() throws Exception {
        FuelSensor sensor = new FuelSensor(MAC, PASSWORD, 1500, 3200, 3200).switchOn();
        call("POST", "peripheral-device/map", "{\"vehicleId\":\"" + VEHICLE + "\",\"orderId\":\"" + ORDER
                + "\",\"unitId\":\"" + MAC + "\"}");
        saveOffset("{\"counterTop\":1500,\"counterBottom\":3200,\"impulse\":3200}");
        Fragment offset = openOffsetStep();
        waitFor("complete shown", () -> offset.requireView().findViewById(R.id.positiveBtn).isShown());
        tap(offset.requireView().findViewById(R.id.positiveBtn));
        FragmentActivity wizard = offset.requireActivity();
        waitFor("the sensor test step", () -> {
            Fragment f = wizard.getSupportFragmentManager().findFragmentByTag("sensor_check_pass_tag");
            return f != null && f.isResumed() && f.getView() != null && f.getView().findViewById(R.id.mbTesting) != null;
        });
        View check = wizard.getSupportFragmentManager().findFragmentByTag("sensor_check_pass_tag").requireView();
        waitFor("the relayed pulse count", () -> String.valueOf(sensor.pulse()).equals(reading()));

        tap(check.findViewById(R.id.mbTesting));
        waitFor("the test passed", () -> "Successful".contentEquals(((TextView) check.findViewById(R.id.tvMsg)).getText()));
        waitFor("the pass kept in the draft", () -> draft().contains("\"isSensorCheckPassed\":\"true\""));
        // A passed test stops listening.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
    }

    @Test
    public void retakeConfirmedClearsBothSavedValues() throws Exception {
        new FuelSensor(MAC, PASSWORD, 1500, 3200, 3200).switchOn();
        saveOffset("{\"counterTop\":1500,\"counterBottom\":3200,\"impulse\":3200}");
        Fragment offset = openOffsetStep();
        waitFor("retake shown", () -> offset.requireView().findViewById(R.id.nagetiveBtn).isShown());

        tap(offset.requireView().findViewById(R.id.nagetiveBtn));
        Fragment sheet = waitForSheet(offset);
        tap(sheet.requireView().findViewById(R.id.positiveBtn));

        waitFor("the saved values cleared", () -> saved(0) == null && saved(1) == null);
        View top = card(offset, 0);
        waitFor("the first check open again", () -> "Check".contentEquals(button(top).getText()) && button(top).isShown());
        assertFalse(button(card(offset, 1)).isShown());
    }

    @Test
    public void secondCheckRefusedBySensorOffersRecheck() throws Exception {
        new FuelSensor(MAC, 4321, 1500, 0, 3200).switchOn();
        saveOffset("{\"counterTop\":1500,\"impulse\":3200}");
        Fragment offset = openOffsetStep();
        View bottom = card(offset, 1);
        waitFor("the second check open", () -> "Check".contentEquals(button(bottom).getText()) && button(bottom).isShown());

        click(bottom, "Check");
        waitFor("recheck offered", () -> "Recheck".contentEquals(button(bottom).getText()) && button(bottom).isShown());
        assertEquals(null, saved(1));
    }

    /** With no sensor in range, the 20-second connection wait runs again when the step resumes. */
    @Test
    public void connectionWaitRunsAgainAfterPauseAndResume() throws Exception {
        Fragment offset = openOffsetStep();
        wizardController.pause().resume();
        waitFor("the connection-failed sheet", 30_000, () -> {
            Fragment sheet = offset.getChildFragmentManager().findFragmentByTag("ConfigurableTwoCtaBottomSheet");
            return sheet != null && sheet.getView() != null
                    && "Bluetooth connection failed!".equals(text(sheet.requireView(), R.id.title));
        });
    }

    /**
     * The orders screen starts the wizard with the order's init data; the mapping step (sensor found, mapped, its MAC
     * kept in the draft's appInfo) and the photo step hand on their results, and the BLE flow opens the offset step.
     */
    private Fragment openOffsetStep() throws Exception {
        Activity home = loginToHome(server);
        new PrefsManager(home).setFuelBleFlow(true);
        call("PUT", "order/" + ORDER + "/draft/vehicle/" + VEHICLE, "{\"appInfo\":{\"mappedMacId\":\"" + MAC + "\"}}");
        Intent intent = new Intent(home, SelbeViaFulfilmentActivity.class).putExtra("data",
                new SelbeViaFullFilmentActivityInitData(ORDER, "MH14GH3456", VEHICLE, "356938035643809"));
        wizardController = Robolectric.buildActivity(SelbeViaFulfilmentActivity.class, intent).setup();
        FragmentActivity wizard = wizardController.get();
        waitFor("the mapping step", () -> wizard.getSupportFragmentManager().findFragmentByTag("SelbeViaMappingFragment") != null);
        Bundle mapped = new Bundle();
        mapped.putString("SelbeViaMappingFragmentMACID", MAC.replace(":", ""));
        wizard.getSupportFragmentManager().setFragmentResult("SelbeViaMappingFragmentCONTINUE", mapped);
        shadowOf(Looper.getMainLooper()).idle();
        wizard.getSupportFragmentManager().setFragmentResult("ON_CONTINUE_CLICK", new Bundle());
        waitFor("the offset step", () -> {
            Fragment f = wizard.getSupportFragmentManager().findFragmentByTag("sensor_offset_fragment_tag");
            return f != null && f.isResumed() && ((ViewGroup) f.requireView()).getChildCount() == 4;
        });
        Fragment offset = wizard.getSupportFragmentManager().findFragmentByTag("sensor_offset_fragment_tag");
        // Both ViewStubs are inflated once offset/ui-info's rows are on the cards.
        waitFor("the cards from offset/ui-info", () -> card(offset, 1).findViewById(R.id.mbCta) != null);
        return offset;
    }

    /** The check cards in order: the screen's two ViewStubs, inflated after the button row and the progress bar. */
    private static View card(Fragment offset, int index) {
        return ((ViewGroup) offset.requireView()).getChildAt(2 + index);
    }

    private static TextView button(View card) {
        return card.findViewById(R.id.mbCta);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static void click(View card, String label) {
        assertEquals(label, button(card).getText().toString());
        tap(button(card));
    }

    /** A tap past the safe-click interval of the one before. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static Fragment waitForSheet(Fragment offset) throws InterruptedException {
        waitFor("the confirmation sheet", () -> {
            Fragment sheet = offset.getChildFragmentManager().findFragmentByTag("ConfigurableTwoCtaBottomSheet");
            return sheet != null && sheet.getView() != null;
        });
        return offset.getChildFragmentManager().findFragmentByTag("ConfigurableTwoCtaBottomSheet");
    }

    /** The offset value the server holds for the order's check (0 top, 1 bottom), from offset/ui-info. */
    private String saved(int index) {
        try {
            JsonObject root = call("GET", "offset/ui-info?orderId=" + ORDER + "&vehicleId=" + VEHICLE, null);
            JsonArray rows = root.getAsJsonObject("data").getAsJsonArray("uiConfig");
            JsonElement value = rows.get(index).getAsJsonObject().get("tankCntValue");
            return value == null || value.isJsonNull() ? null : value.getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String draft() {
        try {
            return call("GET", "order/" + ORDER + "/draft/vehicle?vehicleId=" + VEHICLE, null).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sensor reading the stub answers for the vehicle (set from the relayed advertisements), or null. */
    private String reading() {
        try {
            JsonElement data = call("GET", "peripheral-device/data?vehicleId=" + VEHICLE, null).get("data");
            return data == null || data.isJsonNull() ? null : data.getAsJsonObject().get("value").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void saveOffset(String values) throws Exception {
        JsonObject body = JsonParser.parseString(values).getAsJsonObject();
        body.addProperty("orderId", ORDER);
        body.addProperty("vehicleId", VEHICLE);
        assertTrue(call("PUT", "offset", body.toString()).get("success").getAsBoolean());
    }

    private JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertNotNull(answer);
                return answer;
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Runs the main looper's clock 100 ms at a time (the sensor's and the screen's waits) until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, 20_000, condition);
    }

    /** The same, for up to that many milliseconds of real time (the screen's 20-second connection wait). */
    private static void waitFor(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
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
