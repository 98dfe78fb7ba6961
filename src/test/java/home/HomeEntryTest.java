package home;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import login.LoginTestSupport;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The login lands on the home screen, whose entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntryTest {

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
    public void performanceEntryOpensTheDashboard() throws Exception {
        Activity home = LoginTestSupport.loginToHome(server);
        Activity dashboard = LoginTestSupport.openEntry(home, "Performance");
        assertEquals("com.dorlevex.feature.home.ui.activity.Dashboard", dashboard.getClass().getName());
    }
}
