package checkinstall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.device.checkInstallation.ui.activity.ActivityImage;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.squareup.picasso.PicassoProvider;
import com.tortetec.wedroidlibbase.camera.ui.activity.WeGalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.checkinstall.CheckInstallationFragment;
import install.InstallTestSupport;
import login.LoginTestSupport;
import stubserver.StubServer;

import static install.InstallTestSupport.click;
import static install.InstallTestSupport.nextStarted;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check installation (the home screen in mode 2): a vehicle's health, its pictures, and a picture added from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class CheckInstallationTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
        background.BackgroundTaskHelper.getInstance(RuntimeEnvironment.getApplication()).clear();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        ActivityHome.screenMode = 0;
        ActivityHome.checkInstallation = false;
        server.stop();
    }

    private static <T extends View> T view(FragmentActivity home, int id) {
        return InstallTestSupport.screen(home).requireView().findViewById(id);
    }

    private static void search(FragmentActivity home, String vehicle, int images) throws Exception {
        ((EditText) view(home, R.id.et_vehicle_num)).setText(vehicle);
        click(view(home, R.id.btn_search));
        RecyclerView pictures = view(home, R.id.recycler_glide);
        waitUntil("the vehicle's pictures", () -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == images);
    }

    @Test
    public void aVehiclesHealthAndPicturesAndAPictureAddedFromTheGallery() throws Exception {
        FragmentActivity home = (FragmentActivity) LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "Check installation");
        assertTrue(InstallTestSupport.screen(home) instanceof CheckInstallationFragment);
        search(home, "MH12XY4321", 1);
        RecyclerView vehicles = view(home, R.id.all_recycler_view);
        View row = verify.VerifyTestSupport.row(vehicles, 0);
        assertEquals("MH12XY4321", ((TextView) row.findViewById(R.id.tv_vehicle_num)).getText().toString());
        assertEquals("NOT LIVE", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btn_live).getVisibility());

        View picture = verify.VerifyTestSupport.row(view(home, R.id.recycler_glide), 0);
        click(picture.findViewById(R.id.thumbnail));
        Intent toImage = nextStarted(home, ActivityImage.class);
        assertTrue(toImage.getStringExtra("image_url").endsWith("/vehicle-images/501-1.png"));
        assertFalse(LoginTestSupport.launch(ActivityImage.class, toImage).isFinishing());

        // Upload: the gallery, its permission held, a picture picked there comes back through the listener
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        click(view(home, R.id.btn_upload));
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        source.getListView().performItemClick(null, 0, 0);
        Intent toGallery = nextStarted(home, WeGalleryActivity.class);
        Activity gallery = LoginTestSupport.launch(WeGalleryActivity.class, toGallery);
        Intent picker = shadowOf(gallery).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/12");
        shadowOf(gallery.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(InstallTestSupport.jpeg()));
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil("the upload", () -> "Successfully uploaded".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gallery.isFinishing());
        // the picture is kept with the vehicle whose pictures are shown
        search(home, "MH12XY4321", 2);

        // Upload: the camera, a picture taken there is uploaded to the same vehicle
        taltazo.TaltazoSupport.allowCamera();
        ShadowToast.reset();
        click(view(home, R.id.btn_upload));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File taken = new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        assertTrue(taken.exists());
        try (FileOutputStream out = new FileOutputStream(taken)) {
            out.write(InstallTestSupport.jpeg());
        }
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitUntil("the upload", () -> "Successfully uploaded".equals(ShadowToast.getTextOfLatestToast()));
        search(home, "MH12XY4321", 3);
    }
}
