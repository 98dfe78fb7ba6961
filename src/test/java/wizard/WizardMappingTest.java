package wizard;

import static org.junit.Assert.assertEquals;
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

/** The mapping step with the fuel BLE preference off: the MAC typed and checked, the server's success, error and warning sheets. */
@RunWith(RobolectricTestRunner.class)
public class WizardMappingTest {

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
    public void freeSensorMappedSavesItInTheDraftAndOpensThePhotos() throws Exception {
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        mapSensor(wizard, "AABBCCDDEEFF");

        step(wizard, "ImageUploadFragmentV2");
        await("the draft's appInfo", () -> draftHas(server, "\"mappedMacId\":\"AA:BB:CC:DD:EE:FF\"") && draftHas(server, "\"peripheralType\":\"fuel_guard\""));
    }

    @Test
    public void connectShowsOnlyForAMacOfTwelveToSeventeenCharacters() throws Exception {
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment mapping = step(wizard, "SelbeViaMappingFragment");
        View connect = view(mapping, R.id.connectButton);

        macField(mapping).setText("aabbcc");
        settle();
        assertEquals(View.GONE, connect.getVisibility());
        assertEquals("AABBCC", macField(mapping).getText().toString());

        macField(mapping).setText("AA:BB:CC:DD:EE:FF");
        settle();
        assertEquals(View.VISIBLE, connect.getVisibility());

        macField(mapping).setText("AA:BB:CC:DD:EE:FF:00");
        settle();
        assertEquals(View.GONE, connect.getVisibility());
        assertEquals("No Device Found", String.valueOf(text(mapping.getView(), R.id.hintText)));
    }

    @Test
    public void faultySensorGetsTheErrorSheetAndOneMappedElsewhereTheWarning() throws Exception {
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment mapping = step(wizard, "SelbeViaMappingFragment");

        macField(mapping).setText("A1B2C3D4E5F6");
        settle();
        click(wizard, mapping.getView().findViewById(R.id.connectButton));
        View error = sheet(mapping.getChildFragmentManager(), "Fuel sensor is faulty");
        assertEquals("Try again", String.valueOf(text(error, R.id.positiveBtn)));
        click(wizard, error.findViewById(R.id.positiveBtn));
        assertEquals(View.VISIBLE, mapping.getView().findViewById(R.id.connectButton).getVisibility());
        assertTrue(mapping.isResumed());

        macField(mapping).setText("112233445566");
        settle();
        click(wizard, mapping.getView().findViewById(R.id.connectButton));
        View warning = sheet(mapping.getChildFragmentManager(), "Fuel sensor is mapped to another vehicle");
        click(wizard, warning.findViewById(R.id.positiveBtn));
        step(wizard, "ImageUploadFragmentV2");
    }
}
