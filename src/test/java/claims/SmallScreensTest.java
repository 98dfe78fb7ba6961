package claims;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.dorlevex.R;
import com.dorlevex.common.ui.activity.ActivityDownForMaintenance;
import com.dorlevex.common.ui.activity.ActivityForms;
import com.dorlevex.common.ui.activity.ActivityStickerForm;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.installer.AppConstants;
import app.installer.PrefsManager;
import garlator.kycupload.StickerFormFragment;
import login.LoginTestSupport;
import progress.ProgressJavascriptInterface;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forms launcher, the sticker form host, the maintenance screen's buttons and the payout dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachFormButtonOpensItsFormWithTheUserCode() throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        Activity forms = LoginTestSupport.launch(ActivityForms.class, new Intent(home, ActivityForms.class));
        int[] buttons = {R.id.btnConveyance, R.id.btnDeviceChange, R.id.btnInventoryRequest, R.id.btnInventoryRequestFT,
                R.id.btnDeviceTransfer, R.id.btnRelayInstallation};
        String[] forms6 = {AppConstants.formBaseUrl1 + AppConstants.formEntryQuery1, AppConstants.formBaseUrl2 + AppConstants.formEntryQuery2,
                AppConstants.formBaseUrl3 + AppConstants.formEntryQuery3, AppConstants.formBaseUrl4 + AppConstants.formEntryQuery4,
                AppConstants.formBaseUrl5 + AppConstants.formEntryQuery5, AppConstants.formBaseUrl6 + AppConstants.formEntryQuery6};
        for (int i = 0; i < buttons.length; i++) {
            forms.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(forms).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(forms6[i] + "INS001", opened.getDataString());
        }
    }

    @Test
    public void stickerFormScreenHostsTheStickerForm() throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        AppCompatActivity host = (AppCompatActivity) LoginTestSupport.launch(ActivityStickerForm.class,
                new Intent(home, ActivityStickerForm.class));
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.flcontainer) instanceof StickerFormFragment);
        assertEquals("Forms", host.getSupportActionBar().getTitle());
    }

    @Test
    public void maintenanceScreenClosesTheAppAndNeedsAReason() {
        Intent server = new Intent(RuntimeEnvironment.getApplication(), ActivityDownForMaintenance.class).putExtra("error", "server");
        Activity screen = LoginTestSupport.launch(ActivityDownForMaintenance.class, server);
        screen.findViewById(R.id.btn_Done).performClick();
        assertTrue(screen.isFinishing());
        Activity noReason = LoginTestSupport.launch(ActivityDownForMaintenance.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityDownForMaintenance.class));
        assertTrue(noReason.isFinishing());
    }

    @Test
    public void payoutDashboardShowsTheSessionsPayouts() throws Exception {
        Activity dashboard = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "Payout dashboard");
        WebView web = dashboard.findViewById(R.id.wv_dashboard);
        String token = new PrefsManager(dashboard).getToken();
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertEquals(AppConstants.installerPayoutDashboardUrl + "&token=" + token, loaded);

        // the page at that address (the dashboard's address is fixed when the app starts: here, this run's server)
        String page = fetch(server.baseUrl() + loaded.substring(loaded.indexOf("web/")));
        assertTrue(page, page.contains("Payouts of Test Installer"));
        assertTrue(page, page.contains("Total: 14500"));

        ((ProgressJavascriptInterface) shadowOf(web).getJavascriptInterface("Thor")).close();
        ShadowLooper.idleMainLooper();
        assertTrue(dashboard.isFinishing());
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
