package login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password against the stub server: phone -> OTP -> new password, with each step's checks. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    static final String FORGOT = "com.dorlevex.feature.login.ui.activity.ForgotPasswordActivity";

    private StubServer server;

    @Before
    public void setUp() {
        server = LoginTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the view; waits out the screen's one-second guard against double taps first. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    @Test
    public void passwordIsResetInThreeSteps() throws Exception {
        Class<? extends Activity> screen = LoginTestSupport.screen(FORGOT);
        Activity forgot = LoginTestSupport.launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
        EditText phone = forgot.findViewById(R.id.et_phone_num);
        EditText otp = forgot.findViewById(R.id.et_otp);
        EditText password = forgot.findViewById(R.id.et_password);
        EditText confirm = forgot.findViewById(R.id.et_confirm_password);
        View send = forgot.findViewById(R.id.btn_send_otp);
        View verify = forgot.findViewById(R.id.btn_verify_otp);
        View change = forgot.findViewById(R.id.btn_change_password);

        // 1. the phone number: ten digits, then the OTP is sent
        phone.setText("98765");
        tap(send);
        assertEquals("Phone number must be of 10 digits", ShadowToast.getTextOfLatestToast());
        phone.setText(LoginTestSupport.MOBILE);
        tap(send);
        LoginTestSupport.waitUntil("the OTP step", () -> otp.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, phone.getVisibility());
        assertTrue(((TextView) forgot.findViewById(R.id.tv_otp_message)).getText().toString().endsWith(LoginTestSupport.MOBILE));

        // 2. the OTP: required, a wrong one refused with the attempts left, the right one opens the password step
        tap(verify);
        assertEquals("Please enter otp", ShadowToast.getTextOfLatestToast());
        String code = LoginTestSupport.lastOtp(server, LoginTestSupport.MOBILE);
        otp.setText(code.equals("0000") ? "1111" : "0000");
        tap(verify);
        LoginTestSupport.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals(forgot.getString(R.string.lg_attempt_left, 2),
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        refusal.dismiss();
        otp.setText(code);
        tap(verify);
        LoginTestSupport.waitUntil("the password step", () -> password.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, otp.getVisibility());

        // 3. the new password: both fields alike, then the server takes it
        password.setText("secret1");
        confirm.setText("secret2");
        tap(change);
        assertEquals("confirm password does not match", ShadowToast.getTextOfLatestToast());
        confirm.setText("secret1");
        tap(change);
        LoginTestSupport.waitUntil("the change", () -> "Password changed ".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forgot.isFinishing());
    }
}
