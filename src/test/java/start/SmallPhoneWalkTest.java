package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorlevex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import login.LoginTestSupport;
import orders.OrdersListTest;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens on a phone of 360 by 740 dp, walked from the start by touch: the login, the OTP screen, the home with
 * its orders, each home entry and the screen of each order type. On each, every shown control (a clickable view, a
 * field, a box) must have a size, come onto the screen (scrolled to where it scrolls) and take a touch at its middle.
 * Each screen's views with their places go to target/walk/NN-name.txt and its picture to NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {

    private final List<String> faults = new ArrayList<>();
    private final File folder = new File("target/walk");
    private StubServer server;
    private int screens;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
        folder.mkdirs();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void everyControlWithinReachHasASizeAPlaceOnTheScreenAndTakesATouch() throws Exception {
        Activity login = AppStart.launch();
        check("login", login);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(LoginTestSupport.MOBILE);
        tap(login.findViewById(R.id.chkPrivacyPolicy));
        tap(login.findViewById(R.id.btnGetOtp));
        LoginTestSupport.waitUntil("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toOtp = shadowOf(login).getNextStartedActivity();
        Activity otp = LoginTestSupport.launch(LoginTestSupport.screen(toOtp.getComponent().getClassName()), toOtp);
        ((EditText) otp.findViewById(R.id.edt_otp_val)).setText(LoginTestSupport.lastOtp(server, LoginTestSupport.MOBILE));
        View submit = otp.findViewById(R.id.submitOTP);
        LoginTestSupport.waitUntil("the submit button", () -> submit.getVisibility() == View.VISIBLE);
        check("otp", otp);
        tap(submit);
        Intent toHome = shadowOf(otp).getNextStartedActivity();
        Activity home = LoginTestSupport.launch(LoginTestSupport.screen(toHome.getComponent().getClassName()), toHome);
        RecyclerView orders = home.findViewById(R.id.rv_orders);
        LoginTestSupport.waitUntil("the orders list", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        check("home", home);

        Menu entries = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < entries.size(); i++) {
            shadowOf(home).clearNextStartedActivities();
            String title = entries.getItem(i).getTitle().toString();
            entries.performIdentifierAction(entries.getItem(i).getItemId(), 0);
            Intent next = shadowOf(home).getNextStartedActivity();
            check(title, LoginTestSupport.launch(LoginTestSupport.screen(next.getComponent().getClassName()), next));
        }
        for (String order : new String[] {"1001", "1003", "1005", "1008", "1009"}) {
            Intent next = OrdersListTest.open(home, order);
            check("order " + order, LoginTestSupport.launch(LoginTestSupport.screen(next.getComponent().getClassName()), next));
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Lets the screen load (the app's HTTP clients idle), then checks its window and any dialog it shows. */
    private void check(String name, Activity screen) throws Exception {
        settle();
        check(name, screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            check(name + " dialog", dialog.getWindow().getDecorView());
            dialog.dismiss();
            ShadowDialog.reset();
        }
    }

    private void check(String name, View root) throws Exception {
        String file = String.format("%02d-%s", ++screens, name.replaceAll("[^A-Za-z0-9]+", "-"));
        List<View> controls = new ArrayList<>();
        try (PrintWriter out = new PrintWriter(new File(folder, file + ".txt"))) {
            describe(root, root, 0, out, controls);
        }
        AppStart.save(root, new File(folder, file + ".png"));
        for (View control : controls) {
            String what = name + ": " + label(control);
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(what + " is " + control.getWidth() + "x" + control.getHeight() + " px");
                continue;
            }
            showPage(control);
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            settle();
            Rect seen = new Rect();
            if (!control.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, root.getWidth(), root.getHeight())) {
                faults.add(what + " is off the screen");
            } else if (control.isEnabled() && !takesTouch(root, control, seen.exactCenterX(), seen.exactCenterY())) {
                faults.add(what + " does not take a touch at " + seen.centerX() + "," + seen.centerY());
            }
        }
    }

    /** A control on a pager's page is brought onto the screen as its tab does: the pager turns to that page. */
    private static void showPage(View control) {
        for (View page = control; page.getParent() instanceof View; page = (View) page.getParent()) {
            if (page.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) page.getParent();
                pager.setCurrentItem(page.getLeft() / pager.getWidth(), false);
            }
        }
    }

    /** A touch put down at the point, as the screen gets it: the control, or a control inside it, is pressed. */
    private static boolean takesTouch(View root, View control, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        boolean pressed = pressedWithin(control);
        MotionEvent cancel = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0);
        root.dispatchTouchEvent(cancel);
        down.recycle();
        cancel.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        return pressed;
    }

    private static boolean pressedWithin(View view) {
        if (view.isPressed()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pressedWithin(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** A tap by touch, down and up at the control's middle, as the installer makes it. */
    private static void tap(View control) throws Exception {
        View root = control.getRootView();
        Rect seen = new Rect();
        assertTrue(label(control) + " is not on the screen", control.isShown() && control.getGlobalVisibleRect(seen));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        settle();
    }

    /** Runs the main looper until the app's HTTP clients have no call running. */
    private static void settle() throws Exception {
        LoginTestSupport.waitUntil("the app's requests", () -> running() == 0);
    }

    private static int running() {
        int calls = 0;
        for (String client : LoginTestSupport.CLIENTS) {
            try {
                java.lang.reflect.Field field = Class.forName(client).getDeclaredField("retrofit");
                field.setAccessible(true);
                retrofit2.Retrofit retrofit = (retrofit2.Retrofit) field.get(null);
                if (retrofit != null) {
                    calls += ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return calls;
    }

    /** Shown controls: clickable views, fields and boxes. */
    private static void describe(View view, View root, int depth, PrintWriter out, List<View> controls) {
        if (!view.isShown()) return;
        Rect place = new Rect(0, 0, view.getWidth(), view.getHeight());
        if (view != root) ((ViewGroup) root).offsetDescendantRectToMyCoords(view, place);
        out.println("  ".repeat(depth) + label(view) + " " + place.toShortString());
        if (view != root && !parked(view) && (view.isClickable() || view instanceof EditText || view instanceof CompoundButton)) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), root, depth + 1, out, controls);
            }
        }
    }

    /** In a bottom sheet that the screen keeps below its edge till code opens it. */
    private static boolean parked(View view) {
        for (View sheet = view; sheet.getParent() instanceof View; sheet = (View) sheet.getParent()) {
            if (sheet.getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior) {
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(sheet);
                return behavior.getState() == BottomSheetBehavior.STATE_HIDDEN
                        || behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED && behavior.getPeekHeight() == 0;
            }
        }
        return false;
    }

    private static String label(View view) {
        String id = view.getId() == View.NO_ID ? "-" : AppStart.entryName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return id + " " + view.getClass().getSimpleName() + text;
    }
}
