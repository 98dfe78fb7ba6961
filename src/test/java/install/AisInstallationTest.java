package install;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorlevex.R;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.QrCodeScannerAis;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import login.LoginTestSupport;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import stubserver.StubServer;

import static install.InstallTestSupport.click;
import static install.InstallTestSupport.nextStarted;
import static install.InstallTestSupport.openHome;
import static install.InstallTestSupport.orderExtras;
import static install.InstallTestSupport.screen;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AIS installation (mode 4 of the home screen, as ActivityOrder's AIS button starts it) and its scanner. */
@RunWith(RobolectricTestRunner.class)
public class AisInstallationTest {

    private StubServer server;
    private FragmentActivity home;

    @Before
    public void setUp() throws Exception {
        server = LoginTestSupport.startServer();
        background.BackgroundTaskHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        Activity login = LoginTestSupport.loginToHome(server);
        ActivityHome.screenMode = 4;
        home = openHome(login, orderExtras("New Installation", "AIS(Indian)"));
    }

    @After
    public void tearDown() {
        ActivityHome.screenMode = 0;
        server.stop();
    }

    private <T extends View> T view(int id) {
        return screen(home).requireView().findViewById(id);
    }

    private void fill(String imei) throws Exception {
        Spinner types = view(R.id.vehicle_type);
        waitUntil("the server's vehicle types", () -> types.getAdapter().getCount() == 5);
        types.setSelection(2);
        ((EditText) view(R.id.et_vehicle_num)).setText("MH14EF9012");
        ((EditText) view(R.id.et_imei)).setText(imei);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aisDeviceIsUploadedForTheOrder() throws Exception {
        assertEquals(InstallTestSupport.OPERATOR, ((EditText) view(R.id.et_operator_num)).getText().toString());
        fill("356938035643833");
        waitUntil("the device model", () -> "AIS140".contentEquals(((TextView) view(R.id.tv_device_type)).getText()));
        click(view(R.id.submit));
        Intent[] next = new Intent[1];
        waitUntil("the verification step", () -> (next[0] = nextStarted(home, ActivityHome.class)) != null);
        assertEquals("MH14EF9012", next[0].getStringExtra("vehicleNum"));
        assertEquals("ORD1001", next[0].getStringExtra("orderId"));
        assertEquals("New Installation", next[0].getStringExtra("installationType"));
    }

    @Test
    public void missingImeiAndANonAisDeviceAreRefused() throws Exception {
        fill("");
        click(view(R.id.submit));
        assertEquals("please scan or enter imei number", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.et_imei)).setText("356938035643809");
        click(view(R.id.submit));
        waitUntil("the server's answer", () -> ShadowToast.getTextOfLatestToast().contains("not an AIS device"));
        assertNull(nextStarted(home, ActivityHome.class));
    }

    @Test
    public void scannerWritesOnlyA15CharacterCodeIntoTheForm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(view(R.id.btn_barcode));
        Intent toScanner = nextStarted(home, QrCodeScannerAis.class);
        org.robolectric.android.controller.ActivityController<QrCodeScannerAis> controller =
                Robolectric.buildActivity(QrCodeScannerAis.class, toScanner).setup();
        Activity scanner = controller.get();
        ZXingScannerView camera = (ZXingScannerView) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(camera.onFrame(InstallTestSupport.qrFrame("ABC123")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isFinishing());
        assertEquals("", ((EditText) view(R.id.et_imei)).getText().toString());
        controller.pause().resume();
        assertTrue(camera.onFrame(InstallTestSupport.qrFrame("356938035643833")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        assertEquals("356938035643833", ((EditText) view(R.id.et_imei)).getText().toString());
    }
}
