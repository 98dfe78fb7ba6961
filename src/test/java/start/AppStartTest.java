package start;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorlevex.R;
import com.dorlevex.common.base.MainActivity;
import com.dorlevex.common.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start: the manifest's application and launcher open the login screen with its fields, box and button. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        Activity activity = AppStart.launch();

        assertTrue(activity.getApplication() instanceof MyApplication);
        assertEquals(MainActivity.class, activity.getClass());
        EditText mobile = activity.findViewById(R.id.et_mobile);
        CheckBox privacy = activity.findViewById(R.id.chkPrivacyPolicy);
        Button getOtp = activity.findViewById(R.id.btnGetOtp);
        assertTrue(mobile.isShown());
        assertTrue(privacy.isShown());
        assertFalse(privacy.isChecked());
        assertTrue(getOtp.isShown() && getOtp.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPolicy).getVisibility());
    }
}
