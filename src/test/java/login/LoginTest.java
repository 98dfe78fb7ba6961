package login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.installer.PrefsManager;
import app.network.ApiClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with mobile number and OTP against the stub server, the login screen's input checks, the saved session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String LOGIN = "com.dorlevex.common.base.MainActivity";
    static final String OTP = "com.dorlevex.feature.login.ui.activity.OTPVerificationActivity";
    static final String HOME = "com.dorlevex.feature.home.ui.activity.ActivityHome";

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openLogin() {
        Class<? extends Activity> screen = LoginTestSupport.screen(LOGIN);
        return LoginTestSupport.launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void askForOtp(Activity login, String mobile, boolean privacyTicked) {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.chkPrivacyPolicy)).setChecked(privacyTicked);
        login.findViewById(R.id.btnGetOtp).performClick();
    }

    private static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void emptyNumberIsRefused() {
        Activity login = openLogin();
        askForOtp(login, "", true);
        assertEquals(login.getString(R.string.empty_mobile_number), alertMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void numberOfFewerThanTenDigitsIsRefused() {
        Activity login = openLogin();
        askForOtp(login, "98765", true);
        assertEquals(login.getString(R.string.invalid_number), alertMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void untickedPrivacyBoxIsRefused() {
        Activity login = openLogin();
        askForOtp(login, LoginTestSupport.MOBILE, false);
        assertEquals(login.getString(R.string.terms_policies), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void mobileAndOtpLogInAndLandOnHome() throws Exception {
        Activity login = openLogin();
        askForOtp(login, LoginTestSupport.MOBILE, true);
        LoginTestSupport.waitUntil("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toOtp = shadowOf(login).getNextStartedActivity();
        assertEquals(OTP, toOtp.getComponent().getClassName());
        assertEquals(LoginTestSupport.MOBILE, toOtp.getStringExtra("ph"));

        Activity otp = LoginTestSupport.launch(LoginTestSupport.screen(OTP), toOtp);
        TextView resend = otp.findViewById(R.id.tvResend);
        TextView countdown = otp.findViewById(R.id.tvOtpTimer);
        View submit = otp.findViewById(R.id.submitOTP);
        EditText pin = otp.findViewById(R.id.edt_otp_val);

        // resend is offered after the 30 s countdown, and sends a new OTP
        assertEquals(View.GONE, resend.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        LoginTestSupport.waitUntil("the OTP sent again", () -> countdown.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, resend.getVisibility());
        String code = LoginTestSupport.lastOtp(server, LoginTestSupport.MOBILE);

        // a wrong OTP is refused
        pin.setText(code.equals("0000") ? "1111" : "0000");
        LoginTestSupport.waitUntil("the refusal", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, submit.getVisibility());

        // the right one logs in: session saved, home screen
        pin.setText(code);
        LoginTestSupport.waitUntil("the submit button", () -> submit.getVisibility() == View.VISIBLE);
        submit.performClick();
        assertEquals(HOME, shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        PrefsManager session = new PrefsManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isPasswordSet());
        assertEquals(LoginTestSupport.MOBILE, session.getMobileNumber());
        assertEquals("INS001", session.getCode());
        assertFalse(session.getToken().isEmpty());
        // the saved token is the server's session
        assertEquals(200, ApiClient.getRetrofit().create(ClientResponseTest.Probe.class).orders().execute().code());
    }

    @Test
    public void countdownStartsAgainFromThirtyWhenTheOtpScreenReturns() throws Exception {
        Activity login = openLogin();
        askForOtp(login, LoginTestSupport.MOBILE, true);
        LoginTestSupport.waitUntil("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<? extends Activity> otp = Robolectric.buildActivity(LoginTestSupport.screen(OTP),
                shadowOf(login).getNextStartedActivity()).setup();
        TextView countdown = otp.get().findViewById(R.id.tvOtpTimer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // the installer leaves the screen and comes back: the countdown runs its 30 s again
        otp.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        String shown = countdown.getText().toString();
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertFalse(shown, shown.contains("-"));
    }

    @Test
    public void savedSessionSkipsLoginAtTheNextStart() {
        PrefsManager session = new PrefsManager(RuntimeEnvironment.getApplication());
        session.setPasswordSet(true);
        session.saveCredentials(LoginTestSupport.MOBILE, "", "Test Installer", "INS001");
        Activity login = openLogin();
        assertEquals(HOME, shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
