// Stand-in for Google Analytics' Tracker (play-services-analytics-impl is not served): keeps the screen/app fields and logs every hit.
package analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";
    private final Map<String, String> fields = new HashMap<>();

    Tracker() {
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void setAppName(String appName) {
        fields.put("&an", appName);
    }

    public void setAppVersion(String appVersion) {
        fields.put("&av", appVersion);
    }

    /** The value last set for a hit field, e.g. "&cd" (screen name). */
    public String get(String key) {
        return fields.get(key);
    }

    /** Sends one hit: the tracker's fields plus the hit's own, written to the log. */
    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(fields);
        if (hit != null) all.putAll(hit);
        Log.i(TAG, "hit " + all);
    }
}
