package shared;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import safeclick.ViewClickExtensionsKtKt;
import ui.feedback.TimeoutConfig;

import static org.junit.Assert.assertEquals;

/** The safe-click debounce: a second click inside the timeout is dropped, one after it passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeClickTest {

    @Test
    public void clickInsideTimeoutIsIgnored() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        ViewClickExtensionsKtKt.setSafeClickListener(view, v -> {
            clicks[0]++;
            return Unit.INSTANCE;
        });
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);
        Thread.sleep(TimeoutConfig.INSTANCE.getTimeout() + 50L);
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
