package notification;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import login.LoginTestSupport;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification permission on Android 13 and later, asked by the home screen the login lands on. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionTest {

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
    public void deniedPermissionIsAskedAgainAfterTheRationaleThenOffersTheSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        // the location check that follows has what it needs, so it asks for nothing here
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = LoginTestSupport.loginToHome(server);

        // first ask, denied while a rationale is due: the rationale offers to ask again
        ShadowActivity.PermissionsRequest first = lastNotificationRequest(home);
        home.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(rationale).endsWith("Notifications"));
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // second ask (the last one), denied again: the rationale once more, and asking then leads to the app settings
        ShadowActivity.PermissionsRequest second = lastNotificationRequest(home);
        assertNotSame(first, second);
        home.onRequestPermissionsResult(second.requestCode, second.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(rationale, again);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no third ask", second == shadowOf(home).getLastRequestedPermission());
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(again, settings);
        assertTrue(message(settings).endsWith("Notifications"));
    }

    private static ShadowActivity.PermissionsRequest lastNotificationRequest(Activity home) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        return request;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
