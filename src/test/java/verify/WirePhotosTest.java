package verify;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.dorlevex.R;
import com.dorlevex.common.ui.activity.CameraActivity;
import com.dorlevex.feature.forceLivereMove.ui.activity.ActivityAddPictureWireChecks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The skipped wire check: five photos of the wiring uploaded, then the vehicle's check assigned to the head installer. */
@RunWith(RobolectricTestRunner.class)
public class WirePhotosTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fivePhotosHandTheWireCheckToTheHeadInstaller() throws Exception {
        loginToHome(server);
        // The extras the verification screen's skip sends.
        Activity photos = launch(ActivityAddPictureWireChecks.class, new Intent()
                .setClassName("com.dorlevex", ActivityAddPictureWireChecks.class.getName())
                .putExtra("vId", 602L).putExtra("vehicleNumber", "MH14AB1001").putExtra("imei", "356938035643866")
                .putExtra("orderId", "2001").putExtra("orderType", "Wire Check"));
        View assign = photos.findViewById(R.id.assign_wire_check);
        int[] slots = {R.id.iv_main_wire, R.id.iv_ground_wire, R.id.iv_full_device, R.id.iv_vehicle_front, R.id.iv_truck_side};
        for (int slot : slots) {
            assertFalse(assign.isEnabled());
            takePhoto(photos, photos.findViewById(slot));
        }
        waitUntil("the five uploads", assign::isEnabled);
        assign.performClick();
        waitUntil("the head installer assigned", photos::isFinishing);
        assertEquals("Wire check for MH14AB1001 assigned to head installer.", shadowOf(photos).getResultIntent().getStringExtra("oss_result"));
    }

    @Test
    public void oneSlotRetakenFiveTimesLeavesTheHandOverClosed() throws Exception {
        loginToHome(server);
        Activity photos = launch(ActivityAddPictureWireChecks.class, new Intent()
                .setClassName("com.dorlevex", ActivityAddPictureWireChecks.class.getName())
                .putExtra("vId", 602L).putExtra("vehicleNumber", "MH14AB1001").putExtra("imei", "356938035643866")
                .putExtra("orderId", "2001").putExtra("orderType", "Wire Check"));
        for (int i = 0; i < 5; i++) {
            org.robolectric.shadows.ShadowToast.reset();
            takePhoto(photos, photos.findViewById(R.id.iv_main_wire));
            waitUntil("the upload", () -> "Successfully uploaded".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(photos.findViewById(R.id.assign_wire_check).isEnabled());
    }

    /** Taps the slot; CameraActivity takes the picture (Robolectric's camera gives no data: the file gets a real JPEG) and hands it back. */
    private static void takePhoto(Activity screen, View slot) throws Exception {
        slot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toCamera = shadowOf(screen).getNextStartedActivityForResult();
        Activity camera = Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
        Thread.sleep(1050);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        camera.findViewById(R.id.btnCapture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(camera).getResultIntent();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(result.getStringExtra("path"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(toCamera.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
