package home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import com.dorlevex.R;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.multipleFeature.attendance.ui.activity.ActivityMyStatusAttendance;

import login.LoginTestSupport;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs from the login: performance counts, the installation summary with its tabs and paging, the
 * attendance saved and read back; and the host's choice of screen from its callers' extras. The stub's seed-home.json
 * has 12 completed orders of the installer (2 today, 1 of them faulty, and 1 escalation; 1 SIM change and 2
 * escalations yesterday; 6 older, 1 faulty).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntryTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the main looper on Robolectric's clock (frames: layout and scroll callbacks) for a moment. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void performanceCountsTheInstallersCompletedOrders() throws Exception {
        Activity dashboard = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "Performance");
        LoginTestSupport.waitUntil("the counts", () -> text(dashboard, R.id.todayInstallations).equals("2"));
        boolean yesterdayThisMonth = LocalDate.now().minusDays(1).getMonth() == LocalDate.now().getMonth();
        assertEquals("escalations today", "1", text(dashboard, R.id.todayEscalations));
        assertEquals("escalations yesterday", "2", text(dashboard, R.id.yesterdayEscalations));
        assertEquals("installations yesterday", "1", text(dashboard, R.id.yesterdayInstallations));
        assertEquals("escalations this month", yesterdayThisMonth ? "3" : "1", text(dashboard, R.id.monthlyEscalations));
        assertEquals("installations this month", yesterdayThisMonth ? "3" : "2", text(dashboard, R.id.monthlyInstallations));
    }

    /** Scrolls the summary's list to its last row, as the installer does to page on, and tells whether all 12 are in. */
    private static boolean scrolledToAllTwelve(RecyclerView list) {
        settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return list.getAdapter().getItemCount() == 12;
    }

    @Test
    public void summaryPagesAndFiltersByTab() throws Exception {
        Activity summary = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "Installation summary");
        RecyclerView list = summary.findViewById(R.id.dashboardSummaryView);
        List<String> inserted = LoginTestSupport.insertions(list);
        // first page of 10, the next page follows when the installer scrolls to the list's end
        LoginTestSupport.waitUntil("both pages", () -> scrolledToAllTwelve(list));
        assertTrue("the next page's 2 rows inserted after the first 10: " + inserted, inserted.contains("10+2"));
        assertEquals("12", text(summary, R.id.tvTotalVehicleCount));
        assertEquals("2", text(summary, R.id.tvWrongVehicleCount));
        assertEquals("Installation(7)", text(summary, R.id.btnInstallation));
        assertEquals("Escalation(3)", text(summary, R.id.btnEscalation));
        // the newest row, completed at noon today
        RecyclerView.ViewHolder newest = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(newest, 0);
        assertEquals(new java.text.SimpleDateFormat("dd MMMM, yyyy, hh:mm a").format(java.sql.Timestamp.valueOf(LocalDate.now().atTime(12, 0))),
                ((app.databinding.DashboardOrderListBinding) androidx.databinding.DataBindingUtil.getBinding(newest.itemView)).subtitleView.getText().toString());

        summary.findViewById(R.id.btnEscalation).performClick();
        LoginTestSupport.waitUntil("the escalations", () -> list.getAdapter().getItemCount() == 3);

        summary.findViewById(R.id.faultyInstallationTab).performClick();
        // the list and the tab counts come from two answers: wait for both
        LoginTestSupport.waitUntil("the faulty ones", () -> list.getAdapter().getItemCount() == 2
                && "Installation(2)".equals(text(summary, R.id.btnInstallation)));

        // back to Total, twice: the statuses it sends are the five once each, and the whole list comes back
        for (int i = 0; i < 2; i++) {
            settle();
            summary.findViewById(R.id.totalInstallationTab).performClick();
            LoginTestSupport.waitUntil("all again", () -> scrolledToAllTwelve(list));
        }
    }

    @Test
    public void attendanceLeaveWithRemarkIsSavedAndReadBack() throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        Activity attendance = LoginTestSupport.openEntry(home, "Attendance");
        LoginTestSupport.waitUntil("today's status", () -> text(attendance, R.id.show_remarks).equals("Not marked today"));

        ((RadioButton) attendance.findViewById(R.id.rb_leave)).setChecked(true);
        Fragment[] shown = new Fragment[1];
        LoginTestSupport.waitUntil("the three leave reasons", () -> (shown[0] = ((AppCompatActivity) attendance).getSupportFragmentManager()
                .findFragmentByTag("BottomSheet")) != null && shown[0].getView() != null
                && ((RadioGroup) shown[0].getView().findViewById(R.id.rg_reason)).getChildCount() == 3);
        Fragment sheet = shown[0];
        RadioGroup reasons = sheet.getView().findViewById(R.id.rg_reason);
        ((RadioButton) reasons.findViewWithTag("Vehicle breakdown")).setChecked(true);
        sheet.getView().findViewById(R.id.done).performClick();
        assertEquals("Remarks: Vehicle breakdown", text(attendance, R.id.tvMyStatus));

        attendance.findViewById(R.id.btn_save_status).performClick();
        LoginTestSupport.waitUntil("the answer", () -> "Attendance saved: Leave: Vehicle breakdown".equals(ShadowToast.getTextOfLatestToast()));

        Activity again = LoginTestSupport.openEntry(home, "Attendance");
        LoginTestSupport.waitUntil("the saved status", () -> text(again, R.id.show_remarks).equals("Leave: Vehicle breakdown"));

        // working: saved with no remark
        ((RadioButton) again.findViewById(R.id.rb_working)).setChecked(true);
        again.findViewById(R.id.btn_save_status).performClick();
        LoginTestSupport.waitUntil("the answer", () -> "Attendance saved: Working".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the sheet of leave reasons shows the three and its Done. */
    private static boolean showsThreeReasons(Fragment sheet) {
        return sheet != null && sheet.getView() != null && sheet.getView().findViewById(R.id.done).isShown()
                && ((RadioGroup) sheet.getView().findViewById(R.id.rg_reason)).getChildCount() == 3;
    }

    @Test
    public void leaveReasonsSheetRestoredWhenTheScreenIsRebuiltStillSetsTheRemark() throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        // the home's Attendance entry, held by its controller so the screen can be rebuilt
        ActivityController<ActivityMyStatusAttendance> attendance = Robolectric.buildActivity(ActivityMyStatusAttendance.class,
                new Intent(home, ActivityMyStatusAttendance.class)).setup();
        LoginTestSupport.waitUntil("today's status", () -> text(attendance.get(), R.id.show_remarks).equals("Not marked today"));
        ((RadioButton) attendance.get().findViewById(R.id.rb_leave)).setChecked(true);
        LoginTestSupport.waitUntil("the three leave reasons", () -> showsThreeReasons(
                attendance.get().getSupportFragmentManager().findFragmentByTag("BottomSheet")));

        // the device is turned while the sheet is open: the system restores the sheet first
        attendance.recreate();
        Fragment restored = attendance.get().getSupportFragmentManager().getFragments().get(0);
        LoginTestSupport.waitUntil("the restored reasons", () -> showsThreeReasons(restored));
        ((RadioButton) restored.getView().findViewWithTag("Vehicle breakdown")).setChecked(true);
        restored.getView().findViewById(R.id.done).performClick();
        assertEquals("Remarks: Vehicle breakdown", text(attendance.get(), R.id.tvMyStatus));
    }

    @Test
    public void hostTakesItsScreenFromTheCallersExtras() {
        Intent escalation = new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class)
                .putExtra("type", "escalation").putExtra("scheduledId", "ORD1001").putExtra("vehicleNum", "MH12AB1234");
        ActivityHome home = (ActivityHome) created(escalation);
        assertTrue(ActivityHome.isEscalation);
        assertEquals(3, ActivityHome.screenMode);
        assertEquals("Escalation", home.toolbar.getTitle().toString());

        // the mapping's result keeps the escalation for the verification screen
        ActivityHome.screenMode = 1;
        created(new Intent(escalation).replaceExtras(new android.os.Bundle())
                .putExtra("vehicleNum", "MH12AB1234").putExtra("isKeyAvailable", true));
        assertTrue(ActivityHome.isEscalation);
        assertFalse(ActivityHome.checkInstallation);

        // an install from ActivityOrder's AIS choice takes mode 4 from its type; a plain start shows the orders
        created(new Intent(escalation).replaceExtras(new android.os.Bundle())
                .putExtra("opNum", "9000000001").putExtra("type", "AIS(Indian)"));
        assertFalse(ActivityHome.isEscalation);
        assertEquals(4, ActivityHome.screenMode);
        ActivityHome plain = (ActivityHome) created(new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        assertEquals(0, ActivityHome.screenMode);
        assertEquals("Orders", plain.toolbar.getTitle().toString());
    }

    /** The host created with the caller's intent: its statics and title are set then (the hosted screen comes at start). */
    private static ActivityHome created(Intent intent) {
        return org.robolectric.Robolectric.buildActivity(ActivityHome.class, intent).create().get();
    }
}
