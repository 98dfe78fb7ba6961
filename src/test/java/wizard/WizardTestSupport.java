package wizard;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFullFilmentActivityInitData;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.bottomsheet.CheckBoxWithoutSearchBottomSheet;
import login.LoginTestSupport;
import stubserver.StubServer;

/** The fuel-sensor wizard reached as the orders screen opens it for the seeded fuel-guard order 1004. */
public final class WizardTestSupport {

    static final String ORDER = "1004";
    static final String VEHICLE_ID = "4004";
    static final String VEHICLE_NO = "MH14GH3456";
    static final String IMEI = "356938035643809";

    private WizardTestSupport() {
    }

    /** Login to home, then the wizard with the fuel-guard order's init data, Bluetooth on and its permissions held. */
    static SelbeViaFulfilmentActivity openWizard(StubServer server) throws Exception {
        LoginTestSupport.loginToHome(server);
        return start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelbeViaFulfilmentActivity.class)
                .putExtra("data", new SelbeViaFullFilmentActivityInitData(ORDER, VEHICLE_NO, VEHICLE_ID, IMEI)));
    }

    /** Login to home, then the fuel-guard order tapped in the orders list: the wizard the list starts for its saved draft. */
    static SelbeViaFulfilmentActivity resumeFromList(StubServer server) throws Exception {
        Intent toWizard = orders.OrdersListTest.open(orders.OrdersListTest.homeWithOrders(server), ORDER);
        if (!SelbeViaFulfilmentActivity.class.getName().equals(toWizard.getComponent().getClassName())) {
            throw new AssertionError("the list opened " + toWizard.getComponent().getClassName());
        }
        return start(toWizard);
    }

    /** The wizard started with that intent, Bluetooth on and its permissions held. */
    public static SelbeViaFulfilmentActivity start(Intent intent) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        ActivityController<SelbeViaFulfilmentActivity> wizard = Robolectric.buildActivity(SelbeViaFulfilmentActivity.class, intent).setup();
        opened.add(wizard);
        return wizard.get();
    }

    private static final List<ActivityController<SelbeViaFulfilmentActivity>> opened = new ArrayList<>();

    /** Ends the wizards a test opened: their screens' work (polls, draft writes) stops before the next test's server. */
    public static void closeWizards() {
        for (ActivityController<SelbeViaFulfilmentActivity> wizard : opened) {
            try {
                wizard.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished through its own flow
            }
        }
        opened.clear();
    }

    /** The step screen on top (the fragment in the wizard's frame), once its tag is the one asked for. */
    public static Fragment step(FragmentActivity wizard, String tag) throws InterruptedException {
        await("step " + tag, () -> {
            Fragment f = wizard.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed() && f.getView() != null;
        }, () -> " (steps shown: " + wizard.getSupportFragmentManager().getFragments() + ")");
        return wizard.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The two-button sheet shown by that fragment manager, once it shows the title. */
    static View sheet(FragmentManager fm, String title) throws InterruptedException {
        try {
            await("sheet " + title, () -> shown(fm, title) != null);
        } catch (AssertionError e) {
            StringBuilder seen = new StringBuilder();
            for (Fragment f : fm.getFragments()) if (f.getView() != null) seen.append(text(f.getView(), com.dorlevex.R.id.title)).append("; ");
            throw new AssertionError(e.getMessage() + " (shown: " + seen + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
        }
        return shown(fm, title);
    }

    /** The view of that id in the step, once the step has it (views in stubs the step inflates later). */
    static View view(Fragment step, int id) throws InterruptedException {
        await("the view " + id, () -> step.getView().findViewById(id) != null);
        return step.getView().findViewById(id);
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

    /** The checklist sheet of that fragment manager, once its two points are listed. */
    public static View checklist(FragmentManager fm) throws InterruptedException {
        View[] sheet = new View[1];
        await("the checklist", () -> {
            Fragment f = fm.findFragmentByTag(CheckBoxWithoutSearchBottomSheet.Companion.getSheetTag());
            sheet[0] = f == null ? null : f.getView();
            RecyclerView list = sheet[0] == null ? null : first(sheet[0], RecyclerView.class);
            return list != null && list.getChildCount() == 2;
        });
        return sheet[0];
    }

    /** A box of the list not ticked yet (a changed row is redrawn by a new row). */
    public static CheckBox unticked(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = first(list.getChildAt(i), CheckBox.class);
            if (box != null && !box.isChecked()) return box;
        }
        throw new AssertionError("every box is ticked");
    }

    /** The first view of that type under root. */
    public static <T extends View> T first(View root, Class<T> type) {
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
        return get(server, "order/" + ORDER + "/draft/vehicle?vehicleId=" + VEHICLE_ID);
    }

    /** Whether the draft as the stub holds it has that text. */
    static boolean draftHas(StubServer server, String part) {
        try {
            return draft(server).contains(part);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A GET on the stub server, its body as text. */
    static String get(StubServer server, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /** The sensor mapped to the vehicle and the photo step answered on the server, as an earlier visit left them. */
    static void mappedWithPhotos(StubServer server) throws Exception {
        call(server, "POST", "peripheral-device/map", "{\"vehicleId\":\"" + VEHICLE_ID + "\",\"orderId\":\"" + ORDER + "\",\"unitId\":\"AABBCCDDEEFF\"}");
        call(server, "PUT", "order/" + ORDER + "/draft/vehicle/" + VEHICLE_ID, "{\"appInfo\":{\"mappedMacId\":\"AA:BB:CC:DD:EE:FF\",\"peripheralType\":\"fuel_guard\"}}");
        String ids = "{\"orderId\":" + ORDER + ",\"vehicleId\":" + VEHICLE_ID;
        call(server, "PUT", "peripheral-device/order/vehicle/response", ids
                + ",\"tagId\":11,\"responseList\":[{\"answerId\":1002,\"questionId\":101},{\"answerId\":1003,\"questionId\":102,\"comment\":\"90\"}]}");
        call(server, "PUT", "peripheral-device/order/vehicle/response", ids
                + ",\"tagId\":12,\"responseList\":[{\"answerId\":1004,\"questionId\":103,\"imageCode\":\"" + uploaded(server) + "\"}]}");
    }

    /** A photo uploaded to the stub as the app uploads one; its doc code. */
    static String uploaded(StubServer server) throws Exception {
        String code = com.google.gson.JsonParser.parseString(get(server, "peripheral-device/upload/presigned-url?extension=jpg"))
                .getAsJsonObject().getAsJsonObject("data").get("docCode").getAsString();
        call(server, "PUT", "stub-docs/" + code + ".jpg", "{\"jpeg\":1}");
        return code;
    }

    /** The fuel sensor's reading, set through the stub's sensor endpoint. */
    static void reading(StubServer server, String value) throws Exception {
        call(server, "POST", "stub/fuel-sensor/AABBCCDDEEFF/reading", "{\"value\":\"" + value + "\"}");
    }

    /** Past the mapping step (its sensor mapped) and the answered photo step: Continue on each; the photo step. */
    static Fragment throughMapping(FragmentActivity wizard) throws InterruptedException {
        Fragment mapping = step(wizard, "SelbeViaMappingFragment");
        View mapped = mapping.getView().findViewById(com.dorlevex.R.id.mbContinue);
        await("the mapped sensor's Continue", mapped::isShown);
        click(wizard, mapped);
        return step(wizard, "ImageUploadFragmentV2");
    }

    /** On from the answered photo step to the sensor test step. */
    static Fragment toSensorTest(FragmentActivity wizard) throws InterruptedException {
        View proceed = throughMapping(wizard).getView().findViewById(com.dorlevex.R.id.mbContinue);
        await("the photo step's Continue", proceed::isShown);
        click(wizard, proceed);
        return step(wizard, "sensor_check_pass_tag");
    }

    /** The draft at tank filling with the sensor mapped; with a capacity, the readings of those fuel values saved with photos. */
    static void tankFilling(StubServer server, String capacity, String... fuels) throws Exception {
        call(server, "POST", "peripheral-device/map", "{\"vehicleId\":\"" + VEHICLE_ID + "\",\"orderId\":\"" + ORDER + "\",\"unitId\":\"AABBCCDDEEFF\"}");
        call(server, "PUT", "order/" + ORDER + "/draft/vehicle/" + VEHICLE_ID, "{\"appInfo\":{\"latestScreenName\":\"TANK_FILLING\","
                + "\"mappedMacId\":\"AA:BB:CC:DD:EE:FF\",\"peripheralType\":\"fuel_guard\"" + (capacity == null ? "" : ",\"tankSerialNumber\":\"20\"") + "}}");
        if (capacity == null) return;
        get(server, "calibration/step-size?maxSize=" + capacity + "&peripheralType=fuel_guard&orderId=" + ORDER + "&vehicleId=" + VEHICLE_ID
                + "&isRecordDeletionRequired=true");
        for (String fuel : fuels) {
            call(server, "PUT", "calibration/data", "{\"orderId\":\"" + ORDER + "\",\"vehicleId\":\"" + VEHICLE_ID + "\",\"peripheralType\":\"fuel_guard\","
                    + "\"parameterValue\":\"" + fuel + "\",\"sensorValue\":\"" + (Integer.parseInt(fuel) * 9 + 10) + "\",\"docCode\":\"" + uploaded(server) + "\"}");
        }
    }

    /** The seal check's sheet, once its heading reads that. */
    static View confirmation(Fragment step, String heading) throws InterruptedException {
        View[] found = new View[1];
        await("the seal check " + heading, () -> {
            for (Fragment f : step.getChildFragmentManager().getFragments()) {
                if (f instanceof ocr.confirmation.ImageConfirmationBottomSheet && f.getView() != null
                        && heading.equals(String.valueOf(text(f.getView(), com.dorlevex.R.id.tvHeading)))) found[0] = f.getView();
            }
            return found[0] != null;
        }, () -> {
            StringBuilder seen = new StringBuilder();
            for (Fragment f : step.getChildFragmentManager().getFragments()) if (f.getView() != null) seen.append(text(f.getView(), com.dorlevex.R.id.tvHeading)).append("; ");
            return " (shown: " + seen + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")";
        });
        return found[0];
    }

    /** The step's photo slot (under its uploadImage frame), once the step has set it up. */
    static View uploadSlot(Fragment step) throws InterruptedException {
        await("the photo slot", () -> first(step.getView().findViewById(com.dorlevex.R.id.uploadImage), com.dorlevex.common.adapter.SingleImageUploadComponentView.class) != null);
        return first(step.getView().findViewById(com.dorlevex.R.id.uploadImage), com.dorlevex.common.adapter.SingleImageUploadComponentView.class);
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
        answerPhotoPath(wizard, extra, photo(), ready);
    }

    /** Answers the screen's next camera or gallery request with that path. */
    static void answerPhotoPath(FragmentActivity wizard, String extra, String path) throws Exception {
        answerPhotoPath(wizard, extra, path, () -> true);
    }

    private static void answerPhotoPath(FragmentActivity wizard, String extra, String path, java.util.function.BooleanSupplier ready) throws Exception {
        // the screens' other starts (login, home) are passed over: the step's square camera or gallery picker is answered
        java.util.List<Intent> asked = new java.util.ArrayList<>();
        Intent[] camera = new Intent[1];
        await("the camera", () -> {
            while (shadowOf(wizard).peekNextStartedActivityForResult() != null) asked.add(shadowOf(wizard).getNextStartedActivityForResult().intent);
            for (Intent i : asked) {
                String target = i.getComponent() == null ? "" : i.getComponent().getClassName();
                if (target.endsWith("SquareCameraActivity") || target.endsWith("ImagePickerActivity")) camera[0] = i;
            }
            return camera[0] != null && ready.getAsBoolean();
        });
        shadowOf(wizard).receiveResult(camera[0], Activity.RESULT_OK, new Intent().putExtra(extra, path));
        lastAnswered = asked;
        settle();
    }

    /** Waits up to 60 s of real time (a loaded machine), running the main looper (answers come from network threads; the sensor polls run on the IO dispatcher, three seconds apart). */
    static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        await(what, condition, () -> "");
    }

    /** The same, the failure telling what the screen showed instead. */
    static void await(String what, java.util.function.BooleanSupplier condition, java.util.function.Supplier<String> instead) throws InterruptedException {
        long end = System.nanoTime() + 60_000_000_000L;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("Timed out waiting for: " + what + instead.get());
            Thread.sleep(50);
        }
    }

    /** Lets the main looper run its due work and a few frames (layout of lists). */
    public static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** The camera or gallery request last answered (told when a later wait fails). */
    static java.util.List<Intent> lastAnswered;

    /** Each view's last click in real time: the screens' double-tap guard reads the wall clock. */
    private static final java.util.Map<View, Long> lastClicks = new java.util.WeakHashMap<>();

    static void click(Activity a, View v) {
        Long last = lastClicks.get(v);
        if (last != null && System.currentTimeMillis() - last < 1100) {
            try {
                Thread.sleep(1100 - (System.currentTimeMillis() - last));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastClicks.put(v, System.currentTimeMillis());
        v.performClick();
        // past the screens' one-second double-tap guard
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    }
}
