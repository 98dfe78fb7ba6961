package orders;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.location.locationReject.ui.LocationRejectActivity;
import com.dorlevex.feature.location.locationSearch.ui.LocationSearchActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorlevex.feature.mideMexV2.ui.activity.MideMexActivityV2;
import com.dorlevex.feature.orders.ui.activity.RejectionRemarksActivity;
import com.dorlevex.feature.orders.ui.activity.RemarksActivity;
import com.dorlevex.feature.orders.ui.activity.SpecialRemarksActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;


import app.databinding.SearchListBaseBinding;
import app.databinding.TabsBinding2;
import app.databinding.ToolbarFormBinding;
import app.installer.PrefsManager;
import app.databinding.TimeSlotBaseBinding;
import login.LoginTestSupport;
import orders.status.OrderStatusBottomSheet;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order card's status and call buttons: the call-first gate, the visit's slot chosen before the place, declining with a remark. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends ViewDataBinding> T binding(View root) {
        return DataBindingUtil.getBinding(root);
    }

    private static <T extends ViewDataBinding> T binding(Activity screen) {
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static Fragment orders(Activity home) {
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }

    /** Taps the card's Status button; returns the sheet's binding. */
    private static TimeSlotBaseBinding status(Activity home, String orderId) {
        OrdersListTest.row(home, orderId).findViewById(R.id.btnStatus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return binding(((OrderStatusBottomSheet) orders(home).getChildFragmentManager()
                .findFragmentByTag("orderStatusBottomSheet")).requireView());
    }

    /** Taps the view of that id (0: the row) in the list's row at position. */
    private static void tapRow(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
    }

    @Test
    public void aVisitIsConfirmedAfterTheCallWithASlot() throws Exception {
        Activity home = OrdersListTest.homeWithOrders(server);
        // Before the customer is called the visit cannot be confirmed.
        TimeSlotBaseBinding sheet = status(home, "1001");
        assertEquals("No|Yes|Confirm", sheet.cancelButton.getText() + "|" + sheet.rescheduleButton.getText() + "|" + sheet.confirmButton.getText());
        // Confirm and the slots show only once Yes is taken.
        assertTrue(sheet.rescheduleButton.isShown() && !sheet.confirmButton.isShown() && !sheet.timeSlotList.isShown());
        sheet.rescheduleButton.performClick();
        assertEquals(home.getString(R.string.restrict_response_text), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.confirmButton.isShown() || sheet.timeSlotList.isShown());
        sheet.backImage.performClick();

        // The call sheet offers the order's operator and POC numbers; a call opens the gate.
        OrdersListTest.row(home, "1001").findViewById(R.id.btnCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabsBinding2 calls = binding(((AppCompatActivity) home).getSupportFragmentManager()
                .findFragmentByTag("callOperatorBottomSheet").requireView());
        assertEquals(View.VISIBLE, calls.layoutSecond.getVisibility());
        assertEquals(View.GONE, calls.layoutThird.getVisibility());
        calls.layoutFirst.performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000001", dial.getDataString());

        sheet = status(home, "1001");
        sheet.rescheduleButton.performClick();
        RecyclerView slots = sheet.timeSlotList;
        LoginTestSupport.waitUntil("the slots", () -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 4);
        assertTrue(slots.isShown() && sheet.confirmButton.isShown());
        sheet.confirmButton.performClick();
        assertEquals("Please select a time slot", ShadowToast.getTextOfLatestToast());
        tapRow(slots, 1, R.id.tvSlot);
        sheet.confirmButton.performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationRejectActivity.class.getName(), pick.getComponent().getClassName());

        // The truck's place: the picker opens the search at once; typing offers the matching places, one is picked.
        Activity reject = LoginTestSupport.launch(LocationRejectActivity.class, pick);
        Intent toSearch = shadowOf(reject).getNextStartedActivity();
        Activity search = LoginTestSupport.launch(LocationSearchActivity.class, toSearch);
        SearchListBaseBinding places = binding(search);
        places.searchInput.setText("pune");
        LoginTestSupport.waitUntil("the places", () -> places.resultsList.getAdapter() != null
                && places.resultsList.getAdapter().getItemCount() == 2);
        // A search that matches no place clears the list; the first search brings the places back.
        places.searchInput.setText("pune airport");
        LoginTestSupport.waitUntil("no places", () -> places.resultsList.getAdapter().getItemCount() == 0);
        places.searchInput.setText("pune");
        LoginTestSupport.waitUntil("the places again", () -> places.resultsList.getAdapter().getItemCount() == 2);
        tapRow(places.resultsList, 1, R.id.rootLayout);
        LoginTestSupport.waitUntil("the place picked", search::isFinishing);
        shadowOf(reject).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ((ToolbarFormBinding) binding(reject)).submitButton.performClick();
        assertTrue(reject.isFinishing());
        shadowOf(home).receiveResult(pick, shadowOf(reject).getResultCode(), shadowOf(reject).getResultIntent());

        // The visit's confirmation goes out, then the place follows a few seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginTestSupport.waitUntil("the place stored", () -> orderJson("1001").contains("\"visitAddress\":\"Hadapsar Industrial Estate, Pune\""));
        assertTrue(orderJson("1001").contains("\"visitLatitude\":18.5018"));
    }

    @Test
    public void aConfirmedTagVisitIsRescheduledFromItsDetail() throws Exception {
        Activity home = OrdersListTest.homeWithOrders(server);
        Activity order = LoginTestSupport.launch(MideMexActivityV2.class, OrdersListTest.open(home, "1010"));
        // The confirmed visit's status can be edited from the detail: "No, reschedule" offers the slots again.
        TimeSlotBaseBinding sheet = detailStatus(order);
        sheet.cancelButton.performClick();
        RecyclerView slots = sheet.timeSlotList;
        LoginTestSupport.waitUntil("the slots", () -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 4);
        tapRow(slots, 2, R.id.tvSlot);
        sheet.confirmButton.performClick();
        Intent toSpecial = shadowOf(order).getNextStartedActivity();
        assertEquals(SpecialRemarksActivity.class.getName(), toSpecial.getComponent().getClassName());
        Activity remarks = LoginTestSupport.launch(SpecialRemarksActivity.class, toSpecial);
        RecyclerView reasons = remarks.findViewById(R.id.rvRemarks);
        LoginTestSupport.waitUntil("the slot remarks", () -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() > 0);
        tapRow(reasons, 0, 0);
        remarks.findViewById(R.id.btnSubmit).performClick();
        LoginTestSupport.waitUntil("the reschedule sent", remarks::isFinishing);
        String stored = orderJson("1010");
        assertTrue(stored, stored.contains("Customer asked for a later slot")
                && stored.contains("\"confirmedFromTime\":" + toSpecial.getLongExtra("available_from_time", -1)));

        // "Yes" from the detail asks for the status remark instead.
        detailStatus(order).rescheduleButton.performClick();
        assertEquals(RejectionRemarksActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the detail's edit-status link; returns the order-status sheet it shows. */
    private static TimeSlotBaseBinding detailStatus(Activity order) throws InterruptedException {
        View edit = ((MideMexActivityV2) order).getBinding().textOne;
        assertEquals(View.VISIBLE, edit.getVisibility());
        Thread.sleep(1050);
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return binding(((OrderStatusBottomSheet) ((AppCompatActivity) order).getSupportFragmentManager()
                .findFragmentByTag(OrderStatusBottomSheet.TAG)).requireView());
    }

    /** The stub's record of the installer's order, as its orders list gives it. */
    private String orderJson(String orderId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "orders").openConnection();
            c.setRequestProperty("token", new PrefsManager(RuntimeEnvironment.getApplication()).getToken());
            try (InputStream in = c.getInputStream()) {
                for (JsonElement order : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("data")) {
                    if (orderId.equals(order.getAsJsonObject().get("orderId").getAsString())) return order.toString();
                }
            }
            return "";
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aDeclinedVisitNeedsARemark() throws Exception {
        Activity home = OrdersListTest.homeWithOrders(server);
        status(home, "1002").cancelButton.performClick();
        Intent toRemarks = shadowOf(home).getNextStartedActivity();
        assertEquals(RemarksActivity.class.getName(), toRemarks.getComponent().getClassName());
        Activity remarks = LoginTestSupport.launch(RemarksActivity.class, toRemarks);
        RecyclerView reasons = remarks.findViewById(R.id.rvRemarks);
        LoginTestSupport.waitUntil("the remarks", () -> reasons.getAdapter().getItemCount() == 2);
        remarks.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select a remark", ShadowToast.getTextOfLatestToast());
        tapRow(reasons, 1, 0);
        remarks.findViewById(R.id.btnSubmit).performClick();
        LoginTestSupport.waitUntil("the remark sent", remarks::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(remarks).getResultCode());
    }

    @Test
    public void aLaterDaysOrderCannotBeConfirmedYet() throws Exception {
        Activity home = OrdersListTest.homeWithOrders(server);
        OrdersListTest.row(home, "1008").findViewById(R.id.btnStatus).performClick();
        LoginTestSupport.waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(OrdersListTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(home.getString(R.string.future_order_hi_msg)));
    }
}
