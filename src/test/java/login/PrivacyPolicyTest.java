package login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.dorlevex.R;
import com.dorlevex.feature.login.ui.activity.ActivityPrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.installer.AppConstants;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The privacy-policy page: reached from the login screen's policy link, it shows the policy page in a web view. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void policyPageShowsThePolicy() {
        Activity page = LoginTestSupport.launch(ActivityPrivacyPolicy.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPrivacyPolicy.class));
        WebView web = page.findViewById(R.id.help_webview);
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals(page.getString(R.string.terms_and_conditions_toolbar), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void policyLinkOnTheLoginScreenOpensThePage() {
        Class<? extends Activity> loginScreen = LoginTestSupport.screen("com.dorlevex.common.base.MainActivity");
        StubServer server = LoginTestSupport.startServer();
        try {
            Activity login = LoginTestSupport.launch(loginScreen, new Intent(RuntimeEnvironment.getApplication(), loginScreen));
            login.findViewById(R.id.tvPolicy).performClick();
            assertEquals(ActivityPrivacyPolicy.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
