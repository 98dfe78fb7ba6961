package wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static wizard.WizardTestSupport.*;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.common.adapter.SingleImageUploadComponentView;
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.inputsheet.InputBottomSheetFragment;
import login.LoginTestSupport;
import stubserver.StubServer;

/** Tank capacity and calibration: the capacity set and changed, readings checked, photographed, saved, edited, deleted, the completion rule. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
public class WizardCalibrationTest {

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
    public void capacitySetThenAReadingCheckedPhotographedAndSaved() throws Exception {
        tankFilling(server, null);
        reading(server, "310");
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment tank = step(wizard, "add_tank_capacity_pass_tag");

        View capacity = view(tank, R.id.tvTankCapacityValue);
        await("+ Add", () -> "+ Add".equals(String.valueOf(text(tank.getView(), R.id.tvTankCapacityValue))));
        click(wizard, capacity);
        View sheet = inputSheet(tank, "Add Tank Capacity");
        first(sheet, EditText.class).setText("100");
        click(wizard, sheet.findViewById(R.id.btnSubmit));
        await("the capacity", () -> "100 L".equals(String.valueOf(text(tank.getView(), R.id.tvTankCapacityValue))));
        assertEquals("20 L", String.valueOf(text(tank.getView(), R.id.tvPortionSizeValue)));

        View start = tank.getView().findViewById(R.id.mbStartCalibration);
        await("Start calibration", start::isShown);
        assertEquals("Start calibration", String.valueOf(text(tank.getView(), R.id.mbStartCalibration)));
        click(wizard, start);
        saveReading(wizard, tank, "0 L");

        await("the saved reading", () -> listed(tank).equals("0 L|310|"));
        await("the next step", () -> "20 L".equals(String.valueOf(text(section(tank), R.id.tvTankCapacity))));
        String draft = draft(server);
        assertTrue(draft, draft.contains("\"maxSize\":\"100\"") && draft.contains("\"parameterValue\":\"0\",\"sensorValue\":\"310\""));
    }

    @Test
    public void capacityMissingOrAboveTheLargestTankIsRefusedInTheSheet() throws Exception {
        tankFilling(server, null);
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment tank = step(wizard, "add_tank_capacity_pass_tag");
        await("+ Add", () -> "+ Add".equals(String.valueOf(text(tank.getView(), R.id.tvTankCapacityValue))));
        click(wizard, view(tank, R.id.tvTankCapacityValue));
        View sheet = inputSheet(tank, "Add Tank Capacity");

        click(wizard, sheet.findViewById(R.id.btnSubmit));
        assertEquals("+ Add", String.valueOf(text(tank.getView(), R.id.tvTankCapacityValue)));
        first(sheet, EditText.class).setText("5000");
        click(wizard, sheet.findViewById(R.id.btnSubmit));
        await("the server's refusal", () -> "Tank capacity is above the largest tank served".equals(String.valueOf(text(sheet, R.id.tvErrorMsg))));
        assertEquals("+ Add", String.valueOf(text(tank.getView(), R.id.tvTankCapacityValue)));
        assertTrue(!draftHas(server, "maxSize"));
    }

    @Test
    public void editedFuelPastTheLastStepCompletesAndContinueOpensTheFinalSeal() throws Exception {
        tankFilling(server, "100", "0", "20", "40", "60", "80");
        reading(server, "905");
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment tank = step(wizard, "add_tank_capacity_pass_tag");
        await("the next step", () -> "100 L".equals(String.valueOf(text(section(tank), R.id.tvTankCapacity))));

        View cta = view(tank, R.id.mbCta);
        click(wizard, cta);
        await("the stable reading", () -> first(section(tank), SingleImageUploadComponentView.class) != null);
        click(wizard, section(tank).findViewById(R.id.ivEdit));
        View edit = inputSheet(tank, "Edit");
        first(edit, EditText.class).setText("95");
        click(wizard, edit.findViewById(R.id.btnSubmit));
        click(wizard, sheet(tank.getChildFragmentManager(), "Are you sure you want to Change diesel value?").findViewById(R.id.positiveBtn));
        assertEquals("95 L", String.valueOf(text(section(tank), R.id.tvTankCapacity)));
        click(wizard, first(section(tank), SingleImageUploadComponentView.class));
        answerPhoto(wizard, "image_url");
        await("Save", () -> cta.isShown() && "Save".equals(String.valueOf(text(tank.getView(), R.id.mbCta))), () -> photoState(tank));
        click(wizard, cta);

        // 95 L and one more 20 L step pass the 100 L tank
        await("completion", () -> "Tank calibration completed".equals(String.valueOf(text(tank.getView(), R.id.tvHeading))));
        await("the edited reading listed", () -> listed(tank).startsWith("95 L|905|"));
        View proceed = tank.getView().findViewById(R.id.mbStartCalibration);
        await("Continue", () -> proceed.isShown() && "Continue".equals(String.valueOf(text(tank.getView(), R.id.mbStartCalibration))));
        click(wizard, proceed);
        step(wizard, "post_calibration_fragment_tag");
    }

    @Test
    public void newestReadingDeletedThenACapacityChangeDeletesTheRest() throws Exception {
        tankFilling(server, "100", "0", "20", "40");
        SelbeViaFulfilmentActivity wizard = openWizard(server);
        Fragment tank = step(wizard, "add_tank_capacity_pass_tag");
        await("the readings", () -> listed(tank).startsWith("40 L|"));

        RecyclerView list = first(tank.getView(), RecyclerView.class);
        click(wizard, list.getChildAt(0).findViewById(R.id.ivDelete));
        click(wizard, sheet(tank.getChildFragmentManager(), "Are you sure, you want to delete this reading?").findViewById(R.id.positiveBtn));
        await("the reading deleted", () -> listed(tank).startsWith("20 L|"));
        assertEquals(2, list.getAdapter().getItemCount());

        View capacityRow = (View) view(tank, R.id.tvTankCapacityValue).getParent();
        click(wizard, capacityRow.findViewById(R.id.ivEdit));
        View edit = inputSheet(tank, "Edit");
        first(edit, EditText.class).setText("200");
        click(wizard, edit.findViewById(R.id.btnSubmit));
        click(wizard, sheet(tank.getChildFragmentManager(), "Readings will be deleted!").findViewById(R.id.positiveBtn));
        await("the new capacity", () -> "200 L".equals(String.valueOf(text(tank.getView(), R.id.tvTankCapacityValue))));
        assertEquals("50 L", String.valueOf(text(tank.getView(), R.id.tvPortionSizeValue)));
        await("the readings deleted on the server", () -> draftHas(server, "\"maxSize\":\"200\",") && draftHas(server, "\"listOfCalibrationDataDTO\":[]"));
    }

    /** The current step's reading checked until stable, photographed and saved. */
    private static void saveReading(SelbeViaFulfilmentActivity wizard, Fragment tank, String fuel) throws Exception {
        View cta = view(tank, R.id.mbCta);
        await("Check at " + fuel, () -> cta.isShown() && fuel.equals(String.valueOf(text(section(tank), R.id.tvTankCapacity)))
                && "Check".equals(String.valueOf(text(tank.getView(), R.id.mbCta))));
        click(wizard, cta);
        await("the stable reading", () -> first(section(tank), SingleImageUploadComponentView.class) != null);
        click(wizard, first(section(tank), SingleImageUploadComponentView.class));
        answerPhoto(wizard, "image_url");
        await("Save", () -> cta.isShown() && "Save".equals(String.valueOf(text(tank.getView(), R.id.mbCta))), () -> photoState(tank));
        click(wizard, cta);
    }

    private static String photoState(Fragment tank) {
        appshell.TankCapacityViewModel vm = ((obdaTia.ObdaTiaFragment) tank).getViewModel();
        return " (answered " + lastAnswered + ", url " + vm.getDocUrl().getValue() + ", upload " + vm.getUploadResult().getValue()
                + ", image " + vm.getImageUrl().getValue() + ", message " + vm.getMessage().getValue() + ")";
    }

    /** The reading section (the one holding the check button); the whole step until it is inflated. */
    private static View section(Fragment tank) {
        View v = tank.getView().findViewById(R.id.mbCta);
        if (v == null) return tank.getView().findViewById(R.id.vsAddSensorReading);
        while (v.getParent() instanceof View && ((View) v.getParent()).findViewById(R.id.vImageContainer) == null) v = (View) v.getParent();
        return (View) v.getParent();
    }

    /** The saved readings' texts in list order ("fuel L|reading|" each). */
    private static String listed(Fragment tank) {
        RecyclerView list = first(tank.getView(), RecyclerView.class);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            all.append(text(list.getChildAt(i), R.id.tvTankCapacity)).append('|').append(text(list.getChildAt(i), R.id.tvReadingValue)).append('|');
        }
        return all.toString();
    }

    /** The input sheet of that title over the step. */
    private static View inputSheet(Fragment step, String title) throws InterruptedException {
        View[] found = new View[1];
        await("the sheet " + title, () -> {
            for (Fragment f : step.getChildFragmentManager().getFragments()) {
                if (f instanceof InputBottomSheetFragment && f.getView() != null && f.isResumed()
                        && title.equals(String.valueOf(text(f.getView(), R.id.titleText)))) found[0] = f.getView();
            }
            return found[0] != null;
        });
        return found[0];
    }
}
