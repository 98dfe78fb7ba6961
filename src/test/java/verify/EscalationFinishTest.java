package verify;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.device.verifyInstallation.ui.activity.EscalationFinishActivity;
import com.dorlevex.feature.home.ui.activity.ActivityHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import install.InstallTestSupport;
import install.MapDeviceTest;
import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static verify.VerifyTestSupport.atVehicle;
import static verify.VerifyTestSupport.row;

/** Finishing an escalation: the actions taken (with "Others" as typed text) and, for a boarded one, the device's state saved first. */
@RunWith(RobolectricTestRunner.class)
public class EscalationFinishTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        ActivityHome.isEscalation = false;
        ActivityHome.screenMode = 0;
        server.stop();
    }

    /** The intent the verification screen sends for the escalation order 1002. */
    private static Activity open(String escalationType) {
        return launch(EscalationFinishActivity.class, new Intent()
                .setClassName("com.dorlevex", EscalationFinishActivity.class.getName())
                .putExtra("vehicleNumber", "MH12CD5678").putExtra("orderId", "1002")
                .putExtra("vehicleId", 604L).putExtra("escalationType", escalationType));
    }

    /**
     * The escalation order 1002 from the home list, its visit confirmed: the form comes with the order's vehicle, locked,
     * finds it, takes the order's device, and the verification's Done opens the finish for that vehicle.
     */
    @Test
    public void theSeededEscalationRunsFromTheListToItsFinish() throws Exception {
        background.BackgroundTaskHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        Activity login = loginToHome(server);
        InstallTestSupport.confirmVisit(server, "1002");
        FragmentActivity home = InstallTestSupport.installFromList(login, "1002");
        EditText vehicle = MapDeviceTest.view(home, R.id.et_esc_vehicle_num);
        assertEquals("MH12CD5678", vehicle.getText().toString());
        assertFalse(vehicle.isEnabled());
        MapDeviceTest.toPage2(home);
        Spinner remarks = MapDeviceTest.view(home, R.id.spinner_escalation);
        waitUntil("the escalation remarks", () -> remarks.getAdapter() != null && remarks.getAdapter().getCount() == 4);
        remarks.setSelection(1);
        MapDeviceTest.photo(home, R.id.iv_escalation, R.id.tv_esc);
        for (int yes : new int[] {R.id.radio_ign_relay_yes, R.id.rb_device_found_yes, R.id.rb_changing_device_no, R.id.rb_sim_change_no}) {
            ((RadioButton) MapDeviceTest.view(home, yes)).setChecked(true);
        }
        RecyclerView reasons = MapDeviceTest.view(home, R.id.rv_escalationReasons);
        waitUntil("the escalation reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 8);
        ((CheckBox) row(reasons, 1).findViewById(R.id.checkbox)).setChecked(true);

        FragmentActivity verification = (FragmentActivity) launch(ActivityHome.class, MapDeviceTest.submitted(home));
        waitUntil("the vehicle's device", () -> "604".equals(background.BackgroundTaskHelper.getInstance(verification).get("vehicle_id")));
        InstallTestSupport.click(MapDeviceTest.view(verification, R.id.btn_done));
        Intent[] finish = new Intent[1];
        waitUntil("the finish", () -> (finish[0] = InstallTestSupport.nextStarted(verification, EscalationFinishActivity.class)) != null);
        assertEquals("1002", finish[0].getStringExtra("orderId"));
        assertEquals("MH12CD5678", finish[0].getStringExtra("vehicleNumber"));
        assertEquals(604L, finish[0].getLongExtra("vehicleId", 0));
    }

    @Test
    public void anEscalationIsFinishedWithItsActionsAndOthers() throws Exception {
        loginToHome(server);
        Activity finish = open("Escalation");
        RecyclerView actions = finish.findViewById(R.id.rv_optionsWhatsDone);
        waitUntil("the actions", () -> actions.getAdapter() != null);
        Button finishButton = finish.findViewById(R.id.finish);
        finishButton.performClick();
        assertEquals("Select atleast 1 Action Taken!", ShadowToast.getTextOfLatestToast());

        ((CheckBox) row(actions, 0).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) row(actions, 2).findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("2 Actions Taken Selected.", ((Button) finish.findViewById(R.id.bt_openWhatsDone)).getText().toString());
        EditText others = finish.findViewById(R.id.othersText);
        assertEquals(android.view.View.VISIBLE, others.getVisibility());
        others.setText("Antenna moved");
        Thread.sleep(1100);
        finishButton.performClick();
        waitUntil("home again", () -> shadowOf(finish).peekNextStartedActivity() != null);
        Intent home = shadowOf(finish).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Escalation finished", ShadowToast.getTextOfLatestToast());
    }

    /** A boarded escalation saves the device's state first: a device without charge is refused, then with charge the escalation finishes. */
    @Test
    public void aBoardedEscalationNeedsTheDeviceCharging() throws Exception {
        loginToHome(server);
        Activity finish = open("Boarded Escalation");
        RecyclerView actions = finish.findViewById(R.id.rv_optionsWhatsDone);
        waitUntil("the actions", () -> actions.getAdapter() != null);
        ((CheckBox) row(actions, 0).findViewById(R.id.checkbox)).setChecked(true);
        Button finishButton = finish.findViewById(R.id.finish);
        finishButton.performClick();
        waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("not charging"));

        atVehicle(server, "MH12CD5678", true, true);
        Thread.sleep(1100);
        finishButton.performClick();
        waitUntil("home again", () -> shadowOf(finish).peekNextStartedActivity() != null);
        assertEquals(ActivityHome.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }
}
