package verify;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.device.mapDevice.bean.ObdDeviceInfo;
import com.dorlevex.feature.forceLivereMove.ui.activity.ActivityAddPictureWireChecks;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import install.InstallTestSupport;
import install.MapDeviceTest;
import login.LoginTestSupport;
import orders.OrdersListTest;
import selmelin.SelmeLinFragment;
import stubserver.StubServer;
import wizard.WizardTestSupport;

import static install.InstallTestSupport.click;
import static install.InstallTestSupport.nextStarted;
import static install.MapDeviceTest.photo;
import static install.MapDeviceTest.view;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static verify.VerifyTestSupport.atVehicle;
import static verify.VerifyTestSupport.pollUntil;
import static verify.VerifyTestSupport.row;

/** Installation verification (SelmeLinFragment on the home screen) after a mapping: checks, photos, then Live or Leave. */
@RunWith(RobolectricTestRunner.class)
public class InstallationVerificationTest {

    private StubServer server;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        server = LoginTestSupport.startServer();
        background.BackgroundTaskHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        login = LoginTestSupport.loginToHome(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        ActivityHome.isEscalation = false;
        ActivityHome.screenMode = 0;
        SelmeLinFragment.checksPassed = false;
        SelmeLinFragment.relayRetryPending = false;
        WizardTestSupport.closeWizards();
        server.stop();
    }

    /** The home screen as a mapping screen starts it once its submit succeeded. */
    private FragmentActivity afterMapping(String vehicle, String orderId, String installationType, boolean relay) {
        return afterMapping(new Bundle(), vehicle, orderId, installationType, relay);
    }

    private FragmentActivity afterMapping(Bundle extras, String vehicle, String orderId, String installationType, boolean relay) {
        extras.putString("vehicleNum", vehicle);
        extras.putString("orderId", orderId);
        extras.putString("installationType", installationType);
        extras.putString("dName", "GT06");
        extras.putBoolean("isKeyAvailable", true);
        extras.putBoolean("isRelay", relay);
        extras.putBoolean("isRelayInstalled", relay);
        return (FragmentActivity) LoginTestSupport.launch(ActivityHome.class, new Intent(login, ActivityHome.class).putExtras(extras));
    }

    private static String text(FragmentActivity home, int id) {
        return ((TextView) view(home, id)).getText().toString();
    }

    /** Photos of the slots (image ids), each uploaded before the next. */
    private static void photos(FragmentActivity home, int... slots) throws Exception {
        for (int slot : slots) {
            photo(home, slot, LABELS[indexOf(slot)]);
        }
    }

    private static final int[] SLOTS = {R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img5, R.id.iv_img7,
            R.id.iv_img10, R.id.iv_img11, R.id.iv_img12, R.id.iv_AgPlacement, R.id.iv_AgAllWiring, R.id.iv_AgMainWire,
            R.id.iv_AgEarthingWire};
    private static final int[] LABELS = {R.id.tv_img1, R.id.tv_img2, R.id.tv_img3, R.id.tv_img5, R.id.tv_img7,
            R.id.tv_img10, R.id.tv_img11, R.id.tv_img12, R.id.tv_AgPlacement, R.id.tv_AgAllWiring, R.id.tv_AgMainWire,
            R.id.tv_AgEarthingWire};

    private static int indexOf(int slot) {
        for (int i = 0; i < SLOTS.length; i++) if (SLOTS[i] == slot) return i;
        throw new IllegalArgumentException();
    }

    /** The device, fuse and wiring photos, which open the ignition checks, then key on and off: ignition check 1. */
    private void toIgnitionOne(FragmentActivity home, String vehicle, int... morePhotos) throws Exception {
        photos(home, R.id.iv_img10, R.id.iv_img11, R.id.iv_img12);
        photos(home, morePhotos);
        assertEquals(View.VISIBLE, view(home, R.id.rl_ign_off).getVisibility());
        atVehicle(server, vehicle, true, false);
        click(view(home, R.id.switch_off));
        click(view(home, R.id.switch_off));
        pollUntil("ignition check 1", () -> "Ignition Check 1 Completed".equals(text(home, R.id.tv_engine_off)));
    }

    /** The order's mapping: the vehicle, its photos, the device, relay Yes tapped (installed where the order needs a relay); the checks screen it starts. */
    private static FragmentActivity mapped(FragmentActivity mapping, String vehicle, String imei, String model) throws Exception {
        MapDeviceTest.fillVehicle(mapping, vehicle, "Car", "", "");
        MapDeviceTest.toPage2(mapping);
        photo(mapping, R.id.iv_img4, R.id.tv_img4);
        photo(mapping, R.id.iv_img6, R.id.tv_img6);
        ((EditText) view(mapping, R.id.et_imei)).setText(imei);
        waitUntil("the device model", () -> model.contentEquals(((TextView) view(mapping, R.id.tv_device_type)).getText()));
        click(view(mapping, R.id.radio_ign_relay_yes));
        assertTrue(((RadioButton) view(mapping, R.id.radio_ign_relay_yes)).isChecked());
        Intent next = MapDeviceTest.submitted(mapping);
        assertEquals(mapping.getIntent().getBooleanExtra("isRelayRequired", false), next.getBooleanExtra("isRelayInstalled", false));
        FragmentActivity home = (FragmentActivity) LoginTestSupport.launch(ActivityHome.class, next);
        assertEquals("Testing Checks " + vehicle, text(home, R.id.tv_header_test));
        return home;
    }

    /**
     * The checks up to relay check 1, then the power cut before the restore is seen: the vehicle cannot be made live
     * and is left with a remark (refused empty, then saved). Returns the orders screen that starts.
     */
    private Intent leftImmobilised(FragmentActivity home, String vehicle) throws Exception {
        toIgnitionOne(home, vehicle, R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img5, R.id.iv_img7);
        atVehicle(server, vehicle, null, true);
        click(view(home, R.id.switch_on));
        pollUntil("relay check 1", () -> "Relay Check 1 Completed".equals(text(home, R.id.tv_relay_on)));
        atVehicle(server, vehicle, false, null);
        pollUntil("the power check failed", () -> view(home, R.id.tv_err_power).getVisibility() == View.VISIBLE);
        click(view(home, R.id.btn_done));
        View row = row(vehicles(home), 0);
        assertEquals(View.GONE, row.findViewById(R.id.btn_live).getVisibility());
        click(row.findViewById(R.id.btn_leave));
        Dialog remark = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.et_remark) != null) remark = shown;
        }
        click(remark.findViewById(R.id.btn_save));
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.et_remark)).setText("Customer will fix the ignition wire");
        click(remark.findViewById(R.id.btn_save));
        Intent[] toOrders = new Intent[1];
        waitUntil("back to the orders", () -> (toOrders[0] = nextStarted(home, ActivityHome.class)) != null);
        assertEquals(0, ActivityHome.screenMode);
        assertTrue(home.isFinishing());
        return toOrders[0];
    }

    private static RecyclerView vehicles(FragmentActivity home) throws InterruptedException {
        RecyclerView list = view(home, R.id.all_recycler_view);
        waitUntil("the vehicle list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return list;
    }

    @Test
    public void afterTheMappingTheChecksPassAndTheVehicleGoesLive() throws Exception {
        InstallTestSupport.confirmVisit(server, "1001");
        FragmentActivity home = mapped(InstallTestSupport.installFromList(login, "1001"), "MH12AB1234", "356938035643809", "GT06");
        assertTrue(InstallTestSupport.screen(home) instanceof SelmeLinFragment);
        toIgnitionOne(home, "MH12AB1234");
        atVehicle(server, "MH12AB1234", null, true);
        click(view(home, R.id.switch_on));
        // ignition check 2, then the relay immobilises the vehicle (check 1) and restores it (check 2)
        pollUntil("relay check 2", () -> "Relay Check 2 Completed".equals(text(home, R.id.tv_relay_off)));
        assertEquals("Ignition Check 2 Completed", text(home, R.id.tv_engine_on));
        assertEquals("Relay Check 1 Completed", text(home, R.id.tv_relay_on));

        assertEquals(View.GONE, view(home, R.id.ll_done).getVisibility());
        photos(home, R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img5, R.id.iv_img7);
        assertEquals(View.VISIBLE, view(home, R.id.ll_done).getVisibility());
        click(view(home, R.id.btn_done));
        RecyclerView vehicles = vehicles(home);
        click(row(vehicles, 0).findViewById(R.id.btn_live));
        waitUntil("the state saved", () -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        pollUntil("the vehicle shown live", () -> row(view(home, R.id.all_recycler_view), 0).findViewById(R.id.btn_live).getVisibility() == View.GONE);
    }

    @Test
    public void antiTheftPairsTheAutoGuardBeforeTheIgnitionCheck() throws Exception {
        Bundle extras = new Bundle();
        extras.putParcelable("arg_obd_connect_data", new ObdDeviceInfo("AA:BB:CC:00:00:01", "MAC", "AG-1", "AUTO_GUARD"));
        FragmentActivity home = afterMapping(extras, "MH14AB1001", "1001", "Anti-Theft GPS Installation", false);
        assertEquals(View.VISIBLE, view(home, R.id.ll_for_obd).getVisibility());
        assertEquals(View.GONE, view(home, R.id.ll_ag_obd_connect).getVisibility());
        // the auto guard's four photos, then fuse, placement and ignition wire: the OBD connect step opens
        photos(home, R.id.iv_AgPlacement, R.id.iv_AgAllWiring, R.id.iv_AgMainWire, R.id.iv_AgEarthingWire,
                R.id.iv_img10, R.id.iv_img11, R.id.iv_img12);
        assertEquals(View.VISIBLE, view(home, R.id.ll_ag_obd_connect).getVisibility());

        // an unpowered device cannot pair the auto guard
        click(view(home, R.id.btnRetryConnect));
        waitUntil("the refusal", () -> "Device is not powered: check the power wire".equals(ShadowToast.getTextOfLatestToast()));
        atVehicle(server, "MH14AB1001", true, false);
        click(view(home, R.id.iv_refresh));
        waitUntil("the power seen", () -> "true".equals(text(home, R.id.tv_charge_value)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(view(home, R.id.btnRetryConnect));
        // paired: the auto card answers, the connection is activated and ignition check 1 runs on the device's state
        pollUntil("ignition check 1", () -> "Ignition Check 1 Completed".equals(text(home, R.id.tv_engine_off)));
        assertEquals(100, ((android.widget.SeekBar) view(home, R.id.seek_bar_ag_obd_connect)).getProgress());
        waitUntil("the connection activated", () -> view(home, R.id.rl_obd_relay).getVisibility() == View.GONE);
    }

    @Test
    public void checksRefuseNoPowerAndTheKeyLeftOn() throws Exception {
        FragmentActivity home = afterMapping("MH14AB1001", "1001", "New Installation", false);
        photos(home, R.id.iv_img10, R.id.iv_img11, R.id.iv_img12);
        // no power at the device: the power check fails and the ignition steps stay hidden
        click(view(home, R.id.switch_off));
        click(view(home, R.id.switch_off));
        pollUntil("the power check failed", () -> view(home, R.id.tv_err_power).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(home, R.id.ll_ig_off).getVisibility());

        // power on but the key left on: ignition check 1 fails and the switch is set back
        atVehicle(server, "MH14AB1001", true, true);
        pollUntil("ignition check 1 failed", () -> view(home, R.id.tv_err_ign1).getVisibility() == View.VISIBLE
                && ((android.widget.CompoundButton) view(home, R.id.switch_off)).isChecked());
        assertEquals("Running Ignition check 1...", text(home, R.id.tv_engine_off));
    }

    @Test
    public void aPendingPaymentStopsTheOrderAndTenMinutesOfferTheSkip() throws Exception {
        FragmentActivity due = afterMapping("MH14AB1001", "1003", "AIS Installation", false);
        photos(due, R.id.iv_img10, R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img5);
        assertEquals(due.getString(R.string.next), ((TextView) view(due, R.id.btn_done)).getText().toString());
        click(view(due, R.id.btn_done));
        Fragment screen = InstallTestSupport.screen(due);
        waitUntil("the warning sheet", () -> screen.getChildFragmentManager().findFragmentByTag("ConfigurableTwoCtaBottomSheet") != null);
        String sheet = OrdersListTest.text(screen.getChildFragmentManager().findFragmentByTag("ConfigurableTwoCtaBottomSheet").requireView());
        assertTrue(sheet, sheet.contains("Payment pending") && sheet.contains("Rs 1500 is due on order 1003"));
        RecyclerView list = view(due, R.id.all_recycler_view);
        assertNull(list.getAdapter());

        // another installation: its own form cache
        background.BackgroundTaskHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        FragmentActivity home = afterMapping("MH14AB1001", "1001", "New Installation", false);
        photos(home, R.id.iv_img10, R.id.iv_img11, R.id.iv_img12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(home.getString(R.string.skip_wire_check), ((TextView) view(home, R.id.btn_done)).getText().toString());
        click(view(home, R.id.btn_done));
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitUntil("the wire-check photos", () -> {
            for (ShadowActivity.IntentForResult started; (started = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
                if (ActivityAddPictureWireChecks.class.getName().equals(started.intent.getComponent().getClassName())) next[0] = started;
            }
            return next[0] != null;
        });
        assertEquals(1600, next[0].requestCode);
        assertEquals(602L, next[0].intent.getLongExtra("vId", 0));
    }

    @Test
    public void aVehicleLeftImmobilisedIsLeftWithARemark() throws Exception {
        leftImmobilised(afterMapping("MH14AB1001", "1001", "New Installation", true), "MH14AB1001");
    }

    @Test
    public void aSecondMappingAfterALeaveTakesItsOwnVehicleAndRelayAnswer() throws Exception {
        InstallTestSupport.confirmVisit(server, "1001");
        FragmentActivity first = mapped(InstallTestSupport.installFromList(login, "1001"), "MH12AB1234", "356938035643809", "GT06");
        Activity orders = LoginTestSupport.launch(ActivityHome.class, leftImmobilised(first, "MH12AB1234"));
        // vehicle B from the list: relay Yes holds and the mapping goes on to B's checks. The screen starts from the
        // form cache: its choices are set on the spinners while the page is built, their listeners run at layout.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        FragmentActivity second;
        try {
            second = InstallTestSupport.installFromList(orders, "1001");
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // B typed over A's restored number: once typing pauses A's cached form is dropped, the number with it
        ((EditText) view(second, R.id.et_vehicle_num)).setText("MH12AB5678");
        waitUntil("A's form dropped", () -> ((EditText) view(second, R.id.et_vehicle_num)).length() == 0
                && !((RadioButton) view(second, R.id.radio_ign_relay_yes)).isChecked());
        assertEquals("Not changing SIM", ((RadioButton) view(second, R.id.rb_sim_change_no)).getText().toString());
        mapped(second, "MH12AB5678", "356938035643825", "TR02");
    }

    @Test
    public void theFuelGuardOrderFromTheListGoesOnToTheSensorWizardOnceLive() throws Exception {
        Activity order = InstallTestSupport.orderFromList(login, "1004");
        assertTrue(order.findViewById(R.id.btn_install).isShown());
        click(order.findViewById(R.id.btn_install));
        View checklist = WizardTestSupport.checklist(((FragmentActivity) order).getSupportFragmentManager());
        RecyclerView points = WizardTestSupport.first(checklist, RecyclerView.class);
        for (int point = 0; point < 2; point++) {
            WizardTestSupport.unticked(points).performClick();
            WizardTestSupport.settle();
        }
        assertTrue(checklist.findViewById(R.id.positiveBtn).isShown());
        click(checklist.findViewById(R.id.positiveBtn));
        FragmentActivity mapping = (FragmentActivity) LoginTestSupport.launch(ActivityHome.class, nextStarted(order, ActivityHome.class));
        FragmentActivity home = mapped(mapping, "MH14GH3456", "356938035643809", "GT06");
        toIgnitionOne(home, "MH14GH3456");
        atVehicle(server, "MH14GH3456", null, true);
        click(view(home, R.id.switch_on));
        pollUntil("ignition check 2", () -> "Ignition Check 2 Completed".equals(text(home, R.id.tv_engine_on)));
        photos(home, R.id.iv_img1, R.id.iv_img2, R.id.iv_img3, R.id.iv_img5);
        click(view(home, R.id.btn_done));
        click(row(vehicles(home), 0).findViewById(R.id.btn_live));
        Intent[] toWizard = new Intent[1];
        pollUntil("the sensor wizard", () -> toWizard[0] != null || (toWizard[0] = nextStarted(home, SelbeViaFulfilmentActivity.class)) != null);
        assertTrue(home.isFinishing());
        // the first step, under the order's fuel draft (its vehicle in the title)
        FragmentActivity wizard = WizardTestSupport.start(toWizard[0]);
        WizardTestSupport.step(wizard, "SelbeViaMappingFragment");
        assertEquals("MH14GH3456", String.valueOf(wizard.getTitle()));
    }
}
