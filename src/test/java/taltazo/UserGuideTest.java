package taltazo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static login.LoginTestSupport.launch;
import static login.LoginTestSupport.loginToHome;
import static login.LoginTestSupport.openEntry;
import static login.LoginTestSupport.screen;
import static login.LoginTestSupport.startServer;
import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static taltazo.TaltazoSupport.click;
import static taltazo.TaltazoSupport.clickAgain;
import static taltazo.TaltazoSupport.waitForToast;
import static taltazo.TaltazoSupport.withText;

/** The user guide's levels, a resource opened, the device filter; the training manual's links. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideTest {

    private StubServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        home = loginToHome(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the entry of that title in the guide's list and returns the screen it starts. */
    private static Activity tap(Activity guide, String title) throws InterruptedException {
        RecyclerView list = guide.findViewById(R.id.tiles_recycler_view);
        waitUntil("the entry " + title, () -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return withText(list, title) != null;
        });
        View row = withText(list, title);
        while (row.getParent() != list) row = (View) row.getParent();
        click(row);
        waitUntil("the next screen", () -> shadowOf(guide).peekNextStartedActivity() != null);
        Intent next = shadowOf(guide).getNextStartedActivity();
        return launch(screen(next.getComponent().getClassName()), next);
    }

    @Test
    public void guideLevelsListedResourceOpenedAndFiltered() throws Exception {
        Activity guide = openEntry(home, "User guide");
        Activity basics = tap(guide, "Installation basics");
        assertTrue(((RecyclerView) basics.findViewById(R.id.tiles_recycler_view)).getLayoutManager() instanceof GridLayoutManager);
        Activity pdf = tap(basics, "Wiring guide");
        // A WebView renders no PDF: the guide opens in the document viewer.
        Uri viewer = Uri.parse(shadowOf((WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("/gview", viewer.getPath());
        Uri url = Uri.parse(viewer.getQueryParameter("url"));
        assertEquals("/guides/wiring-guide.pdf", url.getPath());
        assertEquals(server.port(), url.getPort());

        Activity filter = tap(guide, "Device manuals");
        ((Spinner) filter.findViewById(R.id.device_type)).setSelection(1);
        ((Spinner) filter.findViewById(R.id.make)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a model nothing is fetched.
        click(filter.findViewById(R.id.action_view_tutorial));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(filter).peekNextStartedActivity());
        // A device with no manual: the server's message, and no manual opened.
        ((Spinner) filter.findViewById(R.id.model)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filter.findViewById(R.id.action_view_tutorial).isShown());
        clickAgain(filter.findViewById(R.id.action_view_tutorial));
        waitForToast("No guide for this device");
        assertNull(shadowOf(filter).peekNextStartedActivity());
        ((Spinner) filter.findViewById(R.id.model)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        clickAgain(filter.findViewById(R.id.action_view_tutorial));
        waitUntil("the manual", () -> shadowOf(filter).peekNextStartedActivity() != null);
        Intent manual = shadowOf(filter).getNextStartedActivity();
        assertEquals("/guides/gps-tata-ace.pdf", Uri.parse(manual.getStringExtra("URL")).getPath());
        assertEquals("Device manual", manual.getStringExtra("TITLE"));
        assertTrue(manual.getStringExtra("SUBTITLE").startsWith("Tata"));
    }

    @Test
    public void trainingManualLinksOpenTheirDocuments() throws Exception {
        Activity manual = openEntry(home, "Training manual");
        click(manual.findViewById(R.id.btnRightInstallationVideo));
        Intent video = shadowOf(manual).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("/file/d/12WdhS6W5QTo4eCXcJlFPi7rUCfYhbFLo/view", video.getData().getPath());
        click(manual.findViewById(R.id.btnCompanyOverview));
        assertEquals("/file/d/1pAq6V092dHHRuyodkEniyvblTmY-xXNG/view", shadowOf(manual).getNextStartedActivity().getData().getPath());
    }
}
