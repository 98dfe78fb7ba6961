package install;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.common.ui.activity.CameraActivity;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.orders.ui.activity.ActivityOrder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import orders.OrdersListTest;
import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the installation tests share: the order's start of the home screen, clicks, photos, codes and SMS. */
public final class InstallTestSupport {

    static final String OPERATOR = "9123456789";

    private InstallTestSupport() {
    }

    /** The extras ActivityOrder puts when it starts an installation of the order (the install or AIS button). */
    static Bundle orderExtras(String installationType, String type) {
        Bundle extras = new Bundle();
        extras.putString("opNum", OPERATOR);
        extras.putString("installationType", installationType);
        extras.putString("type", type);
        extras.putBoolean("isRelay", false);
        extras.putString("orderId", "ORD1001");
        extras.putBoolean("isRelayRequired", false);
        extras.putStringArrayList("vehicleNumbers", new ArrayList<>(Arrays.asList("MH12AB1234")));
        return extras;
    }

    /** A fresh home screen, as the installer comes back to it, with its orders listed. */
    public static Activity ordersList(Activity from) throws Exception {
        Activity orders = launch(ActivityHome.class, new Intent(from, ActivityHome.class));
        RecyclerView list = orders.findViewById(R.id.rv_orders);
        waitUntil("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return orders;
    }

    /** A fresh home screen's orders list, then the order's card: the order's screen. */
    public static Activity orderFromList(Activity from, String orderId) throws Exception {
        return launch(ActivityOrder.class, OrdersListTest.open(ordersList(from), orderId));
    }

    /** The order's screen from the list, then its install button: the intent of the screen it starts. */
    public static Intent installFromList(Activity from, String orderId, Class<? extends Activity> screen) throws Exception {
        Activity order = orderFromList(from, orderId);
        assertTrue("install shown", order.findViewById(R.id.btn_install).isShown());
        order.findViewById(R.id.btn_install).performClick();
        Intent next = nextStarted(order, screen);
        assertNotNull("no installation started from " + order.getIntent() + ": " + ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    /** The order's screen from the list, then its install button: the installation screen that starts. */
    public static FragmentActivity installFromList(Activity from, String orderId) throws Exception {
        return (FragmentActivity) launch(ActivityHome.class, installFromList(from, orderId, ActivityHome.class));
    }

    /** The visit of a call-first order confirmed, as the orders list's status sheet does it. */
    public static void confirmVisit(StubServer server, String orderId) throws Exception {
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("Tortetec", 0).getString("token", "");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "orders/status").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"orderId\":\"" + orderId + "\",\"response\":true}").getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError("visit confirmation " + c.getResponseCode());
        c.disconnect();
    }

    /** The home screen as ActivityOrder starts it with these extras. */
    static FragmentActivity openHome(Activity from, Bundle extras) {
        return (FragmentActivity) launch(ActivityHome.class, new Intent(from, ActivityHome.class).putExtras(extras));
    }

    public static Fragment screen(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }

    /** A tap after the debounce window of the app's click listeners has passed. */
    public static void click(View view) throws InterruptedException {
        Thread.sleep(1050);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity of that class (others started meanwhile are skipped), or null. */
    public static Intent nextStarted(Activity activity, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    static String lastDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Taps a photo slot: the camera permission is granted, the fragment opens CameraActivity, a picture is taken there
     * and handed back; Robolectric's camera gives no picture data, so the file it wrote gets a real JPEG first.
     */
    public static void takePhoto(FragmentActivity home, View slot) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ShadowAlertDialog.reset();
        click(slot);
        ShadowActivity.IntentForResult toCamera = shadowOf(home).getNextStartedActivityForResult();
        if (toCamera == null) throw new AssertionError("no camera opened; dialog " + lastDialogMessage());
        Activity camera = Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
        click(camera.findViewById(R.id.btnCapture));
        Intent result = shadowOf(camera).getResultIntent();
        if (!camera.isFinishing() || shadowOf(camera).getResultCode() != Activity.RESULT_OK) {
            throw new AssertionError("camera returned no picture");
        }
        try (FileOutputStream out = new FileOutputStream(result.getStringExtra("path"))) {
            out.write(jpeg());
        }
        shadowOf(home).receiveResult(toCamera.intent, Activity.RESULT_OK, result);
    }

    public static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A camera frame showing a QR code of the text. */
    static Bitmap qrFrame(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        frame.setPixels(pixels, 0, 200, 0, 0, 200, 200);
        return frame;
    }

    /** A GSM SMS-DELIVER PDU from the international number (digits), with a 7-bit text (plain ASCII letters and digits). */
    static byte[] smsPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(from.length());
        pdu.write(0x91);
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0x00); // PID
        pdu.write(0x00); // DCS: GSM 7-bit
        pdu.writeBytes(new byte[] {0x52, 0x10, 0x31, 0x21, 0x43, 0x65, 0x00});
        pdu.write(text.length());
        byte[] septets = text.getBytes(StandardCharsets.US_ASCII);
        int acc = 0, bits = 0;
        for (byte septet : septets) {
            acc |= (septet & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) pdu.write(acc & 0xFF);
        return pdu.toByteArray();
    }

    /** The stub server's record of a vehicle (what the mapping stored). */
    static String vehicleRecord(StubServer server, String number) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "vehicles?vehicleNumber=" + number).openConnection();
        try {
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    static void waitForDialog(String what) throws InterruptedException {
        waitUntil(what, () -> lastDialogMessage() != null);
    }
}
