package taltazo;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorlevex.R;
import com.dorlevex.feature.home.ui.activity.ActivityHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.confirm.ConfirmDialogFragment;
import app.installer.PrefsManager;
import permission.PermissionDialogFragment;
import stubserver.StubServer;

import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taltazo.TaltazoSupport.click;
import static taltazo.TaltazoSupport.withText;

/** The home screen's location check (after the notification permission): GPS on the location shadow, then the permission. */
@RunWith(RobolectricTestRunner.class)
public class LocationCheckTest {

    private StubServer server;
    private LocationManager locations;

    @Before
    public void setUp() {
        server = startServer();
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static FragmentManager dialogs(Activity home) {
        return ((ActivityHome) home).getSupportFragmentManager();
    }

    /** The location sheet is up; its continue asks Android for fine and coarse location (request 121). */
    private static void continueOnSheet(Activity home) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) dialogs(home).findFragmentByTag(PermissionDialogFragment.class.getName());
        assertNotNull("the location sheet", sheet);
        click(withText(sheet.requireView(), home.getString(R.string.permission_btn)));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(121, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    private static DialogFragment gpsDialog(Activity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) dialogs(home).findFragmentByTag(ConfirmDialogFragment.DialogFactory.getJavaClassName());
    }

    private static long gpsDialogs(Activity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return dialogs(home).getFragments().stream().filter(f -> f instanceof ConfirmDialogFragment).count();
    }

    /** The home is covered (Android's permission dialog, another app) and comes back. */
    private static void pauseAndResume(Activity home) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnResume(home);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device has a fix at 18.52, 73.85 and the installer grants both location permissions. */
    private void fixAndGrant() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void gpsTurnedOnThenPermissionGrantedStoresTheFixAndGpsOffAsksAgain() throws Exception {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity home = loginToHome(server);
        DialogFragment gps = gpsDialog(home);
        assertNotNull("the turn-on-location dialog", gps);
        assertEquals("one turn-on-location dialog at the start", 1, gpsDialogs(home));
        View turnOn = withText(gps.getDialog().getWindow().getDecorView(), home.getString(R.string.wb_turn_on));
        assertTrue(turnOn.isShown());
        click(turnOn);
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        continueOnSheet(home);
        assertEquals("no turn-on-location dialog left", 0, gpsDialogs(home));
        fixAndGrant();
        // Android's permission dialog closes and the home comes back.
        pauseAndResume(home);
        assertNull(dialogs(home).findFragmentByTag(PermissionDialogFragment.class.getName()));
        assertTrue(!home.isFinishing());
        PrefsManager prefs = new PrefsManager(home);
        assertEquals("18.52", prefs.getLatitude());
        assertEquals("73.85", prefs.getLongitude());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        pauseAndResume(home);
        assertNotNull("the turn-on-location dialog once GPS is off", gpsDialog(home));
        assertEquals(1, gpsDialogs(home));
    }

    /** Android's answer to the location request (request 121) for both permissions. */
    private static void answer(Activity home, int result) {
        home.onRequestPermissionsResult(121, new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {result, result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Android's answers reach the check while the home is up: a refusal shows the sheet again, a grant stores the fix. */
    @Test
    public void androidsAnswerToTheRequestReachesTheCheck() throws Exception {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity home = loginToHome(server);
        continueOnSheet(home);
        Fragment before = dialogs(home).findFragmentByTag(PermissionDialogFragment.class.getName());
        answer(home, PackageManager.PERMISSION_DENIED);
        assertNotSame("a new location sheet", before, dialogs(home).findFragmentByTag(PermissionDialogFragment.class.getName()));
        continueOnSheet(home);

        fixAndGrant();
        answer(home, PackageManager.PERMISSION_GRANTED);
        assertEquals("18.52", new PrefsManager(home).getLatitude());
    }

    @Test
    public void deniedLocationIsAskedAgainAndGpsLeftOffClosesHome() throws Exception {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity home = loginToHome(server);
        continueOnSheet(home);
        // Refused: the next check shows the sheet again.
        ((ActivityHome) home).startLocationCheck();
        continueOnSheet(home);

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ((ActivityHome) home).startLocationCheck();
        DialogFragment gps = gpsDialog(home);
        click(withText(gps.getDialog().getWindow().getDecorView(), home.getString(R.string.wb_cancel)));
        assertTrue(home.isFinishing());
    }
}
