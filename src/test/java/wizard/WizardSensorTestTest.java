package wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static wizard.WizardTestSupport.*;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorlevex.R;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import login.LoginTestSupport;
import stubserver.StubServer;

/** The sensor test and seal photo step: the sensor polled until stable, the seal photo uploaded and checked. */
@RunWith(RobolectricTestRunner.class)
public class WizardSensorTestTest {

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
    public void stableSensorAndAcceptedSealOpenTankCapacity() throws Exception {
        mappedWithPhotos(server);
        reading(server, "512");
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment check = toSensorTest(wizard);

        startTesting(wizard, check);
        await("the stable sensor", () -> "Successful".equals(String.valueOf(text(check.getView(), R.id.tvMsg))));
        await("the draft's check passed", () -> draftHas(server, "\"isSensorCheckPassed\":\"true\""));

        click(wizard, uploadSlot(check));
        answerPhoto(wizard, "image_url");
        View proceed = check.getView().findViewById(R.id.mbContinue);
        selbevia.SealValidationViewModel vm = ((app.sensorcheck.SensorCheckPassFragment) check).getViewModel();
        await("Continue", () -> proceed.isShown() && proceed.isEnabled(), () -> " (answered " + lastAnswered + ", key " + vm.getImageKey()
                + ", loading " + vm.isLoading() + ", message " + vm.getMessage().getValue() + ", continue " + proceed.getVisibility() + "/" + proceed.isEnabled() + ")");
        click(wizard, proceed);
        click(wizard, confirmation(check, "Image confirmed").findViewById(R.id.mbContinue));
        step(wizard, "add_tank_capacity_pass_tag");
    }

    @Test
    public void silentSensorFailsWithRetryAndAnUnuploadedSealIsRejected() throws Exception {
        mappedWithPhotos(server);
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment check = toSensorTest(wizard);

        startTesting(wizard, check);
        await("the failure", () -> "The fuel sensor sends no data".equals(String.valueOf(text(check.getView(), R.id.tvMsg))));
        assertEquals("Retry", String.valueOf(text(check.getView(), R.id.mbTesting)));

        reading(server, "512");
        click(wizard, check.getView().findViewById(R.id.mbTesting));
        await("the stable sensor", () -> "Successful".equals(String.valueOf(text(check.getView(), R.id.tvMsg))));

        // the camera hands back a photo that is gone: nothing reaches the upload URL
        click(wizard, uploadSlot(check));
        answerPhotoPath(wizard, "image_url", "/no/such/photo.jpg");
        View proceed = check.getView().findViewById(R.id.mbContinue);
        await("Continue", () -> proceed.isShown() && proceed.isEnabled());
        click(wizard, proceed);
        View rejected = confirmation(check, "Image not right");
        assertEquals("No seal photo was uploaded for this code", String.valueOf(text(rejected, R.id.tvMsg)));
        click(wizard, rejected.findViewById(R.id.mbContinue));
        await("the photo cleared", () -> !proceed.isShown());
        assertFalse(draft(server).contains("preCalibrationDocCode"));
    }

    private static void startTesting(SelbeViaFulfilmentActivity wizard, Fragment check) throws InterruptedException {
        View testing = view(check, R.id.mbTesting);
        await("Start testing", () -> testing.isShown() && "Start testing".equals(String.valueOf(text(check.getView(), R.id.mbTesting))));
        click(wizard, testing);
    }
}
