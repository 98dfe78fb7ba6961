package wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static wizard.WizardTestSupport.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dorlevex.R;
import app.imageupload2.ImageUploadFragment;
import com.dorlevex.common.adapter.SingleImageUploadComponentView;
import com.dorlevex.common.customView.ImageRadioButton;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import login.LoginTestSupport;
import stubserver.StubServer;

/** The installation photos and questions step: radio, number and photo answers, Next per tag, Continue. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
public class WizardPhotosTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() {
        WizardTestSupport.closeWizards();
        server.stop();
    }

    @Test
    public void eachTagAnsweredAndSavedThenContinueOpensTheSensorTest() throws Exception {
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        mapSensor(wizard, "AABBCCDDEEFF");
        Fragment photos = step(wizard, "ImageUploadFragmentV2");

        inRow(photos, "Tank", EditText.class).setText("80");
        settle();
        click(wizard, inRow(photos, "Tank", ImageRadioButton.class));
        click(wizard, next(photos, "Tank"));

        await("the photo slot", () -> rowNow(photos, "Sensor fitted") != null
                && first(rowNow(photos, "Sensor fitted"), SingleImageUploadComponentView.class) != null);
        click(wizard, first(rowNow(photos, "Sensor fitted"), SingleImageUploadComponentView.class));
        answerPhoto(wizard, "imgUrl", () -> ((ImageUploadFragment) photos).getViewModel().getPreSignedUrlValue() != null);
        click(wizard, next(photos, "Sensor fitted"));

        View proceed = photos.getView().findViewById(R.id.mbContinue);
        await("Continue", () -> proceed.getVisibility() == View.VISIBLE);
        assertEquals("Continue", ((android.widget.TextView) proceed).getText().toString());
        click(wizard, proceed);
        step(wizard, "sensor_check_pass_tag");
        String saved = get(server, "peripheral-device/response?orderId=" + ORDER + "&vehicleId=" + VEHICLE_ID + "&peripheralType=fuel_guard");
        assertTrue(saved, saved.contains("\"answerId\":1001") && saved.contains("\"comment\":\"80\"") && saved.contains("\"docCode\":\"DOC1\""));
    }

    @Test
    public void depthOutsideItsRangeOrMissingIsRefusedAndHoldsBackNext() throws Exception {
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        mapSensor(wizard, "AABBCCDDEEFF");
        Fragment photos = step(wizard, "ImageUploadFragmentV2");

        inRow(photos, "Tank", EditText.class).setText("150.5");
        settle();
        assertTrue(texts(row(photos, "Tank")), shows(row(photos, "Tank"), "Value should be between 20.0 and 150.0"));
        assertEquals(View.GONE, row(photos, "Tank").findViewById(R.id.nextButton).getVisibility());

        inRow(photos, "Tank", EditText.class).setText("");
        settle();
        assertTrue(texts(row(photos, "Tank")), shows(row(photos, "Tank"), "Please provide input"));
        assertEquals(View.GONE, row(photos, "Tank").findViewById(R.id.nextButton).getVisibility());

        inRow(photos, "Tank", EditText.class).setText("150");
        next(photos, "Tank");
    }

    @Test
    public void draftWithEveryAnswerAndItsPhotoResumesWithContinue() throws Exception {
        mappedWithPhotos(server);
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment photos = throughMapping(wizard);

        View proceed = photos.getView().findViewById(R.id.mbContinue);
        await("Continue", () -> proceed.getVisibility() == View.VISIBLE);
        // answered tags come back closed; opened, the depth shows as saved
        click(wizard, row(photos, "Tank").findViewById(R.id.dropDownArrow));
        assertEquals("90", inRow(photos, "Tank", EditText.class).getText().toString());
    }

    /** The question row of that tag in the photo step's list, once it is laid out. */
    private static View row(Fragment photos, String tag) throws InterruptedException {
        await("the tag " + tag, () -> rowNow(photos, tag) != null, () -> {
            androidx.recyclerview.widget.RecyclerView list = photos.getView().findViewById(R.id.recyclerView);
            return " (items " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + ", rows " + list.getChildCount()
                    + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")";
        });
        return rowNow(photos, tag);
    }

    private static View rowNow(Fragment photos, String tag) {
        ViewGroup list = photos.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tag.equals(String.valueOf(text(list.getChildAt(i), R.id.tvTitle)))) return list.getChildAt(i);
        }
        return null;
    }

    /** The first view of that type in the tag's row, once the row has laid it out. */
    private static <T extends View> T inRow(Fragment photos, String tag, Class<T> type) throws InterruptedException {
        await("a " + type.getSimpleName() + " of " + tag, () -> rowNow(photos, tag) != null && first(rowNow(photos, tag), type) != null);
        return first(rowNow(photos, tag), type);
    }

    /** That tag's Next, once it shows. */
    private static View next(Fragment photos, String tag) throws InterruptedException {
        await("Next of " + tag, () -> rowNow(photos, tag) != null && rowNow(photos, tag).findViewById(R.id.nextButton).isShown());
        return rowNow(photos, tag).findViewById(R.id.nextButton);
    }

    /** Whether a visible text under root reads exactly that. */
    private static boolean shows(View root, String words) {
        if (root instanceof android.widget.TextView && root.isShown() && words.equals(((android.widget.TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), words)) return true;
        }
        return false;
    }

    private static String texts(View root) {
        if (root instanceof android.widget.TextView) return ((android.widget.TextView) root).getText() + (root.isShown() ? "|" : "(hidden)|");
        StringBuilder all = new StringBuilder();
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.append(texts(((ViewGroup) root).getChildAt(i)));
        return all.toString();
    }
}
