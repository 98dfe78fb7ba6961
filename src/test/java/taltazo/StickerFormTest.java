package taltazo;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import garlator.kycupload.StickerFormFragment;
import stubserver.StubServer;

import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.openEntry;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static taltazo.TaltazoSupport.click;
import static taltazo.TaltazoSupport.clickAgain;
import static taltazo.TaltazoSupport.photograph;
import static taltazo.TaltazoSupport.pick;
import static taltazo.TaltazoSupport.waitForToast;

/** The sticker photos from the home entry "Sticker forms": number plate and sticker uploaded, then the sticker saved. */
@RunWith(RobolectricTestRunner.class)
public class StickerFormTest {

    private StubServer server;
    private FragmentActivity screen;
    private Fragment form;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        Activity home = loginToHome(server);
        TaltazoSupport.allowCamera();
        screen = (FragmentActivity) openEntry(home, "Sticker forms");
        form = screen.getSupportFragmentManager().findFragmentById(R.id.flcontainer);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The photo's upload is done when the form keeps its key (the upload's answer). */
    private void waitForUpload(String field) throws Exception {
        Field key = StickerFormFragment.class.getDeclaredField(field);
        key.setAccessible(true);
        waitUntil("the " + field + " upload", () -> {
            try {
                return key.get(form) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void numberPlateAndStickerPhotosSaved() throws Exception {
        ((EditText) screen.findViewById(R.id.edtVehicleNumber)).setText("MH12IJ7890");
        photograph(screen, form.getChildFragmentManager(), screen.findViewById(R.id.ivVehicleFrontPhoto));
        waitForUpload("frontPhotoUrl");
        pick(screen, form.getChildFragmentManager(), screen.findViewById(R.id.ivVehicleBackPhoto));
        waitForUpload("backPhotoUrl");
        click(screen.findViewById(R.id.btnSubmit));
        waitForToast("Sticker saved for MH12IJ7890");
        waitUntil("the form closed", screen::isFinishing);
    }

    @Test
    public void pickedGalleryPhotoStaysOnTheDevice() throws Exception {
        ((EditText) screen.findViewById(R.id.edtVehicleNumber)).setText("MH12IJ7890");
        pick(screen, form.getChildFragmentManager(), screen.findViewById(R.id.ivVehicleBackPhoto));
        waitForUpload("backPhotoUrl");
        assertEquals(1, screen.getCacheDir().list((dir, name) -> name.startsWith("gallery-")).length);
    }

    @Test
    public void refusedStickerKeepsTheFormOpen() throws Exception {
        ((EditText) screen.findViewById(R.id.edtVehicleNumber)).setText("MH12");
        photograph(screen, form.getChildFragmentManager(), screen.findViewById(R.id.ivVehicleFrontPhoto));
        waitForUpload("frontPhotoUrl");
        // An answer naming the input invalid clears the previews; then the sticker photo is still missing.
        click(screen.findViewById(R.id.btnSubmit));
        waitForToast("Invalid vehicle number");
        assertNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivVehicleFrontPhoto)).getDrawable()).getBitmap());
        ((EditText) screen.findViewById(R.id.edtVehicleNumber)).setText("MH12IJ7890");
        clickAgain(screen.findViewById(R.id.btnSubmit));
        waitForToast("Sticker photo missing");
        assertFalse(screen.isFinishing());
    }
}
