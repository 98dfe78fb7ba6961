package inventory;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.inventory.ftagInventoryManagement.response.TaltazoDTOList;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import login.LoginTestSupport;
import progress.ActionCallback;
import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.screen;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** FASTag inventory from the home entry: own count and received transfers, a tag marked faulty, tags picked for another installer found by phone, and a send the server refuses for the faulty tag. */
@RunWith(RobolectricTestRunner.class)
public class FastagInventoryTest {

    private StubServer server;
    private Activity hub;

    @Before
    public void setUp() throws Exception {
        server = LoginTestSupport.startServer();
        hub = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "FASTag inventory");
        waitUntil("my count and the received transfers", () -> hub.findViewById(R.id.totalDevices) != null
                && "9".contentEquals(((TextView) hub.findViewById(R.id.totalDevices)).getText()) && listSize() == 5);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int listSize() {
        RecyclerView list = hub.findViewById(R.id.rv_inventory);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch(screen(intent.getComponent().getClassName()), intent);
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
        ((EditText) send.findViewById(R.id.sendTo)).setText("9988776655");
        waitUntil("the receiver", () -> "Meena Field(INS003)".contentEquals(((TextView) send.findViewById(R.id.sendToDetails)).getText()));
        send.findViewById(R.id.addTaltazo).performClick();
        Activity pick = next(send);
        for (String serial : new String[] {tags[0].getSerialNo(), "TZ00000000000103", "TZ00000000000103"}) {
            ((EditText) pick.findViewById(R.id.imei)).setText(serial);
            pick.findViewById(R.id.submit).performClick();
        }
        pick.onBackPressed();
        Intent picked = shadowOf(pick).getResultIntent();
        assertEquals(java.util.Arrays.asList(tags[0].getSerialNo(), "TZ00000000000103"), picked.getStringArrayListExtra("FASTags"));
        shadowOf(send).receiveResult(new Intent(send, pick.getClass()), Activity.RESULT_OK, picked);
        send.findViewById(R.id.btn_send_inventory).performClick();
        // The faulty tag is no longer in stock, so the server refuses the transfer as a whole.
        waitUntil("the refusal", () -> ShadowToast.showedToast("Send Inventory: " + tags[0].getSerialNo() + " is not in your inventory"));

    }
}
