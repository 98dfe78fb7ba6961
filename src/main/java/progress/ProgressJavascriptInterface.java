// Written for the build: the payout dashboard page's bridge to the app (the WebView's "Thor" object): the page logs
// its events to analytics and closes the screen.
package progress;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ProgressJavascriptInterface {

    private final Activity activity;
    private final FirebaseAnalytics analytics;

    public ProgressJavascriptInterface(Activity activity, FirebaseAnalytics analytics) {
        this.activity = activity;
        this.analytics = analytics;
    }

    /** An event of the page, with its value (may be empty). */
    @JavascriptInterface
    public void logEvent(String name, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        analytics.logEvent(name, params);
    }

    /** The page's close button: back to the screen before the dashboard. */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::finish);
    }
}
