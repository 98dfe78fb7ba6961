package verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps the verification tests share: the installer at the vehicle, list rows, results handed back. */
public final class VerifyTestSupport {

    private VerifyTestSupport() {
    }

    /** The installer at the vehicle switches its power (charge) and ignition key: the stub-only tracker switch. */
    static void atVehicle(StubServer server, String vehicleNumber, Boolean charge, Boolean ignition) throws Exception {
        String query = (charge == null ? "" : "charge=" + charge) + (ignition == null ? "" : "&ignition=" + ignition);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "debug/trackers/" + vehicleNumber + "?" + query).openConnection();
        c.setRequestMethod("POST");
        if (c.getResponseCode() != 200) throw new AssertionError("tracker switch " + c.getResponseCode());
        c.disconnect();
    }

    /** Starts the screen the caller started for a result (its request code checked); returns it. */
    static Activity child(Activity caller, int requestCode, Intent[] request) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        if (next == null) throw new AssertionError("nothing started for a result from " + caller);
        if (next.requestCode != requestCode) throw new AssertionError("request code " + next.requestCode);
        request[0] = next.intent;
        return login.LoginTestSupport.launch(login.LoginTestSupport.screen(next.intent.getComponent().getClassName()), next.intent);
    }

    /** The row at that position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs the screen's 3 s health polls (Robolectric's clock) until the condition holds. The device's reports carry
     * epoch seconds and count only when newer than a check's start, so a real second passes between polls.
     */
    static void pollUntil(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int round = 0; round < 20; round++) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("Polled in vain for: " + what);
    }

    /** The result the finished screen hands back to the one that started it for a result. */
    static void handBack(Activity caller, Intent request, Activity finished) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
