// Stand-in for Google Analytics' GoogleAnalytics entry point: one instance per process, hands out trackers.
package analytics;

import android.content.Context;
import android.util.Log;

public final class TrackerInstance {
    private static TrackerInstance instance;

    private TrackerInstance() {
    }

    public static synchronized TrackerInstance getInstance(Context context) {
        if (instance == null) {
            instance = new TrackerInstance();
        }
        return instance;
    }

    /** A new tracker; configResId names the tracker's xml configuration (only logged here). */
    public Tracker newTracker(int configResId) {
        Log.i("TrackerInstance", "newTracker config=0x" + Integer.toHexString(configResId));
        return new Tracker();
    }
}
