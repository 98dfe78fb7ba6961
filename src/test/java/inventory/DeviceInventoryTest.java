package inventory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.inventoryManagement.activity.InventoryManagement;
import com.dorlevex.feature.inventory.inventoryManagement.activity.VerifyDevices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.databinding.DeviceVerifyBinding;
import app.databinding.InventoriesTabBinding;
import app.databinding.ListSearchBinding;
import app.databinding.SendInventoryBaseBinding;
import app.inventory.InventoryFragment;
import app.inventory.InventoryHistoryFragment;
import login.LoginTestSupport;
import stubserver.StubServer;

import static inventory.InventoryTestSupport.binding;
import static inventory.InventoryTestSupport.fragment;
import static inventory.InventoryTestSupport.next;
import static inventory.InventoryTestSupport.row;
import static inventory.InventoryTestSupport.text;
import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device and peripheral inventory from the home entry: my counts, the month slots with their penalty, received transfers verified and in-scanned, devices sent to another installer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInventoryTest {

    private StubServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = LoginTestSupport.startServer();
        host = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "Device inventory");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static InventoriesTabBinding summary(Activity host) throws Exception {
        waitUntil("the summary tab", () -> fragment(host, f -> f instanceof InventoryFragment) != null);
        return binding(fragment(host, f -> f instanceof InventoryFragment));
    }

    /** The transfers tab of devices (or of peripherals), shown in the pager. */
    private Fragment transfers(boolean peripheral) throws Exception {
        ((androidx.viewpager.widget.ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(peripheral ? 2 : 1);
        waitUntil("the transfers tab", () -> fragment(host, f -> f instanceof InventoryHistoryFragment
                && f.requireArguments().getBoolean("is_peripheral_device_tab") == peripheral) != null);
        return fragment(host, f -> f instanceof InventoryHistoryFragment && f.requireArguments().getBoolean("is_peripheral_device_tab") == peripheral);
    }

    private static int size(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void countsAndMonthSlotsWithTheirPenalty() throws Exception {
        InventoriesTabBinding tab = summary(host);
        waitUntil("my devices and the months", () -> "6".contentEquals(tab.myInventoryCount.getText()) && "MAY".contentEquals(tab.thirdMonthName.getText()));
        assertEquals(Arrays.asList("2", "3", "1", "0"), Arrays.asList(tab.aisCount.getText().toString(), tab.nonAisCount.getText().toString(),
                tab.faultyCount.getText().toString(), tab.lostCount.getText().toString()));
        assertEquals("MARCH 2 (Penalty of ₹ 1800)", tab.firstMonthName.getText() + " " + tab.firstMonthCount.getText() + " " + tab.firstMonthPenalty.getText());
        assertEquals("APRIL 1 (Penalty of ₹ 900)", tab.secondMonthName.getText() + " " + tab.secondMonthCount.getText() + " " + tab.secondMonthPenalty.getText());
        assertEquals(View.GONE, tab.fourthMonthCount.getVisibility());

        tab.devicesWithMeLayout.performClick();
        Activity withMe = next(host);
        assertEquals("IMEIs (6)", ((app.databinding.InventoryToolbarBinding) binding(withMe)).titleText.getText().toString());
    }

    @Test
    public void receivedDevicesInScannedOnceEachImeiIsVerified() throws Exception {
        RecyclerView list = ((ListSearchBinding) binding(transfers(false))).recyclerView;
        waitUntil("the received transfer", () -> size(list) == 1);
        row(list, 0).findViewById(R.id.btn_verify_device).performClick();
        Activity details = next(host);
        assertEquals("0/2", text(details, R.id.tv_device_added_count));
        details.findViewById(R.id.btn_inventory_received).performClick();
        assertEquals("Verify all first!", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.btn_verify_device).performClick();
        Intent toVerify = shadowOf(details).getNextStartedActivity();
        Activity verify = launch(VerifyDevices.class, toVerify);
        DeviceVerifyBinding screen = binding(verify);
        assertFalse(screen.extraDeviceMsgText.isShown() || screen.addDevicesButton.isShown() || screen.closePopupButton.isShown());
        for (String imei : new String[] {"86110000000002", "861100000000011", "861100000000021", "861100000000022"}) {
            screen.imeiEditText.setText(imei);
            screen.submitButton.performClick();
            Thread.sleep(1_050); // the submit button takes one tap a second
            if (imei.length() == 14) assertEquals("IMEI not 15 digits", ShadowToast.getTextOfLatestToast());
            if (imei.endsWith("011")) {
                // The mismatch shows its message with Call and Close; Close hides them again.
                assertTrue(screen.extraDeviceMsgText.isShown() && screen.addDevicesButton.isShown() && screen.closePopupButton.isShown());
                assertTrue(screen.extraDeviceMsgText.getText().toString().startsWith("The device 861100000000011 does\n not match"));
                assertEquals("Close", screen.closePopupButton.getText().toString());
                screen.closePopupButton.performClick();
            }
            assertFalse(screen.extraDeviceMsgText.isShown() || screen.addDevicesButton.isShown() || screen.closePopupButton.isShown());
        }
        assertEquals("Devices verified : 2/2", screen.deviceVerifiedCountText.getText().toString());
        screen.backImage.performClick();
        shadowOf(details).receiveResult(toVerify, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals("2/2", text(details, R.id.tv_device_added_count));
        details.findViewById(R.id.btn_inventory_received).performClick();
        waitUntil("the in-scan", details::isFinishing);
        assertEquals("Received ✅", ShadowToast.getTextOfLatestToast());

        InventoriesTabBinding again = summary(launch(InventoryManagement.class, new Intent(host, InventoryManagement.class)));
        String month = LocalDate.now(ZoneOffset.UTC).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH).toUpperCase(Locale.ENGLISH);
        waitUntil("the received devices in this month's slot", () -> "8".contentEquals(again.myInventoryCount.getText())
                && (month + " 2").equals(again.fourthMonthName.getText() + " " + again.fourthMonthCount.getText()));
        assertEquals(View.GONE, again.fourthMonthPenalty.getVisibility());
    }

    @Test
    public void receivedPeripheralInScannedAndDevicesCountedInThisMonth() throws Exception {
        RecyclerView list = ((ListSearchBinding) binding(transfers(true))).recyclerView;
        waitUntil("the received peripheral", () -> size(list) == 1);
        row(list, 0).findViewById(R.id.btn_verify_device).performClick();
        Activity details = next(host);
        details.findViewById(R.id.btn_verify_device).performClick();
        Intent toVerify = shadowOf(details).getNextStartedActivity();
        Activity verify = launch(VerifyDevices.class, toVerify);
        DeviceVerifyBinding screen = binding(verify);
        for (String id : new String[] {" ", "FS-0101"}) {
            screen.imeiEditText.setText(id);
            screen.submitButton.performClick();
            Thread.sleep(1_050);
            if (id.isBlank()) assertEquals("Invalid peripheral id", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("Peripherals verified : 1/1", screen.deviceVerifiedCountText.getText().toString());
        screen.backImage.performClick();
        shadowOf(details).receiveResult(toVerify, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        details.findViewById(R.id.btn_inventory_received).performClick();
        waitUntil("the in-scan", details::isFinishing);
        assertEquals("Received ✅", ShadowToast.getTextOfLatestToast());
    }

    /** The Outscanned tab, then Clear: the send screen with its receiver found and its add button tapped. */
    private Activity sendScreenWithReceiver(ListSearchBinding transfers) throws Exception {
        waitUntil("the tabs after the first load", transfers.actionButton::isEnabled);
        transfers.actionButton.performClick();
        waitUntil("the sent transfer and my devices", () -> size(transfers.recyclerView) == 1 && transfers.confirmButton.isEnabled());
        transfers.confirmButton.performClick();
        Activity send = next(host);
        SendInventoryBaseBinding sendScreen = binding(send);
        sendScreen.sendToInput.setText("9988776655");
        waitUntil("the receiver", () -> "Meena Field(INS005)".contentEquals(sendScreen.sendToDetailsText.getText()));
        sendScreen.addTaltazoButton.performClick();
        return send;
    }

    @Test
    public void clearOffersOnlyTheDevicesLeftAfterASend() throws Exception {
        ListSearchBinding transfers = binding(transfers(false));
        Activity send = sendScreenWithReceiver(transfers);
        SendInventoryBaseBinding sendScreen = binding(send);
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("IMEIs", new ArrayList<>(Arrays.asList("861100000000012"))));
        sendScreen.sendInventoryButton.performClick();
        waitUntil("the send", send::isFinishing);
        shadowOf(host).receiveResult(send.getIntent(), shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());

        waitUntil("the new sent transfer and my devices", () -> size(transfers.recyclerView) == 2 && transfers.confirmButton.isEnabled());
        Thread.sleep(1_050); // the Clear button takes one tap a second
        transfers.confirmButton.performClick();
        String offered = shadowOf(host).getNextStartedActivity().getStringExtra("IMEIs");
        assertTrue(offered, offered.contains("861100000000013") && !offered.contains("861100000000012"));
    }

    @Test
    public void sentDevicesLeaveMyCountUntilTakenBack() throws Exception {
        Fragment tab = transfers(false);
        ListSearchBinding transfers = binding(tab);
        Activity send = sendScreenWithReceiver(transfers);
        SendInventoryBaseBinding sendScreen = binding(send);
        Intent toPick = shadowOf(send).getNextStartedActivity();
        Activity pick = launch(com.dorlevex.feature.inventory.inventoryManagement.activity.AddDevices.class, toPick);
        for (String imei : new String[] {"86110000000001", "861100000000021", "861100000000012", "861100000000013", "861100000000013"}) {
            ((EditText) pick.findViewById(R.id.imei)).setText(imei);
            pick.findViewById(R.id.submit).performClick();
            if (imei.length() == 14) assertEquals("IMEI not 15 digits", ShadowToast.getTextOfLatestToast());
        }
        pick.onBackPressed();
        assertEquals(new ArrayList<>(Arrays.asList("861100000000012", "861100000000013")), shadowOf(pick).getResultIntent().getStringArrayListExtra("IMEIs"));
        shadowOf(send).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        sendScreen.sendInventoryButton.performClick();
        waitUntil("the send", send::isFinishing);
        assertEquals("Successfully Sent ✅", ShadowToast.getTextOfLatestToast());
        shadowOf(host).receiveResult(send.getIntent(), shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        waitUntil("the new sent transfer", () -> size(transfers.recyclerView) == 2);

        row(transfers.recyclerView, 0).findViewById(R.id.layout).performClick();
        Activity details = next(host);
        ((progress.ActionCallback) details).onAction(0, "REMOVE", null);
        details.findViewById(R.id.btn_update_inventory).performClick();
        waitUntil("the update", () -> "Success".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("1", text(details, R.id.tv_device_added_count));

        // 861100000000012 came back, 861100000000013 (April's only device) is still on its way.
        InventoriesTabBinding again = summary(launch(InventoryManagement.class, new Intent(host, InventoryManagement.class)));
        waitUntil("my devices less the one still sent", () -> "5".contentEquals(again.myInventoryCount.getText())
                && "MAY".contentEquals(again.secondMonthName.getText()));
        assertEquals("MARCH 2", again.firstMonthName.getText() + " " + again.firstMonthCount.getText());
        assertEquals(View.GONE, again.thirdMonthCount.getVisibility());
    }
}
