package taltazo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.databinding.OrderDetailBinding;
import app.installer.PrefsManager;
import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(View view) throws InterruptedException {
        Thread.sleep(1050);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an upload button, picks the camera, and hands back a picture written where the screen asked. */
    private static void photograph(FragmentActivity screen, View button) throws Exception {
        click(button);
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Image options");
        assertNotNull("the image source picker", picker);
        picker.getDialog().findViewById(R.id.camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the camera", capture);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 40));
        // the file the FileProvider Uri names: the screen's newest picture file
        java.io.File newest = null;
        for (java.io.File f : screen.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        }
        assertNotNull(output);
        try (OutputStream out = new java.io.FileOutputStream(newest)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    private static void typeTag(FragmentActivity screen, String tag) {
        binding(screen).inputField.setText(tag);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitUntil("toast " + text, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void rejectedRcReplacedNewTagSubmittedAndVisitSaved() throws Exception {
        new PrefsManager(RuntimeEnvironment.getApplication()).setLatitude("18.52");
        new PrefsManager(RuntimeEnvironment.getApplication()).setLongitude("73.85");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        FragmentActivity screen = openOrder();
        TextView rcFront = binding(screen).actionTwo;
        assertEquals("Re upload", rcFront.getText().toString());
        assertEquals("View", binding(screen).bottomOne.getText().toString());
        // the suggested class for 3 axles and 16 t
        waitUntil("the suggested class", () -> "Tag class 5 orange".contentEquals(binding(screen).noteText.getText()));

        photograph(screen, binding(screen).actionTwo);
        TextView rcStatus = binding(screen).detailEight;
        waitUntil("the RC under verification", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "Under verification".contentEquals(rcStatus.getText());
        });
        assertEquals("View", rcFront.getText().toString());

        typeTag(screen, NEW_TAG);
        click(binding(screen).confirmButton);
        waitUntil("the status dialog", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return screen.getSupportFragmentManager().findFragmentByTag(statusdialog.PaymentStatusDialog.Companion.getTAG()) != null;
        });
        DialogFragment status = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(statusdialog.PaymentStatusDialog.Companion.getTAG());
        View done = withText(status.requireView(), "Done");
        click(done);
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

        click(binding(screen).confirmButton);
        assertEquals(screen.getString(R.string.scan_valid_tag), ShadowToast.getTextOfLatestToast());

        typeTag(screen, NEW_TAG);
        Thread.sleep(300);
        click(binding(screen).confirmButton);
        waitForToast("VEHICLE_RC of MH12MN6789 missing or rejected");
    }
}
