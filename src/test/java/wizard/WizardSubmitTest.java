package wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wizard.WizardTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.orders.ui.activity.ActivityOrder;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import login.LoginTestSupport;
import orders.OrdersListTest;
import obdaTia.FuelFulfilmentBottomSheet;
import stubserver.StubServer;

/** The final seal and submit; the fuel-guard order's pre-start checklist on the orders screens. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
public class WizardSubmitTest {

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
    public void acceptedFinalSealCompletesTheOrderAndTheSummaryGoesHome() throws Exception {
        tankFilling(server, "100", "0", "20", "40", "60", "80", "100");
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment tank = step(wizard, "add_tank_capacity_pass_tag");
        View calibrated = tank.getView().findViewById(R.id.mbStartCalibration);
        await("Continue", () -> calibrated.isShown() && "Continue".equals(String.valueOf(text(tank.getView(), R.id.mbStartCalibration))));
        click(wizard, calibrated);

        Fragment seal = step(wizard, "post_calibration_fragment_tag");
        assertFalse("Continue before the seal photo", seal.getView().findViewById(R.id.mbContinue).isShown());
        click(wizard, uploadSlot(seal));
        answerPhoto(wizard, "image_url");
        fulfilment.FulfilmentViewModel vm = ((pritador.PritaDorFragment) seal).getViewModel();
        await("the seal photo shown", () -> vm.getImageUrl().getValue() != null, () -> " (answered " + lastAnswered + ", upload " + vm.getUploadResult().getValue()
                + ", url " + vm.getDocUrl().getValue() + ", message " + vm.getMessage().getValue() + ")");
        click(wizard, confirmation(seal, "Image confirmed").findViewById(R.id.mbContinue));
        View proceed = seal.getView().findViewById(R.id.mbContinue);
        await("Continue", () -> proceed.isShown() && proceed.isEnabled());
        click(wizard, proceed);
        click(wizard, sheet(seal.getChildFragmentManager(), "Are you sure, you want to complete the calibration process?").findViewById(R.id.positiveBtn));

        View[] summary = new View[1];
        await("the summary", () -> {
            for (Fragment f : seal.getChildFragmentManager().getFragments()) if (f instanceof FuelFulfilmentBottomSheet) summary[0] = f.getView();
            return summary[0] != null;
        });
        assertEquals(VEHICLE_NO, String.valueOf(text(summary[0], R.id.tvVehNo)));
        assertEquals("Completed", String.valueOf(text(summary[0], R.id.tvStatus)));
        assertEquals(new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()), String.valueOf(text(summary[0], R.id.tvDate)));
        click(wizard, summary[0].findViewById(R.id.btnSubmit));
        Intent toHome = shadowOf(wizard).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), toHome.getComponent().getClassName());
        assertTrue(wizard.isFinishing());
        // the order is done: the home's list no longer shows it
        Activity home = LoginTestSupport.launch(ActivityHome.class, toHome);
        RecyclerView orders = home.findViewById(R.id.rv_orders);
        await("the orders", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        for (View row : OrdersListTest.rows(home)) assertFalse(OrdersListTest.text(row).contains(ORDER));
    }

    @Test
    public void sealAcceptedOnAnEarlierVisitOffersContinue() throws Exception {
        Fragment seal = sealStepWithAcceptedSeal();
        View proceed = seal.getView().findViewById(R.id.mbContinue);
        await("Continue from the draft's accepted seal", () -> proceed.isShown() && proceed.isEnabled());
    }

    @Test
    public void refusedFulfilmentLeavesTheStepNotBusy() throws Exception {
        Fragment seal = sealStepWithAcceptedSeal();
        View proceed = seal.getView().findViewById(R.id.mbContinue);
        await("Continue", () -> proceed.isShown() && proceed.isEnabled());
        // a changed capacity drops the readings, so the server refuses the fulfilment
        get(server, "calibration/step-size?maxSize=60&peripheralType=fuel_guard&orderId=" + ORDER + "&vehicleId=" + VEHICLE_ID + "&isRecordDeletionRequired=true");
        click(seal.requireActivity(), proceed);
        click(seal.requireActivity(), sheet(seal.getChildFragmentManager(), "Are you sure, you want to complete the calibration process?").findViewById(R.id.positiveBtn));
        fulfilment.FulfilmentViewModel vm = ((pritador.PritaDorFragment) seal).getViewModel();
        await("the refusal", () -> "Calibration readings are incomplete".equals(vm.getErrorLiveData().getValue()));
        assertEquals(Boolean.FALSE, vm.getBusyState().getValue());
    }

    /** The seal step of a calibrated draft whose final seal the server accepted on an earlier visit. */
    private Fragment sealStepWithAcceptedSeal() throws Exception {
        tankFilling(server, "100", "0", "20", "40", "60", "80", "100");
        call(server, "POST", "calibration/seal", "{\"orderId\":\"" + ORDER + "\",\"vehicleId\":\"" + VEHICLE_ID + "\",\"docCode\":\""
                + uploaded(server) + "\",\"status\":\"pritaDor\"}");
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment tank = step(wizard, "add_tank_capacity_pass_tag");
        View calibrated = tank.getView().findViewById(R.id.mbStartCalibration);
        await("Continue", () -> calibrated.isShown() && "Continue".equals(String.valueOf(text(tank.getView(), R.id.mbStartCalibration))));
        click(wizard, calibrated);
        return step(wizard, "post_calibration_fragment_tag");
    }

    @Test
    public void fuelGuardOrderCallShowsItsChecklistBeforeTheCallSheet() throws Exception {
        androidx.appcompat.app.AppCompatActivity home = (androidx.appcompat.app.AppCompatActivity) LoginTestSupport.loginToHome(server);
        RecyclerView orders = home.findViewById(R.id.rv_orders);
        await("the orders", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) orders.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(orders, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (row.itemView.findViewById(R.id.btnCall) != null && allText(row.itemView).contains(ORDER)) {
                row.itemView.findViewById(R.id.btnCall).performClick();
            }
        }
        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        View sheet = checklist(list.getChildFragmentManager());
        assertEquals("Call Customer", String.valueOf(text(sheet, R.id.positiveBtn)));
        assertTrue(sheet.findViewById(R.id.positiveBtn).isEnabled());
        click(home, sheet.findViewById(R.id.positiveBtn));
        await("the call sheet", () -> home.getSupportFragmentManager().findFragmentByTag("callOperatorBottomSheet") != null);
    }

    @Test
    public void fuelGuardOrderStartsOnlyWithEveryChecklistPointTicked() throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        RecyclerView orders = home.findViewById(R.id.rv_orders);
        await("the orders", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        // AIS chosen on another order first, then back to the list
        Activity ais = LoginTestSupport.launch(ActivityOrder.class, OrdersListTest.open(home, "1003"));
        ais.findViewById(R.id.btn_install).performClick();
        ais.findViewById(R.id.ll_ais).performClick();
        Activity detail = LoginTestSupport.launch(ActivityOrder.class, OrdersListTest.open(home, ORDER));
        detail.findViewById(R.id.btn_install).performClick();

        View[] sheet = {checklist(((ActivityOrder) detail).getSupportFragmentManager())};
        RecyclerView list = first(sheet[0], RecyclerView.class);
        View start = sheet[0].findViewById(R.id.positiveBtn);
        assertEquals("Start installation", String.valueOf(text(sheet[0], R.id.positiveBtn)));
        assertFalse(start.isEnabled());
        unticked(list).performClick();
        settle();
        assertFalse(start.isEnabled());
        unticked(list).performClick();
        settle();
        assertTrue(start.isEnabled());
        click(detail, start);
        Intent install = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), install.getComponent().getClassName());
        assertEquals(ORDER, install.getStringExtra("orderId"));
        androidx.fragment.app.FragmentActivity host = (androidx.fragment.app.FragmentActivity) LoginTestSupport.launch(ActivityHome.class, install);
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.homeContainer) instanceof device.installation.MapDeviceFragment);
    }

    private static String allText(View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) all.append(allText(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
