package verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.oss.activity.WireChecksActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.openEntry;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static verify.VerifyTestSupport.atVehicle;
import static verify.VerifyTestSupport.child;
import static verify.VerifyTestSupport.handBack;
import static verify.VerifyTestSupport.pollUntil;
import static verify.VerifyTestSupport.row;

/** Remote wire checks of an existing vehicle against its tracking device: power, ignition 1 and 2, relay cut and restore. */
@RunWith(RobolectricTestRunner.class)
public class WireChecksTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aWireCheckWithARelayIsResolvedFromTheOrderList() throws Exception {
        Activity list = openEntry(loginToHome(server), "Wire-check orders");
        RecyclerView rows = list.findViewById(R.id.rv_vehicle_list);
        waitUntil("the orders", () -> rows.getAdapter().getItemCount() == 2);
        row(rows, 0).performClick();
        Intent[] toDetail = new Intent[1];
        Activity detail = child(list, 1600, toDetail);
        detail.findViewById(R.id.tv_start_wire_check).performClick();
        Intent[] toChecks = new Intent[1];
        Activity checks = child(detail, 1601, toChecks);
        for (int error : new int[] {R.id.tv_err_power, R.id.tv_err_ign1, R.id.tv_err_ign2, R.id.tv_err_relay1, R.id.tv_err_relay2}) {
            assertEquals(android.view.View.GONE, checks.findViewById(error).getVisibility());
        }
        TextView offText = checks.findViewById(R.id.tv_engine_off);
        TextView onText = checks.findViewById(R.id.tv_engine_on);
        TextView relay1 = checks.findViewById(R.id.tv_relay_on);
        TextView relay2 = checks.findViewById(R.id.tv_relay_off);

        atVehicle(server, "MH14AB1001", true, false);
        ((SwitchCompat) checks.findViewById(R.id.switch_off)).performClick();
        pollUntil("ignition check 1", () -> "Ignition Check 1 Completed".contentEquals(offText.getText()));

        atVehicle(server, "MH14AB1001", null, true);
        ((SwitchCompat) checks.findViewById(R.id.switch_on)).performClick();
        pollUntil("ignition check 2", () -> "Ignition Check 2 Completed".contentEquals(onText.getText()));
        pollUntil("relay check 1 (immobilised)", () -> "Relay Check 1 Completed".contentEquals(relay1.getText()));
        pollUntil("relay check 2 (restored)", () -> "Relay Check 2 Completed".contentEquals(relay2.getText()));

        TextView resolve = checks.findViewById(R.id.tv_resolve);
        assertTrue(resolve.isEnabled());
        resolve.performClick();
        waitUntil("the schedule finished", checks::isFinishing);
        handBack(detail, toChecks[0], checks);
        handBack(list, toDetail[0], detail);
        assertEquals("Wire check for MH14AB1001 is completed.", ((TextView) list.findViewById(R.id.textMsg)).getText().toString());
        waitUntil("the list without it", () -> rows.getAdapter().getItemCount() == 1);
    }

    /** The FMB920 of order 2002 reads 0% volts: with charge on, power still fails and holds the ignition check. */
    @Test
    public void anFmb920AtZeroVoltsFailsPowerWithChargeOn() throws Exception {
        Activity list = openEntry(loginToHome(server), "Wire-check orders");
        RecyclerView rows = list.findViewById(R.id.rv_vehicle_list);
        waitUntil("the orders", () -> rows.getAdapter().getItemCount() == 2);
        row(rows, 1).performClick();
        Activity detail = child(list, 1600, new Intent[1]);
        detail.findViewById(R.id.tv_start_wire_check).performClick();
        Activity checks = child(detail, 1601, new Intent[1]);
        TextView power = checks.findViewById(R.id.tv_power_off);
        android.view.View powerError = checks.findViewById(R.id.tv_err_power);

        atVehicle(server, "KA01CD2002", true, false);
        ((SwitchCompat) checks.findViewById(R.id.switch_off)).performClick();
        pollUntil("the power check's answer", () -> powerError.isShown() || "Power Check Completed".contentEquals(power.getText()));
        assertEquals(android.view.View.VISIBLE, powerError.getVisibility());
        assertEquals("Running Power check...", power.getText().toString());
        assertFalse("Ignition Check 1 Completed".contentEquals(((TextView) checks.findViewById(R.id.tv_engine_off)).getText()));
    }

    /**
     * A device on its battery (charge off) fails power and holds every later check; with charge on they go on. An OSS
     * order without a relay is resolved after ignition 2 and closes its schedule straight away.
     */
    @Test
    public void powerHoldsTheChecksAndAnOssOrderWithoutARelayResolves() throws Exception {
        loginToHome(server);
        String order = "{\"orderId\":\"1009\",\"vehicleNumber\":\"MH12PQ1122\",\"installationType\":\"Oss Escalation\",\"isRelayRequired\":false}";
        Activity checks = launch(WireChecksActivity.class,
                new Intent().setClassName("com.dorlevex", WireChecksActivity.class.getName()).putExtra("order", order));
        TextView power = checks.findViewById(R.id.tv_power_off);
        TextView offText = checks.findViewById(R.id.tv_engine_off);
        atVehicle(server, "MH12PQ1122", false, false);
        ((SwitchCompat) checks.findViewById(R.id.switch_off)).performClick();
        pollUntil("the power check failing", () -> "Running Power check...".contentEquals(power.getText()));
        assertEquals(android.view.View.VISIBLE, checks.findViewById(R.id.tv_err_power).getVisibility());
        assertEquals("Power check failed", ((TextView) checks.findViewById(R.id.tv_err_power)).getText().toString());
        assertFalse("Ignition Check 1 Completed".contentEquals(offText.getText()));

        atVehicle(server, "MH12PQ1122", true, null);
        pollUntil("ignition check 1", () -> "Ignition Check 1 Completed".contentEquals(offText.getText()));
        assertEquals("Power Check Completed", power.getText().toString());
        atVehicle(server, "MH12PQ1122", null, true);
        ((SwitchCompat) checks.findViewById(R.id.switch_on)).performClick();
        pollUntil("resolve", () -> checks.findViewById(R.id.tv_resolve).isEnabled());
        checks.findViewById(R.id.tv_resolve).performClick();
        waitUntil("the schedule finished", checks::isFinishing);
        assertEquals("Online service support for MH12PQ1122 is completed.", shadowOf(checks).getResultIntent().getStringExtra("oss_result"));
    }

    /** Leaving the screen while the power check polls ends the polls: no health fetch (with its progress) runs after it. */
    @Test
    public void leavingTheChecksEndsThePolls() throws Exception {
        loginToHome(server);
        String order = "{\"orderId\":\"1009\",\"vehicleNumber\":\"MH12PQ1122\",\"installationType\":\"Oss Escalation\",\"isRelayRequired\":false}";
        ActivityController<WireChecksActivity> screen = Robolectric.buildActivity(WireChecksActivity.class,
                new Intent().setClassName("com.dorlevex", WireChecksActivity.class.getName()).putExtra("order", order)).setup();
        TextView power = screen.get().findViewById(R.id.tv_power_off);
        atVehicle(server, "MH12PQ1122", false, false);
        SwitchCompat ignitionOff = screen.get().findViewById(R.id.switch_off);
        assertTrue(ignitionOff.isShown());
        ignitionOff.performClick();
        pollUntil("the power check failing", () -> "Running Power check...".contentEquals(power.getText()));
        waitUntil("the poll answered", () -> !ShadowDialog.getLatestDialog().isShowing());

        screen.pause().stop().destroy();
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("a health fetch's progress after the screen is gone", shown, ShadowDialog.getShownDialogs().size());
    }
}
