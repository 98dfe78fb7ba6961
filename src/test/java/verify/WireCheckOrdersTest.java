package verify;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.feature.forceLivereMove.ui.activity.ActivityVisitRequired;
import com.dorlevex.feature.oss.activity.OssDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import orders.OrdersListTest;
import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.openEntry;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static verify.VerifyTestSupport.child;
import static verify.VerifyTestSupport.handBack;
import static verify.VerifyTestSupport.row;

/** The wire-check order list (home entry), an order's detail and the visit request / raised escalation. */
@RunWith(RobolectricTestRunner.class)
public class WireCheckOrdersTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anOrderOfAStateGetsAnEscalationRaisedFromItsDetail() throws Exception {
        Activity list = openEntry(loginToHome(server), "Wire-check orders");
        RecyclerView rows = list.findViewById(R.id.rv_vehicle_list);
        waitUntil("both states' orders", () -> rows.getAdapter().getItemCount() == 2);

        AutoCompleteTextView search = list.findViewById(R.id.et_search_box);
        search.setText("Karn");
        waitUntil("the state found", () -> search.getAdapter() != null && search.getAdapter().getCount() == 1);
        assertEquals("Karnataka", search.getAdapter().getItem(0));
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitUntil("the state's order alone", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("KA01CD2002", ((TextView) row(rows, 0).findViewById(R.id.tvOrderVehicle)).getText().toString());

        row(rows, 0).performClick();
        Intent[] toDetail = new Intent[1];
        Activity detail = child(list, 1600, toDetail);
        detail.findViewById(R.id.tv_visit_require).performClick();
        Intent[] toVisit = new Intent[1];
        ActivityVisitRequired visit = (ActivityVisitRequired) child(detail, 1602, toVisit);

        pickTime(visit, R.id.et_from_time, 1, 10);
        pickTime(visit, R.id.et_to_time, 1, 13);
        RecyclerView reasons = visit.findViewById(R.id.rv_reasons);
        assertEquals("Pending wire check", ((CheckBox) row(reasons, 0)).getText().toString());
        ((CheckBox) row(reasons, 1)).setChecked(true);
        visit.findViewById(R.id.btn_submit).performClick();
        waitUntil("the escalation raised", visit::isFinishing);

        handBack(detail, toVisit[0], visit);
        assertTrue(detail.isFinishing());
        handBack(list, toDetail[0], detail);
        assertEquals("Escalation raised for KA01CD2002.", ((TextView) list.findViewById(R.id.textMsg)).getText().toString());
    }

    /**
     * The OSS order 1009 from the home list: its detail (started through the home screen) asks for a visit tomorrow from
     * 10:00 to 12:00; the home screen then shows the orders list again, reloaded, with the request's message.
     */
    @Test
    public void aVisitRequestedFromTheHomeListEndsOnTheListWithItsMessage() throws Exception {
        FragmentActivity home = (FragmentActivity) loginToHome(server);
        RecyclerView listed = home.findViewById(R.id.rv_orders);
        waitUntil("the orders list", () -> listed.getAdapter() != null && listed.getAdapter().getItemCount() > 0);
        OrdersListTest.open(home, "1009");
        Intent[] toDetail = new Intent[1];
        Activity detail = child(home, 1600, toDetail);
        assertEquals("9000000019", ((app.databinding.EscalationDetailBaseBinding) androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0))).tvPocNumber.getText().toString());
        detail.findViewById(R.id.tv_visit_require).performClick();
        Intent[] toVisit = new Intent[1];
        ActivityVisitRequired visit = (ActivityVisitRequired) child(detail, 1602, toVisit);
        pickTime(visit, R.id.et_from_time, 1, 10);
        pickTime(visit, R.id.et_to_time, 1, 12);
        ((CheckBox) row(visit.findViewById(R.id.rv_reasons), 0)).setChecked(true);
        visit.findViewById(R.id.btn_submit).performClick();
        waitUntil("the visit requested", visit::isFinishing);

        handBack(detail, toVisit[0], visit);
        Fragment list = home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        handBack(home, toDetail[0], detail);
        waitUntil("the orders list again", () -> home.getSupportFragmentManager().findFragmentById(R.id.homeContainer) != list);
        RecyclerView again = home.findViewById(R.id.rv_orders);
        waitUntil("the list reloaded", () -> again.getAdapter() != null && again.getAdapter().getItemCount() > 0);
        assertEquals("Visit request initiated for MH12PQ1122.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** An OSS order asks for a visit on the order; the form needs its window and a reason, the server a window that ends after it starts. */
    @Test
    public void theVisitFormsRules() throws Exception {
        loginToHome(server);
        String oss = "{\"orderId\":\"1009\",\"vehicleNumber\":\"MH12PQ1122\",\"installationType\":\"Oss Escalation\",\"pocNumber\":9000000009}";
        ActivityVisitRequired visit = (ActivityVisitRequired) launch(ActivityVisitRequired.class,
                new Intent().setClassName("com.dorlevex", ActivityVisitRequired.class.getName()).putExtra("order", oss));
        RecyclerView reasons = visit.findViewById(R.id.rv_reasons);
        assertEquals("Sim issue", ((CheckBox) row(reasons, 0)).getText().toString());

        visit.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select the available time", ShadowToast.getTextOfLatestToast());
        pickTime(visit, R.id.et_from_time, 2, 15);
        pickTime(visit, R.id.et_to_time, 2, 11);
        Thread.sleep(1100);
        visit.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select a reason", ShadowToast.getTextOfLatestToast());

        ((CheckBox) row(reasons, 0)).setChecked(true);
        Thread.sleep(1100);
        visit.findViewById(R.id.btn_submit).performClick();
        waitUntil("the window refused", () -> "The availability window is not valid".equals(ShadowToast.getTextOfLatestToast()));

        pickTime(visit, R.id.et_to_time, 2, 18);
        Thread.sleep(1100);
        visit.findViewById(R.id.btn_submit).performClick();
        waitUntil("the visit requested", visit::isFinishing);
        assertEquals("Visit request initiated for MH12PQ1122.", shadowOf(visit).getResultIntent().getStringExtra("oss_result"));
    }

    /** Taps the field, picks the day (days from today) in the date dialog and the hour in the time dialog it opens. */
    private static void pickTime(Activity visit, int field, int daysAhead, int hour) throws InterruptedException {
        Thread.sleep(1100);
        visit.findViewById(field).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
