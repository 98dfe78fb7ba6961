package inventory;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.ftagInventoryManagement.activity.FtagInventoryManagement;
import com.dorlevex.feature.inventory.ftagInventoryManagement.activity.VerifyDevices;
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.TaltazoDTOList;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import login.LoginTestSupport;
import progress.ActionCallback;
import stubserver.StubServer;

import static inventory.InventoryTestSupport.next;
import static inventory.InventoryTestSupport.row;
import static inventory.InventoryTestSupport.scrollToEnd;
import static inventory.InventoryTestSupport.text;
import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** FASTag inventory from the home entry: own count, received and sent transfers with their paging and details, tags marked faulty, sent to another installer, taken back and in-scanned, and the history. */
@RunWith(RobolectricTestRunner.class)
public class FastagInventoryTest {

    private StubServer server;
    private Activity hub;

    @Before
    public void setUp() throws Exception {
        server = LoginTestSupport.startServer();
        hub = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "FASTag inventory");
        waitUntil("my count and the received transfers", () -> "9".equals(text(hub, R.id.totalDevices)) && listSize() == 5);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int listSize() {
        RecyclerView list = hub.findViewById(R.id.rv_inventory);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Sends the tags to Meena Field (found by her phone) on a send screen opened from the hub. */
    private Activity send(String... serials) throws Exception {
        hub.findViewById(R.id.sendInventory).performClick();
        Activity send = next(hub);
        ((EditText) send.findViewById(R.id.sendTo)).setText("9988776655");
        waitUntil("the receiver", () -> "Meena Field(INS005)".equals(text(send, R.id.sendToDetails)));
        send.findViewById(R.id.addTaltazo).performClick();
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("FASTags", new ArrayList<>(Arrays.asList(serials))));
        send.findViewById(R.id.btn_send_inventory).performClick();
        return send;
    }

    /** Hands a finished screen's result back to the hub's tab. */
    private void returnToHub(Activity screen) {
        shadowOf(hub).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void marksATagFaultyThatCanNoLongerBeSent() throws Exception {
        hub.findViewById(R.id.viewTaltaZo).performClick();
        Activity withMe = next(hub);
        TaltazoDTOList[] tags = new Gson().fromJson(withMe.getIntent().getStringExtra("FASTags"), TaltazoDTOList[].class);
        assertEquals(9, tags.length);
        ((ActionCallback) withMe).onAction(0, "MARK_FAULTY", tags[0]);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the faulty mark", () -> "Success".equals(ShadowToast.getTextOfLatestToast()));

        hub.findViewById(R.id.sendInventory).performClick();
        Activity send = next(hub);
        send.findViewById(R.id.addTaltazo).performClick();
        Activity pick = next(send);
        List<String> inserted = LoginTestSupport.insertions(pick.findViewById(R.id.rv_devicesVerified));
        for (String serial : new String[] {tags[0].getSerialNo(), "TZ00000000000103", "TZ00000000000103", "TZ0000000000010", "TZ00000000000201"}) {
            ((EditText) pick.findViewById(R.id.imei)).setText(serial);
            pick.findViewById(R.id.submit).performClick();
        }
        // Each accepted tag is a new row at the end of the picked list.
        assertEquals(Arrays.asList("0+1", "1+1"), inserted);
        pick.onBackPressed();
        assertEquals(Arrays.asList(tags[0].getSerialNo(), "TZ00000000000103"), shadowOf(pick).getResultIntent().getStringArrayListExtra("FASTags"));
        send.onBackPressed();

        // The faulty tag is no longer in stock, so the server refuses the transfer as a whole.
        Activity refused = send(tags[0].getSerialNo(), "TZ00000000000103");
        waitUntil("the refusal", () -> ShadowToast.showedToast("Send Inventory: " + tags[0].getSerialNo() + " is not in your inventory"));
        assertEquals("Failed to send \uD83D\uDE1E", ShadowToast.getTextOfLatestToast());

        // Picked again without the faulty tag and sent from the same screen; its send button takes one tap a second.
        refused.findViewById(R.id.addTaltazo).performClick();
        shadowOf(refused).receiveResult(shadowOf(refused).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("FASTags", new ArrayList<>(Arrays.asList("TZ00000000000103"))));
        Thread.sleep(1_050);
        refused.findViewById(R.id.btn_send_inventory).performClick();
        waitUntil("the send", refused::isFinishing);
        assertEquals("Successfully Sent ✅", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsTagsThatLeaveMyCountAndShowAsSent() throws Exception {
        Activity send = send("TZ00000000000102", "TZ00000000000103");
        waitUntil("the send", send::isFinishing);
        assertEquals("Successfully Sent ✅", ShadowToast.getTextOfLatestToast());
        returnToHub(send);
        waitUntil("my count less the sent tags", () -> "7".equals(text(hub, R.id.totalDevices)));
        hub.findViewById(R.id.sent).performClick();
        waitUntil("the sent transfers", () -> listSize() == 2);
        assertEquals("2 TaltaZo", ((TextView) row(hub.findViewById(R.id.rv_inventory), 0).findViewById(R.id.deviceCount)).getText().toString());
        assertEquals("Meena Field (INS005)", ((TextView) row(hub.findViewById(R.id.rv_inventory), 0).findViewById(R.id.receivedFrom)).getText().toString());
    }

    @Test
    public void unknownNumberTypedOverTheReceiverLeavesNoOneToSendTo() throws Exception {
        hub.findViewById(R.id.sendInventory).performClick();
        Activity send = next(hub);
        EditText sendTo = send.findViewById(R.id.sendTo);
        sendTo.setText("9988776655");
        waitUntil("the receiver", () -> "Meena Field(INS005)".equals(text(send, R.id.sendToDetails)));
        sendTo.setText("9000000009");
        waitUntil("the unknown number", () -> ShadowToast.showedToast("Installer not found"));
        send.findViewById(R.id.addTaltazo).performClick();
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("FASTags", new ArrayList<>(Arrays.asList("TZ00000000000102"))));
        send.findViewById(R.id.btn_send_inventory).performClick();
        assertEquals("Enter Valid SE phone number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, send.findViewById(R.id.sendToDetails).getVisibility());
    }

    @Test
    public void sentTransferEditedTakesTheRemovedTagBack() throws Exception {
        hub.findViewById(R.id.sent).performClick();
        waitUntil("the sent transfer", () -> listSize() == 1);
        row(hub.findViewById(R.id.rv_inventory), 0).findViewById(R.id.layout).performClick();
        Activity details = next(hub);
        details.findViewById(R.id.tv_edit).performClick();
        ((ActionCallback) details).onAction(0, "REMOVE", null);
        details.findViewById(R.id.btn_update_inventory).performClick();
        waitUntil("the update", () -> "Success ✅".equals(ShadowToast.getTextOfLatestToast()));
        details.onBackPressed();
        returnToHub(details);
        waitUntil("the tag back in my count", () -> "10".equals(text(hub, R.id.totalDevices)));
        waitUntil("the transfer with one tag", () -> listSize() == 1
                && "1 TaltaZo".equals(((TextView) row(hub.findViewById(R.id.rv_inventory), 0).findViewById(R.id.deviceCount)).getText().toString()));
    }

    @Test
    public void receivedTransferInScannedOnceEachTagIsVerified() throws Exception {
        RecyclerView list = hub.findViewById(R.id.rv_inventory);
        scrollToEnd(list);
        waitUntil("the next page", () -> listSize() == 7);

        row(list, 6).findViewById(R.id.btn_verify_device).performClick();
        Activity details = next(hub);
        assertEquals("0/2", text(details, R.id.tv_device_added_count));
        details.findViewById(R.id.btn_inventory_received).performClick();
        assertEquals("Verify all FASTags first!", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.btn_verify_device).performClick();
        Intent toVerify = shadowOf(details).getNextStartedActivity();
        Activity verify = launch(VerifyDevices.class, toVerify);
        assertEquals(View.GONE, verify.findViewById(R.id.anotherDevice).getVisibility());
        for (String serial : new String[] {"TZ0000000000020", "TZ00000000000203", "TZ00000000000201", "TZ00000000000202"}) {
            ((EditText) verify.findViewById(R.id.imei)).setText(serial);
            verify.findViewById(R.id.submit).performClick();
            if (serial.length() == 15) assertEquals("The serial number must be 16 digits", ShadowToast.getTextOfLatestToast());
            if (serial.endsWith("203")) assertEquals(View.VISIBLE, verify.findViewById(R.id.anotherDevice).getVisibility());
        }
        assertEquals("Fastags verified : 2/2", text(verify, R.id.deviceVerifiedCount));
        verify.findViewById(R.id.closePopup).performClick();
        verify.onBackPressed();
        shadowOf(details).receiveResult(toVerify, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals("2/2", text(details, R.id.tv_device_added_count));

        details.findViewById(R.id.btn_inventory_received).performClick();
        waitUntil("the in-scan", details::isFinishing);
        assertEquals("Received ✅", ShadowToast.getTextOfLatestToast());
        returnToHub(details);
        waitUntil("the received tags in my count", () -> "11".equals(text(hub, R.id.totalDevices)) && listSize() == 5);

        Activity again = launch(FtagInventoryManagement.class, new Intent(hub, FtagInventoryManagement.class));
        waitUntil("the history with the in-scanned tags", () -> {
            RecyclerView history = again.findViewById(R.id.recyclerView);
            return history != null && history.getAdapter() != null && history.getAdapter().getItemCount() == 4;
        });
    }
}
