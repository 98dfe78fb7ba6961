// Written for the build: the app's background-task store (one class under helper./helpers./prefs. too); only the members callers use.
package background;

import android.content.Context;
import android.content.SharedPreferences;

public class BackgroundTaskHelper {

    private static BackgroundTaskHelper instance;
    private final SharedPreferences prefs;

    private BackgroundTaskHelper(Context context) {
        prefs = context.getSharedPreferences("background_tasks", Context.MODE_PRIVATE);
    }

    public static synchronized BackgroundTaskHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundTaskHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Forgets every stored task (on logout). */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
