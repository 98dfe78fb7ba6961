package taltazo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.databinding.OrderDetailBinding;
import orders.OrdersListTest;
import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taltazo.TaltazoSupport.click;
import static taltazo.TaltazoSupport.clickAgain;
import static taltazo.TaltazoSupport.photograph;
import static taltazo.TaltazoSupport.pick;
import static taltazo.TaltazoSupport.waitForToast;
import static taltazo.TaltazoSupport.withText;

/** Tag replacement (the "Tag Replacement" orders, seed orders 1008 and 1010) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TagReplacementTest {

    private static final String NEW_TAG = "34161FA820328F01";
    private StubServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The device's position: the home screen's location check keeps its last fix for the visits.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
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

    /** Order 1010 (a vehicle with no documents) tapped in the home list: its axles and weight, each RC side photographed, the insurance picked from the gallery. */
    @Test
    public void documentsOfAVehicleWithNoneUploadedSideBySideAndFromTheGallery() throws Exception {
        TaltazoSupport.allowCamera();
        RecyclerView list = home.findViewById(R.id.rv_orders);
        waitUntil("the orders list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        FragmentActivity screen = (FragmentActivity) launch(MideMexActivityV2.class, OrdersListTest.open(home, "1010"));
        OrderDetailBinding docs = binding(screen);
        waitUntil("the documents", () -> "Upload".contentEquals(docs.actionOne.getText()));
        // the vehicle's axles and weight, and the class they suggest
        waitUntil("the suggested class", () -> "Tag class 5 orange".contentEquals(docs.noteText.getText()));
        assertEquals("3", docs.titleText.getText().toString());
        assertEquals("16", docs.subtitleText.getText().toString());

        photograph(screen, screen.getSupportFragmentManager(), docs.actionTwo);
        waitUntil("the RC front under verification", () -> "Under verification".contentEquals(docs.detailEight.getText()));
        assertEquals("Upload", docs.actionOne.getText().toString());
        photograph(screen, screen.getSupportFragmentManager(), docs.actionOne);
        waitUntil("both RC sides in", () -> "View".contentEquals(docs.actionOne.getText()));

        // Without the media read permission the gallery is not opened: the screen asks for that permission.
        click(docs.bottomOne);
        View gallery = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Image options")).getDialog().findViewById(R.id.gallery);
        assertTrue(gallery.isShown());
        gallery.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult latest = shadowOf(screen).peekNextStartedActivityForResult();
        assertFalse("the gallery without the media permission", latest != null && Intent.ACTION_PICK.equals(latest.intent.getAction()));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) asked.findViewById(android.R.id.message)).getText().toString().contains("IMAGES"));
        asked.dismiss();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Thread.sleep(1050); // the slot's next tap comes past its safe-click window
        pick(screen, screen.getSupportFragmentManager(), docs.bottomOne);
        waitUntil("the insurance from the gallery", () -> "View".contentEquals(docs.bottomOne.getText()));
        assertEquals("Under verification", docs.detailFive.getText().toString());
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
