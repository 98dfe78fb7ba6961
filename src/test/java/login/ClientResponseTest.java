package login;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.dorlevex.R;
import com.dorlevex.common.ui.activity.ActivityDownForMaintenance;
import com.tortetec.wedroidlibbase.api.WeCommonModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.installer.PrefsManager;
import app.network.ApiClient;
import app.network.ApiUrls;
import app.network.SimpleApiClient;
import app.network.StagingApiClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clients the login jobs rest on: the OneBuild setting picks the server; the response handling opens the screens. */
@RunWith(RobolectricTestRunner.class)
public class ClientResponseTest {

    /** Two of the login paths, as the app's clients send them. */
    interface Probe {
        @POST("auth/otp")
        Call<WeCommonModel> sendOtp(@Query("mobile") String mobile, @Query("userType") String userType);

        @GET("orders")
        Call<WeCommonModel> orders();
    }

    private StubServer server;
    private PrefsManager prefs;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
        prefs = new PrefsManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Response<WeCommonModel> requestOtp() throws Exception {
        return ApiClient.getRetrofit().create(Probe.class).sendOtp(LoginTestSupport.MOBILE, "INSTALLER").execute();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void oneBuildSettingPointsEveryClientAtTheServer() throws Exception {
        assertEquals(server.baseUrl(), ApiUrls.getBaseUrl());
        assertEquals(server.baseUrl(), ApiUrls.stagingBaseUrl());
        assertEquals(server.baseUrl(), ApiClient.getClient().baseUrl().toString());
        assertEquals(server.baseUrl(), StagingApiClient.getRetrofit().baseUrl().toString());
        assertEquals(server.baseUrl(), SimpleApiClient.getRetrofit().baseUrl().toString());
        Response<WeCommonModel> answer = requestOtp();
        assertTrue(answer.body().getSuccess());
        assertEquals(4, LoginTestSupport.lastOtp(server, LoginTestSupport.MOBILE).length());
    }

    @Test
    public void maintenanceOpensTheMaintenanceScreen() throws Exception {
        server.setMaintenance(true);
        assertEquals(503, requestOtp().code());
        LoginTestSupport.waitUntil("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(ActivityDownForMaintenance.class.getName(), intent.getComponent().getClassName());
        assertEquals("server", intent.getStringExtra("error"));

        Activity screen = LoginTestSupport.launch(ActivityDownForMaintenance.class, intent);
        assertEquals(screen.getString(R.string.maintenance_header), ((TextView) screen.findViewById(R.id.tv_heading)).getText().toString());
        assertEquals(screen.getString(R.string.done), ((Button) screen.findViewById(R.id.btn_Done)).getText().toString());
    }

    @Test
    public void oldAppVersionOpensTheForcedUpdateScreen() throws Exception {
        server.setMinimumAppVersion("9.0");
        requestOtp();
        LoginTestSupport.waitUntil("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(ActivityDownForMaintenance.class.getName(), intent.getComponent().getClassName());
        assertEquals("user", intent.getStringExtra("error"));
        assertFalse("the login waits on this version result", prefs.isUpdateShown());

        Activity screen = LoginTestSupport.launch(ActivityDownForMaintenance.class, intent);
        assertEquals("Old App", ((TextView) screen.findViewById(R.id.tv_heading)).getText().toString());
        assertEquals("VERSION - 8.7.1", ((TextView) screen.findViewById(R.id.version_name)).getText().toString());
    }

    @Test
    public void currentAppVersionLetsTheLoginThrough() throws Exception {
        server.setMinimumAppVersion("8.0");
        assertTrue(requestOtp().body().getSuccess());
        assertTrue(prefs.isUpdateShown());
        assertNull(nextStarted());
    }

    @Test
    public void unknownTokenEndsTheSessionAndReturnsToLogin() throws Exception {
        prefs.setToken("expired-token");
        prefs.setPasswordSet(true);
        assertEquals(401, ApiClient.getRetrofit().create(Probe.class).orders().execute().code());
        LoginTestSupport.waitUntil("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals("com.dorlevex.common.base.MainActivity", intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", prefs.getToken());
        assertFalse(prefs.isPasswordSet());
    }
}
