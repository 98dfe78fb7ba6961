package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonParser;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the login tests: the app pointed at the in-process stub server, waiting for network answers. */
final class LoginTestSupport {

    /** The installer in the stub's seed data. */
    static final String MOBILE = "9876543210";

    private LoginTestSupport() {
    }

    /**
     * Starts the stub server and points the app at it through the OneBuild setting that ApiUrls reads
     * (prefs "TorteTec": development, dev_url). Also gives the device an ANDROID_ID (a request header).
     */
    static StubServer startServer() {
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

    /** Each test is a new start of the app: the clients' cached Retrofit (static) is built again. */
    private static void freshClients() {
        for (String client : new String[] {"app.network.ApiClient", "app.network.StagingApiClient", "app.network.SimpleApiClient"}) {
            try {
                java.lang.reflect.Field retrofit = Class.forName(client).getDeclaredField("retrofit");
                retrofit.setAccessible(true);
                retrofit.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }


    /** Runs the main looper until the condition holds (answers come from network threads); at most 10 s. */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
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
    static String lastOtp(StubServer server, String mobile) throws Exception {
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
    static Class<? extends Activity> screen(String className) {
        try {
            return (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + className, e);
        }
    }

    /** Creates, starts and resumes the screen with the intent. */
    static Activity launch(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
