package inventory;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlevex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import login.LoginTestSupport;
import stubserver.StubServer;

import static login.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/** SIM inventory from the home entry: the active SIMs, the search by number and the activation of a picked SIM. */
@RunWith(RobolectricTestRunner.class)
public class SimInventoryTest {

    private StubServer server;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server = LoginTestSupport.startServer();
        screen = LoginTestSupport.openEntry(LoginTestSupport.loginToHome(server), "SIM inventory");
        waitUntil("the active SIMs", () -> activeList() != null && activeList().getAdapter() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView activeList() {
        return screen.findViewById(R.id.rvSimData);
    }

    private TextView status() {
        return screen.findViewById(R.id.sim_status);
    }

    /** Types the number, waits for the dropdown and picks the SIM from it. */
    private void pick(String simNumber) throws Exception {
        AutoCompleteTextView input = screen.findViewById(R.id.et_sim_num);
        input.setText(simNumber);
        waitUntil("the dropdown", () -> input.getAdapter() != null && input.getAdapter().getCount() > 0);
        ListAdapter choices = input.getAdapter();
        for (int i = 0; i < choices.getCount(); i++) {
            if (simNumber.equals(choices.getItem(i))) {
                input.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError("not offered: " + simNumber);
    }

    @Test
    public void activatesAPickedSimThatIsLiveFromThen() throws Exception {
        assertEquals(1, activeList().getAdapter().getItemCount());
        pick("8991000900000000103");
        assertEquals("Activate Now", status().getText().toString());
        status().performClick();
        waitUntil("the activation", () -> "Sim is live now".contentEquals(status().getText()));

        // The server holds it as live: searched again, it is "already live".
        waitUntil("the SIM offered as live by the new search", () -> {
            try {
                pick("8991000900000000103");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return "SIM is already live".contentEquals(status().getText());
        });
    }

    @Test
    public void aDeactivatedSimIsNotActivatedAndAnUnknownNumberIsReported() throws Exception {
        pick("8991000900000000104");
        assertEquals("SIM deactivated", status().getText().toString());
        status().performClick();
        waitUntil("no change", () -> true);
        assertEquals("SIM deactivated", status().getText().toString());

        ((AutoCompleteTextView) screen.findViewById(R.id.et_sim_num)).setText("7777777");
        waitUntil("the refusal", () -> "No SIM matches 7777777".equals(ShadowToast.getTextOfLatestToast()));

        // A SIM is offered once.
        AutoCompleteTextView input = screen.findViewById(R.id.et_sim_num);
        input.setText("8991000900000000001");
        waitUntil("the dropdown", () -> input.getAdapter().getCount() > 0 && "8991000900000000001".equals(input.getAdapter().getItem(0)));
        assertEquals(1, input.getAdapter().getCount());
    }
}
