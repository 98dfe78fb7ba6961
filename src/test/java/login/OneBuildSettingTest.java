package login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorlevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import app.network.ApiUrls;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The environment switcher (OneBuildActivity) is the setting that points the app at a server of this machine. */
@RunWith(RobolectricTestRunner.class)
public class OneBuildSettingTest {

    @Test
    public void switcherPointsTheAppAtTheServer() throws Exception {
        Class<? extends Activity> screen = LoginTestSupport.screen("com.tortetec.wedroidlibbase.onebuild.OneBuildActivity");
        StubServer server = LoginTestSupport.startServer();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("TorteTec", 0).edit().clear().commit();
            Activity switcher = LoginTestSupport.launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
            ((RadioButton) switcher.findViewById(R.id.rbDevelopment)).setChecked(true);
            ((EditText) switcher.findViewById(R.id.etDevUrl)).setText(server.baseUrl());
            switcher.onBackPressed();
            LoginTestSupport.waitUntil("the development server chosen", () -> server.baseUrl().equals(ApiUrls.getBaseUrl()));
            assertTrue(ApiClient.getRetrofit().create(ClientResponseTest.Probe.class)
                    .sendOtp(LoginTestSupport.MOBILE, "INSTALLER").execute().body().getSuccess());
            assertEquals(server.baseUrl(), ApiClient.getRetrofit().baseUrl().toString());
        } finally {
            server.stop();
        }
    }
}
