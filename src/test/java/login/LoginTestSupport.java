package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonParser;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the app pointed at the in-process stub server, waiting for network answers, the login that
 * lands on the home screen, and the home screen's entries.
 */
public final class LoginTestSupport {

    /** The installer in the stub's seed data. */
    public static final String MOBILE = "9876543210";

    private LoginTestSupport() {
    }

    /**
     * Starts the stub server and points the app at it through the OneBuild setting that ApiUrls reads
     * (prefs "TorteTec": development, dev_url). Also gives the device an ANDROID_ID (a request header).
     */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("TorteTec", Context.MODE_PRIVATE).edit()
                .putInt("one_build_url_index", 2)
                .putString("dev_url", server.baseUrl())
                .commit();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        start.AppStart.retrofitCallbacksOnMainThread();
        freshClients();
        return server;
    }

    /** The app's HTTP clients, each holding its Retrofit in a static field "retrofit". */
    public static final String[] CLIENTS = {"app.network.ApiClient", "app.network.StagingApiClient", "app.network.SimpleApiClient"};

    /** Each test is a new start of the app: the clients' cached Retrofit (static) is built again. */
    private static void freshClients() {
        for (String client : CLIENTS) {
            try {
                java.lang.reflect.Field retrofit = Class.forName(client).getDeclaredField("retrofit");
                retrofit.setAccessible(true);
                retrofit.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }


    /** Records each insert that the list's adapter reports, as "start+count", from now on. */
    public static List<String> insertions(RecyclerView list) {
        List<String> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        return inserted;
    }

    /** Runs the main looper until the condition holds (answers come from network threads); at most 30 s, for a machine under load. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for: " + what + " / toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
        }
    }

    /** The last OTP the stub issued for the mobile (its test hook GET debug/otp). */
    public static String lastOtp(StubServer server, String mobile) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "debug/otp?mobile=" + mobile).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("data").getAsString();
        } finally {
            connection.disconnect();
        }
    }

    /** The screen class by name. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> screen(String className) {
        try {
            return (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + className, e);
        }
    }

    /** Creates, starts and resumes the screen with the intent. */
    public static Activity launch(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The app's start as the installer goes through it: the launcher (login), mobile number and privacy box, Get OTP,
     * the OTP screen with the OTP the stub issued, submit; returns the home screen the login lands on.
     */
    public static Activity loginToHome(StubServer server) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity login = launch(screen(launcher.getComponent().getClassName()), launcher);
        ((android.widget.EditText) login.findViewById(com.dorlevex.R.id.et_mobile)).setText(MOBILE);
        ((android.widget.CheckBox) login.findViewById(com.dorlevex.R.id.chkPrivacyPolicy)).setChecked(true);
        login.findViewById(com.dorlevex.R.id.btnGetOtp).performClick();
        waitUntil("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toOtp = shadowOf(login).getNextStartedActivity();
        Activity otp = launch(screen(toOtp.getComponent().getClassName()), toOtp);
        android.view.View submit = otp.findViewById(com.dorlevex.R.id.submitOTP);
        ((android.widget.EditText) otp.findViewById(com.dorlevex.R.id.edt_otp_val)).setText(lastOtp(server, MOBILE));
        waitUntil("the submit button", () -> submit.getVisibility() == android.view.View.VISIBLE);
        submit.performClick();
        Intent toHome = shadowOf(otp).getNextStartedActivity();
        return launch(screen(toHome.getComponent().getClassName()), toHome);
    }

    /** Taps the home screen's entry of that title (its toolbar menu) and starts the screen it opens. */
    public static Activity openEntry(Activity home, String title) {
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) home.findViewById(com.dorlevex.R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                Intent next = shadowOf(home).getNextStartedActivity();
                return launch(screen(next.getComponent().getClassName()), next);
            }
        }
        throw new AssertionError("no home entry " + title);
    }
}
