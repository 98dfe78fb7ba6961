package verify;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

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

import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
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
        server.stop();
    }

    /** The intent the verification screen sends for the escalation order 1002. */
    private static Activity open(String escalationType) {
        return launch(EscalationFinishActivity.class, new Intent()
                .setClassName("com.dorlevex", EscalationFinishActivity.class.getName())
                .putExtra("vehicleNumber", "MH12CD5678").putExtra("orderId", "1002")
                .putExtra("vehicleId", 604L).putExtra("escalationType", escalationType));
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
