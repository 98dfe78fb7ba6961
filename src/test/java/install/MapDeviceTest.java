package install;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.common.base.SendSMS;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.multipleFeature.scanner.ui.activity.QrCodeScanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import login.LoginTestSupport;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import stubserver.StubServer;

import static install.InstallTestSupport.click;
import static install.InstallTestSupport.lastDialogMessage;
import static install.InstallTestSupport.nextStarted;
import static install.InstallTestSupport.openHome;
import static install.InstallTestSupport.orderExtras;
import static install.InstallTestSupport.screen;
import static install.InstallTestSupport.takePhoto;
import static install.InstallTestSupport.waitForDialog;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New installation, SIM change, anti-theft and escalation mapping (MapDeviceFragment on the home screen). */
@RunWith(RobolectricTestRunner.class)
public class MapDeviceTest {

    private StubServer server;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        server = LoginTestSupport.startServer();
        background.BackgroundTaskHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).clear();
        login = LoginTestSupport.loginToHome(server);
    }

    @After
    public void tearDown() {
        ActivityHome.isEscalation = false;
        ActivityHome.screenMode = 0;
        server.stop();
    }

    public static <T extends View> T view(FragmentActivity home, int id) {
        return screen(home).requireView().findViewById(id);
    }

    /** Page 1: vehicle number, the vehicle type from the server's list, and for a truck its body, tyres, size, tonnage. */
    public static void fillVehicle(FragmentActivity home, String number, String type, String size, String tonnage) throws Exception {
        Spinner types = view(home, R.id.vehicle_type);
        waitUntil("the server's vehicle types", () -> types.getAdapter().getCount() == 4);
        ((EditText) view(home, R.id.et_vehicle_num)).setText(number);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            if (type.equals(types.getAdapter().getItem(i))) types.setSelection(i);
        }
        ((Spinner) view(home, R.id.spinner_tyre)).setSelection(1);
        ((EditText) view(home, R.id.vehicle_size)).setText(size);
        ((EditText) view(home, R.id.tonnage)).setText(tonnage);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Done, shown with page 1 (the vehicle form). */
    static void done(FragmentActivity home) throws Exception {
        assertTrue("Done shown", view(home, R.id.btn_done).isShown());
        click(view(home, R.id.btn_done));
    }

    public static void toPage2(FragmentActivity home) throws Exception {
        done(home);
        waitUntil("page 2", () -> view(home, R.id.ll_page2).getVisibility() == View.VISIBLE
                && view(home, R.id.ll_page1).getVisibility() == View.GONE);
    }

    public static void photo(FragmentActivity home, int slot, int label) throws Exception {
        takePhoto(home, view(home, slot));
        waitUntil("the photo uploaded", () -> !view(home, label).isClickable());
    }

    public static Intent submitted(FragmentActivity home) throws Exception {
        ShadowAlertDialog.reset();
        click(view(home, R.id.btn_add_device));
        Intent[] next = new Intent[1];
        waitUntil("the verification step", () -> (next[0] = nextStarted(home, ActivityHome.class)) != null);
        return next[0];
    }

    @Test
    public void theVehiclePageIsRestoredFromTheFormCacheUntilAnotherVehicleIsTyped() throws Exception {
        FragmentActivity home = openHome(login, orderExtras("New Installation", "GPS"));
        fillVehicle(home, "MH12AB1234", "Truck", "20", "9");
        toPage2(home);

        // The installer leaves and comes back to the same order: page 1 comes back filled. The cached choices are set
        // on the spinners while the page is built; as on a device, their listeners run at layout, not at once.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        FragmentActivity again;
        try {
            again = openHome(login, orderExtras("New Installation", "GPS"));
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        Spinner types = view(again, R.id.vehicle_type);
        waitUntil("the server's vehicle types", () -> types.getAdapter().getCount() == 4);
        assertEquals("Truck", types.getSelectedItem());
        assertEquals("MH12AB1234", ((EditText) view(again, R.id.et_vehicle_num)).getText().toString());
        assertEquals(1, ((Spinner) view(again, R.id.spinner_tyre)).getSelectedItemPosition());
        assertEquals("20", ((EditText) view(again, R.id.vehicle_size)).getText().toString());
        assertEquals("9", ((EditText) view(again, R.id.tonnage)).getText().toString());

        // Another vehicle's number drops the cached form once typing pauses.
        ((EditText) view(again, R.id.et_vehicle_num)).setText("MH12ZZ9999");
        waitUntil("the form cleared", () -> ((EditText) view(again, R.id.tonnage)).getText().length() == 0);
        assertEquals("", ((EditText) view(again, R.id.vehicle_size)).getText().toString());
        assertNull(background.BackgroundTaskHelper.getInstance(again).getValue("vehicle_number"));
    }

    /** The SIM found by its last digits and picked: its phone number fills in. */
    private static void pickSim(FragmentActivity home, String lastDigits, String phone) throws Exception {
        ((EditText) view(home, R.id.et_sim_num)).setText(lastDigits);
        click(view(home, R.id.btn_sim_search));
        Spinner sims = view(home, R.id.spinner_sim_num);
        waitUntil("the SIMs found", () -> sims.getAdapter() != null && sims.getAdapter().getCount() == 2);
        sims.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(phone, ((EditText) view(home, R.id.et_phone_num)).getText().toString());
    }

    /** Get IMEI by SMS: the SMS started with the command, sent by the SMS screen to the SIM's phone. */
    private static void smsSent(FragmentActivity home, String command, String phone) throws Exception {
        ShadowAlertDialog.reset();
        click(view(home, R.id.btn_imei));
        Intent[] toSms = new Intent[1];
        waitUntil("the SMS sent", () -> (toSms[0] = nextStarted(home, SendSMS.class)) != null || lastDialogMessage() != null);
        assertNull(lastDialogMessage());
        assertEquals(command, toSms[0].getStringExtra("message"));
        Activity sender = Robolectric.buildActivity(SendSMS.class, toSms[0]).create().get();
        assertEquals(phone, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(command, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals("S", shadowOf(sender).getResultIntent().getStringExtra("smsStatus"));
    }

    @Test
    public void newInstallationMapsVehicleThenDeviceWithUploadedPhotos() throws Exception {
        InstallTestSupport.confirmVisit(server, "1001");
        FragmentActivity home = InstallTestSupport.installFromList(login, "1001");
        EditText operator = view(home, R.id.et_operator_num);
        assertEquals("9000000001", operator.getText().toString());
        assertFalse(operator.isEnabled());
        fillVehicle(home, "MH12AB1234", "Truck", "20", "9");
        toPage2(home);
        photo(home, R.id.iv_img4, R.id.tv_img4);
        photo(home, R.id.iv_img6, R.id.tv_img6);
        ((EditText) view(home, R.id.et_imei)).setText("356938035643809");
        waitUntil("the device model", () -> "GT06".contentEquals(((TextView) view(home, R.id.tv_device_type)).getText()));
        // the device spinner is hidden here: the command is the shown model's
        pickSim(home, "000102", "5550000102");
        smsSent(home, "IMEI#", "5550000102");
        ((RadioButton) view(home, R.id.radio_ign_relay_yes)).setChecked(true);

        Intent next = submitted(home);
        assertEquals("MH12AB1234", next.getStringExtra("vehicleNum"));
        assertEquals("1001", next.getStringExtra("orderId"));
        assertTrue(next.getBooleanExtra("isKeyAvailable", false));
        String record = InstallTestSupport.vehicleRecord(server, "MH12AB1234");
        assertTrue(record, record.contains("\"imei\":\"356938035643809\"") && record.contains("\"oNum\":\"9000000001\""));
    }

    @Test
    public void vehicleChecksRefuseWhatTheyCheck() throws Exception {
        Bundle shortOperator = orderExtras("New Installation", "GPS");
        shortOperator.putString("opNum", "91234");
        FragmentActivity home = openHome(login, shortOperator);
        fillVehicle(home, "MH12AB1234", "Car", "", "");
        done(home);
        assertEquals("please enter correct operator number.", ((EditText) view(home, R.id.et_operator_num)).getError().toString());

        home = openHome(login, orderExtras("New Installation", "GPS"));
        for (String[] c : new String[][] {
                {"MH12 AB", "Car", "", "", home.getString(R.string.please_enter_valid_veh_num)},
                {"MH12AB1234", "Truck", "", "9", "please enter vehicle size ."},
                {"MH12AB1234", "Truck", "20", "51", "please enter valid tonnage ."}}) {
            ShadowAlertDialog.reset();
            fillVehicle(home, c[0], c[1], c[2], c[3]);
            done(home);
            assertNotNull(c[4], lastDialogMessage());
            assertTrue(lastDialogMessage(), lastDialogMessage().toLowerCase().startsWith(c[4].toLowerCase()));
            assertEquals(View.VISIBLE, view(home, R.id.ll_page1).getVisibility());
        }
    }

    @Test
    public void deviceChecksRefuseMissingImeiFewPhotosAndAnAisDevice() throws Exception {
        FragmentActivity home = openHome(login, orderExtras("New Installation", "GPS"));
        fillVehicle(home, "MH12AB1234", "Car", "", "");
        toPage2(home);
        click(view(home, R.id.btn_add_device));
        assertEquals(home.getString(R.string.no_imei_error), String.valueOf(((EditText) view(home, R.id.et_imei)).getError()));

        ((EditText) view(home, R.id.et_imei)).setText("356938035643809");
        ShadowAlertDialog.reset();
        click(view(home, R.id.btn_add_device));
        assertEquals(home.getString(R.string.upload_error), lastDialogMessage());

        photo(home, R.id.iv_img4, R.id.tv_img4);
        photo(home, R.id.iv_img6, R.id.tv_img6);
        EditText imei = view(home, R.id.et_imei);
        imei.setText("3569380356438");
        click(view(home, R.id.btn_add_device));
        assertEquals(home.getString(R.string.imei_error), String.valueOf(imei.getError()));

        imei.setText("356938035643833");
        waitUntil("the AIS device's model", () -> "AIS140".contentEquals(((TextView) view(home, R.id.tv_device_type)).getText()));
        click(view(home, R.id.btn_add_device));
        assertEquals(home.getString(R.string.non_ais_imei_error), String.valueOf(imei.getError()));
        assertNull(nextStarted(home, ActivityHome.class));
    }

    @Test
    public void simChangeFindsTheSimSendsTheDeviceCommandAndReadsTheImeiFromTheReply() throws Exception {
        FragmentActivity home = InstallTestSupport.installFromList(login, "1011");
        assertTrue(((RadioButton) view(home, R.id.radio_sim_change)).isChecked());
        assertEquals("9123456780", ((EditText) view(home, R.id.et_operator_num)).getText().toString());
        fillVehicle(home, "MH12XY4321", "Car", "", "");
        toPage2(home);

        ((EditText) view(home, R.id.et_sim_num)).setText("12345");
        click(view(home, R.id.btn_sim_search));
        assertEquals("Please enter at-least last 6 digits.", lastDialogMessage());
        pickSim(home, "000027", "5550000027");
        assertEquals("Jio", ((EditText) view(home, R.id.et_network)).getText().toString());

        Spinner models = view(home, R.id.spinner_device);
        waitUntil("the device models", () -> models.getAdapter() != null && models.getAdapter().getCount() == 3);
        models.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        smsSent(home, "IMEI#", "5550000027");

        Intent reply = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {InstallTestSupport.smsPdu("915550000027", "IMEI 356938035643841 OK")});
        home.sendBroadcast(reply);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("356938035643841", ((EditText) view(home, R.id.et_imei)).getText().toString());
    }

    /** A new installation's page 2 with the camera allowed, then its barcode button: the form that started the scanner. */
    private FragmentActivity barcodeTapped() throws Exception {
        FragmentActivity home = openHome(login, orderExtras("New Installation", "GPS"));
        fillVehicle(home, "MH12AB1234", "Car", "", "");
        toPage2(home);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(view(home, R.id.btn_barcode));
        return home;
    }

    @Test
    public void scannerAcceptsOnlyA15CharacterCodeAndWritesItIntoTheForm() throws Exception {
        FragmentActivity home = barcodeTapped();
        Intent toScanner = nextStarted(home, QrCodeScanner.class);
        Activity scanner = Robolectric.buildActivity(QrCodeScanner.class, toScanner).setup().get();
        ZXingScannerView camera = (ZXingScannerView) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);

        assertTrue(camera.onFrame(InstallTestSupport.qrFrame("3569380356")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isFinishing());
        assertEquals("", ((EditText) view(home, R.id.et_imei)).getText().toString());

        scanner = Robolectric.buildActivity(QrCodeScanner.class, toScanner).setup().get();
        camera = (ZXingScannerView) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(camera.onFrame(InstallTestSupport.qrFrame(" 356938035643809 ")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        assertEquals("356938035643809", ((EditText) view(home, R.id.et_imei)).getText().toString());
    }

    @Test
    public void scannerKeepsScanningAfterACodeOfAnotherLength() throws Exception {
        FragmentActivity home = barcodeTapped();
        Activity scanner = Robolectric.buildActivity(QrCodeScanner.class, nextStarted(home, QrCodeScanner.class)).setup().get();
        ZXingScannerView camera = (ZXingScannerView) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(camera.onFrame(InstallTestSupport.qrFrame("3569380356")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isFinishing());
        // the same screen takes the next code
        assertTrue(camera.onFrame(InstallTestSupport.qrFrame("356938035643809")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        assertEquals("356938035643809", ((EditText) view(home, R.id.et_imei)).getText().toString());
    }

    @Test
    public void antiTheftNeedsTheAutoGuardFoundByItsBarcode() throws Exception {
        FragmentActivity home = InstallTestSupport.installFromList(login, "1012");
        fillVehicle(home, "MH12GH4455", "Car", "", "");
        toPage2(home);
        photo(home, R.id.iv_img4, R.id.tv_img4);
        photo(home, R.id.iv_img6, R.id.tv_img6);
        ((EditText) view(home, R.id.et_imei)).setText("356938035643809");
        waitUntil("the device model", () -> "GT06".contentEquals(((TextView) view(home, R.id.tv_device_type)).getText()));
        ShadowAlertDialog.reset();
        click(view(home, R.id.btn_add_device));
        assertEquals(home.getString(R.string.new_auto_card_error), lastDialogMessage());

        ((EditText) view(home, R.id.et_Obdimei)).setText("AG0000000");
        ShadowAlertDialog.reset();
        click(view(home, R.id.btn_ObdBarcode));
        waitForDialog("the barcode lookup");
        assertEquals(home.getString(R.string.no_auto_card_found), lastDialogMessage());

        ((EditText) view(home, R.id.et_Obdimei)).setText("AG1000001");
        ShadowAlertDialog.reset();
        click(view(home, R.id.btn_ObdBarcode));
        waitForDialog("the barcode lookup");
        assertEquals(home.getString(R.string.new_auto_card_added), lastDialogMessage());

        Intent next = submitted(home);
        assertNotNull(next.getParcelableExtra("arg_obd_connect_data"));
    }

    /** The extras of an escalation of MH12XY4321 whose device is not reporting. */
    private static Bundle escalationExtras() {
        Bundle extras = new Bundle();
        extras.putString("type", "escalation");
        extras.putString("escalationType", "Escalation");
        extras.putString("scheduledId", "ESC77");
        extras.putString("vehicleNum", "MH12XY4321");
        extras.putBoolean("isRelayRequired", false);
        extras.putBoolean("isRelay", false);
        extras.putString("issue", "NO_DATA");
        extras.putString("imei", "356938035643841");
        extras.putString("device_model", "GT06");
        extras.putString("sim_number", "8991000900000000019");
        return extras;
    }

    @Test
    public void escalationFindsTheVehicleAndSubmitsReasonsPhotoAndDeviceAnswers() throws Exception {
        FragmentActivity home = openHome(login, escalationExtras());
        assertTrue(ActivityHome.isEscalation);
        EditText number = view(home, R.id.et_esc_vehicle_num);
        assertEquals("MH12XY4321", number.getText().toString());
        assertFalse(number.isEnabled());
        toPage2(home);

        Spinner remarks = view(home, R.id.spinner_escalation);
        waitUntil("the escalation remarks", () -> remarks.getAdapter() != null && remarks.getAdapter().getCount() == 4);
        remarks.setSelection(1);
        ShadowAlertDialog.reset();
        click(view(home, R.id.btn_add_device));
        assertEquals(home.getString(R.string.upload_error), lastDialogMessage());
        photo(home, R.id.iv_escalation, R.id.tv_esc);
        ((RadioButton) view(home, R.id.radio_ign_relay_yes)).setChecked(true);
        ((RadioButton) view(home, R.id.rb_device_found_yes)).setChecked(true);
        ((RadioButton) view(home, R.id.rb_changing_device_no)).setChecked(true);
        ((RadioButton) view(home, R.id.rb_sim_change_no)).setChecked(true);

        RecyclerView reasons = view(home, R.id.rv_escalationReasons);
        waitUntil("the escalation reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 8);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1000, 4000);
        click(view(home, R.id.btn_add_device));
        assertEquals("Please select Escalation Reason(s)", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (int row : new int[] {1, 2, 3, 5, 6}) {
            ((android.widget.CheckBox) reasons.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.checkbox)).setChecked(true);
        }
        assertEquals("(5) Escalation Reasons Identified", ((TextView) view(home, R.id.showEscalationReasons)).getText().toString());
        click(view(home, R.id.btn_add_device));
        assertEquals("Only 4 Escalation Reasons can be selected at max.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) reasons.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.checkbox)).setChecked(false);
        Intent next = submitted(home);
        assertEquals("ESC77", next.getStringExtra("escalationOrderId"));
        assertEquals("Escalation", next.getStringExtra("escalationType"));
        assertTrue(next.getBooleanExtra("isRelayInstalled", false));
    }

    @Test
    public void escalationChangingTheDeviceRefusesAShortImei() throws Exception {
        FragmentActivity home = openHome(login, escalationExtras());
        toPage2(home);
        Spinner remarks = view(home, R.id.spinner_escalation);
        waitUntil("the escalation remarks", () -> remarks.getAdapter() != null && remarks.getAdapter().getCount() == 4);
        remarks.setSelection(1);
        photo(home, R.id.iv_escalation, R.id.tv_esc);
        ((RadioButton) view(home, R.id.radio_ign_relay_yes)).setChecked(true);
        ((RadioButton) view(home, R.id.rb_device_found_yes)).setChecked(true);
        ((RadioButton) view(home, R.id.rb_changing_device_yes)).setChecked(true);
        ((RadioButton) view(home, R.id.rb_sim_change_no)).setChecked(true);
        EditText imei = view(home, R.id.et_imei);
        imei.setText("35693803564");
        click(view(home, R.id.btn_add_device));
        assertEquals(home.getString(R.string.imei_error), String.valueOf(imei.getError()));
    }
}
