package orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;
import com.dorlevex.common.bean.OrderModel;
import com.dorlevex.feature.garlaTor.ui.activity.ActivityTaltazoOrder;
import com.dorlevex.feature.home.ui.activity.ActivityHome;
import com.dorlevex.feature.mideMexV2.ui.activity.MideMexActivityV2;
import com.dorlevex.feature.orders.ui.activity.ActivityOrder;
import com.dorlevex.feature.oss.activity.OssDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.bottomsheet.CheckBoxWithoutSearchBottomSheet;
import app.orders.ui.OrdersFragment;
import json.JsonHelper;
import login.LoginTestSupport;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders list on the home screen and the screen each order type opens, from the login on. */
@RunWith(RobolectricTestRunner.class)
public class OrdersListTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in and waits for the home screen's orders list to fill. */
    public static Activity homeWithOrders(StubServer server) throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        RecyclerView list = home.findViewById(R.id.rv_orders);
        LoginTestSupport.waitUntil("the orders list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return home;
    }

    /** The login of another seeded installer, as LoginTestSupport.loginToHome goes through it. */
    static Activity loginAs(StubServer server, String mobile) throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = LoginTestSupport.launch(LoginTestSupport.screen(launcher.getComponent().getClassName()), launcher);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.chkPrivacyPolicy)).setChecked(true);
        login.findViewById(R.id.btnGetOtp).performClick();
        LoginTestSupport.waitUntil("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toOtp = shadowOf(login).getNextStartedActivity();
        Activity otp = LoginTestSupport.launch(LoginTestSupport.screen(toOtp.getComponent().getClassName()), toOtp);
        ((EditText) otp.findViewById(R.id.edt_otp_val)).setText(LoginTestSupport.lastOtp(server, mobile));
        LoginTestSupport.waitUntil("the submit button", () -> otp.findViewById(R.id.submitOTP).getVisibility() == View.VISIBLE);
        otp.findViewById(R.id.submitOTP).performClick();
        Intent toHome = shadowOf(otp).getNextStartedActivity();
        return LoginTestSupport.launch(LoginTestSupport.screen(toHome.getComponent().getClassName()), toHome);
    }

    /** Each row of the list bound as the list binds it: its texts, and the row view. */
    public static List<View> rows(Activity home) {
        RecyclerView list = home.findViewById(R.id.rv_orders);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The texts the installer sees: hidden views are left out. */
    public static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static View row(Activity home, String orderId) {
        for (View row : rows(home)) {
            if (text(row).contains(orderId)) return row;
        }
        throw new AssertionError("no row for order " + orderId);
    }

    /** Taps the order's card and returns the screen the list starts for it. */
    public static Intent open(Activity home, String orderId) throws Exception {
        // Starts left by earlier screens are dropped, so the wait below sees the order's own screen.
        shadowOf(home).clearNextStartedActivities();
        row(home, orderId).findViewById(R.id.card_view_request).performClick();
        LoginTestSupport.waitUntil("the order's screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeListsTheInstallersOpenOrdersUnderDayHeadersWithBanners() throws Exception {
        Activity home = homeWithOrders(server);
        StringBuilder labels = new StringBuilder();
        for (View row : rows(home)) {
            TextView header = row.findViewById(R.id.headerText);
            if (header != null) labels.append(header.getText()).append(';');
        }
        assertEquals("Old Orders;Today;Tomorrow;Future;", labels.toString());
        StringBuilder ids = new StringBuilder();
        for (View row : rows(home)) ids.append(text(row));
        String listed = ids.toString();
        assertTrue(listed.contains("1001") && listed.contains("1008") && listed.contains("1009"));
        // Completed orders and other installers' orders are not listed.
        assertFalse(listed.contains("1006") || listed.contains("1007"));
        assertFalse(listed, listed.contains("null"));
        RecyclerView banners = home.findViewById(R.id.hvContent);
        LoginTestSupport.waitUntil("the banners", () -> banners.getAdapter().getItemCount() == 2);
    }

    @Test
    public void eachOrderTypeOpensItsScreen() throws Exception {
        Activity home = homeWithOrders(server);
        Intent order = open(home, "1001");
        assertEquals(ActivityOrder.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", new JsonHelper().fromJson(order.getStringExtra("order"), OrderModel.class).getOrderId());
        assertEquals(ActivityOrder.class.getName(), open(home, "1005").getComponent().getClassName());
        Intent oss = open(home, "1009");
        assertEquals(OssDetailActivity.class.getName(), oss.getComponent().getClassName());
        Intent tag = open(home, "1008");
        assertEquals(MideMexActivityV2.class.getName(), tag.getComponent().getClassName());
        assertEquals("MH12MN6789", tag.getStringExtra("vehicle_number"));
        assertEquals("TZ000002", tag.getStringExtra("tagId"));
        assertEquals("Replace the damaged tag", tag.getStringExtra("subHeading"));
    }

    @Test
    public void installRoutesByOrderType() throws Exception {
        Activity home = homeWithOrders(server);
        // A call-first order whose visit is not confirmed yet asks for the status first.
        Activity newInstall = LoginTestSupport.launch(ActivityOrder.class, open(home, "1001"));
        newInstall.findViewById(R.id.btn_install).performClick();
        assertEquals("Please update the order status", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(newInstall).peekNextStartedActivity() == null);

        Activity ais = LoginTestSupport.launch(ActivityOrder.class, open(home, "1003"));
        String detail = text(ais.findViewById(android.R.id.content));
        assertTrue(detail, detail.contains("Iyer Cabs") && detail.contains("1 Vehicle") && !detail.contains("null"));
        ais.findViewById(R.id.btn_install).performClick();
        ais.findViewById(R.id.ll_ais).performClick();
        Intent aisHome = shadowOf(ais).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), aisHome.getComponent().getClassName());
        assertEquals(4, ActivityHome.screenMode);

        Activity taltazo = LoginTestSupport.launch(ActivityOrder.class, open(home, "1005"));
        taltazo.findViewById(R.id.btn_install).performClick();
        Intent form = shadowOf(taltazo).getNextStartedActivity();
        assertEquals(ActivityTaltazoOrder.class.getName(), form.getComponent().getClassName());
        // a device starts only a screen its manifest declares
        StringBuilder declared = new StringBuilder();
        for (android.content.pm.ActivityInfo screen : taltazo.getPackageManager()
                .getPackageInfo(taltazo.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            declared.append(screen.name).append(';');
        }
        assertTrue(declared.toString(), declared.toString().contains(form.getComponent().getClassName() + ";"));
    }

    /** The fuel-guard order's pre-start checklist on the order's screen, or null while none shows. */
    private static View checklist(Activity order) {
        Fragment sheet = ((FragmentActivity) order).getSupportFragmentManager()
                .findFragmentByTag(CheckBoxWithoutSearchBottomSheet.Companion.getSheetTag());
        return sheet == null ? null : sheet.getView();
    }

    @Test
    public void aCancelledChecklistStaysClosedWhenTheOrderScreenIsRebuilt() throws Exception {
        Activity home = homeWithOrders(server);
        ActivityController<ActivityOrder> order = Robolectric.buildActivity(ActivityOrder.class, open(home, "1004")).setup();
        order.get().findViewById(R.id.btn_install).performClick();
        LoginTestSupport.waitUntil("the checklist", () -> checklist(order.get()) != null
                && checklist(order.get()).findViewById(R.id.negativeBtn).isShown());
        checklist(order.get()).findViewById(R.id.negativeBtn).performClick();
        LoginTestSupport.waitUntil("the checklist closed", () -> checklist(order.get()) == null);

        // the device is turned: the screen is rebuilt with its view model
        order.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the checklist came back unasked", checklist(order.get()) == null);
    }

    @Test
    public void anInstallerWithoutOpenOrdersIsTold() throws Exception {
        Activity home = loginAs(server, "9876500004");
        LoginTestSupport.waitUntil("the empty result",
                () -> home.getString(R.string.no_order_found).equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = home.findViewById(R.id.rv_orders);
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anOverdueUnconfirmedVisitKeepsOrdersClosed() throws Exception {
        Activity home = loginAs(server, "9876500003");
        RecyclerView list = home.findViewById(R.id.rv_orders);
        LoginTestSupport.waitUntil("the orders list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertFalse(text(row(home, "1032")).contains("null"));
        row(home, "1032").findViewById(R.id.card_view_request).performClick();
        // the restriction's alert, once it shows the server's message (a dialog shown before it holds other text)
        LoginTestSupport.waitUntil("the restriction", () -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("overdue order(s) first"));
        assertTrue(shadowOf(home).peekNextStartedActivity() == null);
    }

    @Test
    public void aFailedLoadShowsTheError() throws Exception {
        Activity home = homeWithOrders(server);
        server.stop();
        Fragment orders = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        assertTrue(orders instanceof OrdersFragment);
        orders.onActivityResult(101, Activity.RESULT_OK, null);
        LoginTestSupport.waitUntil("the error alert", () -> ShadowDialog.getLatestDialog() != null);
        server = LoginTestSupport.startServer();
    }
}
