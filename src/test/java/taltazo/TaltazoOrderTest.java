package taltazo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlevex.R;
import com.dorlevex.feature.garlaTor.ui.activity.ActivityTaltazoOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.AddDeviceFormBinding;
import app.databinding.AutoCompleteFormBinding;
import app.databinding.DeviceEntryBindingBase;
import app.installer.PrefsManager;
import garlator.kycupload.KycDocsFragment;
import garlator.kycupload.TaltazoFormFragment;
import garlator.kycupload.VehInfoFragment;
import install.InstallTestSupport;
import orders.OrdersListTest;
import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static taltazo.TaltazoSupport.click;
import static taltazo.TaltazoSupport.clickAgain;
import static taltazo.TaltazoSupport.photograph;
import static taltazo.TaltazoSupport.pick;
import static taltazo.TaltazoSupport.waitForToast;

/** The B2B TaltaZo order (seed order 1005, operator OP005 with a rejected Aadhaar): operator KYC, vehicle, tag form. */
@RunWith(RobolectricTestRunner.class)
public class TaltazoOrderTest {

    private static final String VEHICLE = "MH12IJ7890";
    private StubServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        home = loginToHome(server);
        TaltazoSupport.allowCamera();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The order's card in the home's list (the list as it shows on coming back to it), then Install on the order screen. */
    private FragmentActivity openOrder() throws Exception {
        Intent form = InstallTestSupport.installFromList(home, "1005", ActivityTaltazoOrder.class);
        FragmentActivity screen = (FragmentActivity) launch(ActivityTaltazoOrder.class, form);
        waitUntil("the operator documents", () -> kyc(screen) != null && !kyc(screen).getBinding().imeiInput.getText().toString().isEmpty());
        return screen;
    }

    private static Fragment step(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.view_pager);
    }

    private static KycDocsFragment kyc(FragmentActivity screen) {
        return step(screen) instanceof KycDocsFragment ? (KycDocsFragment) step(screen) : null;
    }

    /** Re-photographs the rejected Aadhaar, picks the PAN from the gallery, enters both numbers and submits. */
    private static void submitOperatorDocuments(FragmentActivity screen, String aadhaar) throws Exception {
        KycDocsFragment kyc = kyc(screen);
        DeviceEntryBindingBase docs = kyc.getBinding();
        photograph(screen, kyc.getChildFragmentManager(), docs.ivAadharFront);
        photograph(screen, kyc.getChildFragmentManager(), docs.ivAadharBack);
        pick(screen, kyc.getChildFragmentManager(), docs.ivPan);
        waitUntil("the three uploads", () -> "PENDING".equals(kyc.getAadhaarDocs().getDocStatus())
                && kyc.getAadhaarDocs().getDocFUrl().contains("AADHAAR_CARD-front")
                && kyc.getAadhaarDocs().getDocBUrl().contains("AADHAAR_CARD-back")
                && kyc.getPanDocs().getDocFUrl() != null && kyc.getPanDocs().getDocFUrl().contains("PAN_CARD-front"));
        docs.imeiInput.setText(aadhaar);
        docs.secondaryInput.setText("abcde1234f");
        clickAgain(docs.btnSubmitOpDocs);
    }

    private static VehInfoFragment enterVehicle(FragmentActivity screen, String vehicle) throws Exception {
        waitUntil("the vehicle step", () -> step(screen) instanceof VehInfoFragment
                && ((VehInfoFragment) step(screen)).getBinding().typeSpinner.getCount() > 1);
        VehInfoFragment vehicleStep = (VehInfoFragment) step(screen);
        AutoCompleteFormBinding form = vehicleStep.getBinding();
        form.typeSpinner.setSelection(1);
        form.makeInput.setText(vehicle);
        click(form.btnSubmitVehInfo);
        return vehicleStep;
    }

    private static TaltazoFormFragment tagForm(FragmentActivity screen) throws InterruptedException {
        waitUntil("the tag form", () -> step(screen) instanceof TaltazoFormFragment);
        return (TaltazoFormFragment) step(screen);
    }

    /** The four vehicle photos, 3 axles, body and tyres, 16 t, and the suggested colour asked for. */
    private static AddDeviceFormBinding fillTagForm(FragmentActivity screen, TaltazoFormFragment tagForm) throws Exception {
        AddDeviceFormBinding form = tagForm.getBinding();
        photograph(screen, tagForm.getChildFragmentManager(), form.ivRcFront);
        photograph(screen, tagForm.getChildFragmentManager(), form.ivRcBack);
        photograph(screen, tagForm.getChildFragmentManager(), form.ivVehFront);
        pick(screen, tagForm.getChildFragmentManager(), form.ivVehBack);
        form.typeSpinner.setSelection(2);
        form.countrySpinner.setSelection(1);
        form.stateSpinner.setSelection(1);
        form.notesField.setText("16");
        click(form.btnGetTagColor);
        waitUntil("the suggested colour", () -> "ORANGE".contentEquals(form.subtitleText.getText()));
        return form;
    }

    @Test
    public void operatorDocumentsVehicleAndTagFormSubmitted() throws Exception {
        new PrefsManager(RuntimeEnvironment.getApplication()).setLatitude("18.52");
        new PrefsManager(RuntimeEnvironment.getApplication()).setLongitude("73.85");
        FragmentActivity screen = openOrder();
        submitOperatorDocuments(screen, "123412341234");
        waitUntil("the vehicle step", () -> step(screen) instanceof VehInfoFragment);
        // The toolbar's back from the vehicle step: the header is the documents step's as soon as the tap is handled.
        TextView title = screen.findViewById(R.id.titleText);
        assertEquals("New Request", title.getText().toString());
        View back = screen.findViewById(R.id.imageView);
        assertTrue(back.isShown());
        back.performClick();
        assertEquals("Upload Documents", title.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.subtitleText).getVisibility());

        // The order left at the vehicle and opened again: the documents come back under verification and locked.
        FragmentActivity again = openOrder();
        DeviceEntryBindingBase docs = kyc(again).getBinding();
        assertEquals("ABCDE1234F", docs.secondaryInput.getText().toString());
        assertFalse(docs.ivAadharFront.isEnabled() || docs.ivPan.isEnabled() || docs.secondaryInput.isEnabled());
        click(docs.btnSubmitOpDocs);
        enterVehicle(again, VEHICLE);
        TaltazoFormFragment tagForm = tagForm(again);
        AddDeviceFormBinding form = fillTagForm(again, tagForm);
        form.phoneField.setText("34161FA820328F04");
        Thread.sleep(300);
        click(form.btnSubmitOpDocs);
        waitUntil("the order submitted", again::isFinishing);

        // Back on the list, the order is done and no longer shown.
        for (View row : OrdersListTest.rows(InstallTestSupport.ordersList(home))) assertFalse(OrdersListTest.text(row).contains("1005"));
    }

    @Test
    public void documentVehicleAndTagRefusals() throws Exception {
        FragmentActivity screen = openOrder();
        DeviceEntryBindingBase docs = kyc(screen).getBinding();
        // The rejected Aadhaar images may not be sent again.
        docs.secondaryInput.setText("ABCDE1234F");
        click(docs.btnSubmitOpDocs);
        waitForToast(screen.getString(R.string.upload_rejected_aadhar));
        // Twelve characters pass the screen; the server wants digits.
        submitOperatorDocuments(screen, "12341234ABCD");
        waitForToast("Aadhaar number must be 12 digits");
        docs.imeiInput.setText("1234123");
        clickAgain(docs.btnSubmitOpDocs);
        waitForToast(screen.getString(R.string.valid_aadhaar_number));
        docs.imeiInput.setText("123412341234");
        clickAgain(docs.btnSubmitOpDocs);

        VehInfoFragment vehicleStep = enterVehicle(screen, "MH12AB");
        waitForToast("Vehicle MH12AB is not on this order");
        vehicleStep.getBinding().makeInput.setText("MH 12");
        clickAgain(vehicleStep.getBinding().btnSubmitVehInfo);
        waitForToast("Invalid vehicle number");
        vehicleStep.getBinding().makeInput.setText(VEHICLE);
        clickAgain(vehicleStep.getBinding().btnSubmitVehInfo);

        // A tag of another class than the suggested one, then a class that needs the insurance photo.
        TaltazoFormFragment tagForm = tagForm(screen);
        AddDeviceFormBinding form = fillTagForm(screen, tagForm);
        form.phoneField.setText("34161FA820328F05");
        Thread.sleep(300);
        click(form.btnSubmitOpDocs);
        waitForToast(screen.getString(R.string.should_be_same_as_suggested_tag));
        form.notesField.setText("30");
        clickAgain(form.btnGetTagColor);
        waitUntil("the suggested colour", () -> "YELLOW".contentEquals(form.subtitleText.getText()));
        clickAgain(form.btnSubmitOpDocs);
        waitForToast(screen.getString(R.string.upload_insurance_photo));
        assertTrue(!screen.isFinishing());
    }
}
