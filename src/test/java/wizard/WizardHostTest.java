package wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wizard.WizardTestSupport.*;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dorlevex.R;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import login.LoginTestSupport;
import stubserver.StubServer;

/** The wizard's host: a new draft opening mapping, a saved one resumed from the orders list at tank capacity, the step bar, back, Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class WizardHostTest {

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
    public void newDraftOpensMappingWithTheVehicleAndBackGoesHome() throws Exception {
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        step(wizard, "SelbeViaMappingFragment");

        assertEquals(VEHICLE_NO, String.valueOf(wizard.getTitle()));
        assertEquals(1, stepsDone(wizard));
        wizard.onBackPressed();
        assertEquals(ActivityHome.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void draftAtTankFillingResumesFromTheOrdersListAtTankCapacity() throws Exception {
        call(server, "PUT", "order/" + ORDER + "/draft/vehicle/" + VEHICLE_ID,
                "{\"appInfo\":{\"latestScreenName\":\"TANK_FILLING\",\"mappedMacId\":\"AA:BB:CC:DD:EE:FF\"}}");
        SelbeViaFulfilmentActivity wizard = resumeFromList(server);

        step(wizard, "add_tank_capacity_pass_tag");
        assertEquals(VEHICLE_NO, String.valueOf(wizard.getTitle()));
        assertEquals(4, stepsDone(wizard));
    }

    @Test
    public void bluetoothTurnedOffAsksToTurnItOnAndARefusalLeaves() throws Exception {
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        step(wizard, "SelbeViaMappingFragment");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        wizard.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));

        click(wizard, sheet(wizard.getSupportFragmentManager(), "Bluetooth is required!").findViewById(R.id.positiveBtn));
        Intent ask = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(wizard).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(wizard.isFinishing());
    }

    /** The step bar's segments in the selection colour. */
    private static int stepsDone(SelbeViaFulfilmentActivity wizard) {
        int green = ContextCompat.getColor(wizard, R.color.color_248E28);
        ViewGroup bar = wizard.findViewById(R.id.viewStepBar).findViewById(R.id.llStepBar);
        int done = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getBackground() instanceof GradientDrawable
                    && ((GradientDrawable) bar.getChildAt(i).getBackground()).getColor().getDefaultColor() == green) done++;
        }
        return done;
    }
}
