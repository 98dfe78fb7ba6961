package taltazo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlevex.R;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.mideMexV2.ui.activity.MideMexActivityV2;
import com.dorlevex.feature.orders.bean.CallingOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.databinding.OrderDetailBinding;
import app.installer.PrefsManager;
import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static taltazo.TaltazoSupport.clickAgain;
import static taltazo.TaltazoSupport.photograph;
import static taltazo.TaltazoSupport.waitForToast;
import static taltazo.TaltazoSupport.withText;

/** Tag replacement (a "Tag Replacement" order, seed order 1008) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TagReplacementTest {

    private static final String NEW_TAG = "34161FA820328F01";
    private StubServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        home = loginToHome(server);
        TaltazoSupport.freshFileProvider();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The Intent OrdersFragment starts for the order (its extras as the orders list puts them). */
    private FragmentActivity openOrder() throws Exception {
        ArrayList<CallingOptions> co = new ArrayList<>();
        co.add(new CallingOptions("Operator number", "9000000008", "Operator"));
        Intent intent = new Intent(home, MideMexActivityV2.class)
                .putExtra("tag_class", "VC4").putExtra("tagId", "TZ000002").putExtra("order_id", "1008")
                .putExtra("vehicle_number", "MH12MN6789").putExtra("operator_number", "9000000008")
                .putExtra("operator_code", "OP008").putParcelableArrayListExtra("co", co)
                .putExtra("department", "B2C").putExtra("origin", "MideMex").putExtra("response", false)
                .putExtra("heading", "Tag replacement").putExtra("subHeading", "Replace the damaged tag");
        FragmentActivity screen = (FragmentActivity) launch(MideMexActivityV2.class, intent);
        TextView rcStatus = binding(screen).detailEight;
        waitUntil("the documents", () -> "REJECTED".contentEquals(rcStatus.getText()));
        return screen;
    }

    private static OrderDetailBinding binding(FragmentActivity screen) {
        return ((MideMexActivityV2) screen).getBinding();
    }

    private static void typeTag(FragmentActivity screen, String tag) {
        binding(screen).inputField.setText(tag);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rejectedRcReplacedNewTagSubmittedAndVisitSaved() throws Exception {
        new PrefsManager(RuntimeEnvironment.getApplication()).setLatitude("18.52");
        new PrefsManager(RuntimeEnvironment.getApplication()).setLongitude("73.85");
        TaltazoSupport.allowCamera();
        FragmentActivity screen = openOrder();
        TextView rcFront = binding(screen).actionTwo;
        assertEquals("Re-upload", rcFront.getText().toString());
        assertEquals("View", binding(screen).bottomOne.getText().toString());
        // the suggested class for 3 axles and 16 t
        waitUntil("the suggested class", () -> "Tag class 5 orange".contentEquals(binding(screen).noteText.getText()));

        photograph(screen, screen.getSupportFragmentManager(), binding(screen).actionTwo);
        TextView rcStatus = binding(screen).detailEight;
        waitUntil("the RC under verification", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "Under verification".contentEquals(rcStatus.getText());
        });
        assertEquals("View", rcFront.getText().toString());

        typeTag(screen, NEW_TAG);
        clickAgain(binding(screen).confirmButton);
        waitUntil("the status dialog", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return screen.getSupportFragmentManager().findFragmentByTag(statusdialog.PaymentStatusDialog.Companion.getTAG()) != null;
        });
        DialogFragment status = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(statusdialog.PaymentStatusDialog.Companion.getTAG());
        View done = withText(status.requireView(), "Done");
        clickAgain(done);
        waitUntil("home after the visit location is saved", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && ActivityHome.class.getName().equals(next.getComponent().getClassName())) return true;
            }
            return false;
        });
    }

    @Test
    public void tagChecksAndRejectedRcRefusedOnSubmit() throws Exception {
        FragmentActivity screen = openOrder();
        EditText input = binding(screen).inputField;
        input.setText("34161FA8");
        input.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter 16 Digit TAG ID", ShadowToast.getTextOfLatestToast());

        typeTag(screen, "34161FA820328F03");
        waitForToast("Tag already used");
        assertEquals("", input.getText().toString());

        clickAgain(binding(screen).confirmButton);
        assertEquals(screen.getString(R.string.scan_valid_tag), ShadowToast.getTextOfLatestToast());

        typeTag(screen, NEW_TAG);
        Thread.sleep(300);
        clickAgain(binding(screen).confirmButton);
        waitForToast("VEHICLE_RC of MH12MN6789 missing or rejected");
    }
}
