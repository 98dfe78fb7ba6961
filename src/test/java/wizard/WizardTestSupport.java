package wizard;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFullFilmentActivityInitData;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import login.LoginTestSupport;
import stubserver.StubServer;

/** The fuel-sensor wizard reached as the orders screen opens it for the seeded fuel-guard order 1004. */
final class WizardTestSupport {

    static final String ORDER = "1004";
    static final String VEHICLE_ID = "4004";
    static final String VEHICLE_NO = "MH14GH3456";
    static final String IMEI = "356938035643809";

    private WizardTestSupport() {
    }

    /** Login to home, then the wizard with the fuel-guard order's init data, Bluetooth on and its permissions held. */
    static SelbeViaFulfilmentActivity openWizard(StubServer server) throws Exception {
        LoginTestSupport.loginToHome(server);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelbeViaFulfilmentActivity.class)
                .putExtra("data", new SelbeViaFullFilmentActivityInitData(ORDER, VEHICLE_NO, VEHICLE_ID, IMEI));
        return (SelbeViaFulfilmentActivity) LoginTestSupport.launch(SelbeViaFulfilmentActivity.class, intent);
    }

    /** The step screen on top (the fragment in the wizard's frame), once its tag is the one asked for. */
    static Fragment step(FragmentActivity wizard, String tag) throws InterruptedException {
        await("step " + tag, () -> {
            Fragment f = wizard.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed() && f.getView() != null;
        });
        return wizard.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The two-button sheet shown by that fragment manager, once it shows the title. */
    static View sheet(FragmentManager fm, String title) throws InterruptedException {
        await("sheet " + title, () -> shown(fm, title) != null);
        return shown(fm, title);
    }

    private static View shown(FragmentManager fm, String title) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof selbevia.bottomsheet.ConfigurableTwoCtaBottomSheet && f.getView() != null
                    && title.equals(String.valueOf(text(f.getView(), com.dorlevex.R.id.title)))) return f.getView();
        }
        return null;
    }

    static CharSequence text(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText() : null;
    }

    /** The first view of that type under root. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A JSON call to the stub server (a draft set up before a run, a sensor reading set by the stub-only endpoint). */
    static void call(StubServer server, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError(method + " " + path + " -> " + c.getResponseCode());
        c.disconnect();
    }

    /** The draft's appInfo as the stub holds it. */
    static String draft(StubServer server) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "order/" + ORDER + "/draft/vehicle?vehicleId=" + VEHICLE_ID).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** The mapping step done as the installer does it: a free sensor's MAC typed, Connect, Continue on the success sheet. */
    static void mapSensor(FragmentActivity wizard, String mac) throws InterruptedException {
        Fragment mapping = step(wizard, "SelbeViaMappingFragment");
        macField(mapping).setText(mac);
        settle();
        click(wizard, mapping.getView().findViewById(com.dorlevex.R.id.connectButton));
        click(wizard, sheet(mapping.getChildFragmentManager(), "Fuel Sensor connected !").findViewById(com.dorlevex.R.id.positiveBtn));
    }

    /** The MAC field of the mapping step's form, once the draft has brought the form in. */
    static android.widget.EditText macField(Fragment mapping) throws InterruptedException {
        await("the MAC form", () -> first(mapping.getView(), android.widget.EditText.class) != null);
        return first(mapping.getView(), android.widget.EditText.class);
    }

    /** A small JPEG on the device, as the camera or the gallery hands back. */
    static String photo() throws Exception {
        java.io.File file = java.io.File.createTempFile("photo", ".jpg", org.robolectric.RuntimeEnvironment.getApplication().getCacheDir());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** Answers the screen's next camera or gallery request with a photo under that extra. */
    static void answerPhoto(FragmentActivity wizard, String extra) throws Exception {
        answerPhoto(wizard, extra, () -> true);
    }

    /** The same, once the screen is ready for the photo (its upload URL known); the last of its requests is answered. */
    static void answerPhoto(FragmentActivity wizard, String extra, java.util.function.BooleanSupplier ready) throws Exception {
        await("the camera", () -> ready.getAsBoolean() && shadowOf(wizard).peekNextStartedActivityForResult() != null);
        Intent asked = null;
        while (shadowOf(wizard).peekNextStartedActivityForResult() != null) asked = shadowOf(wizard).getNextStartedActivityForResult().intent;
        shadowOf(wizard).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(extra, photo()));
        settle();
    }

    /** Waits up to 30 s of real time, running the main looper (answers come from network threads; the sensor polls run on the IO dispatcher, three seconds apart). */
    static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 30_000_000_000L;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("Timed out waiting for: " + what);
            Thread.sleep(50);
        }
    }

    /** Lets the main looper run its due work and a few frames (layout of lists). */
    static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    static void click(Activity a, View v) {
        v.performClick();
        // past the screens' one-second double-tap guard
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    }
}
