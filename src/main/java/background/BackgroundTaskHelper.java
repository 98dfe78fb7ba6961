// Written for the build: the app's background-task store and form cache (one class under helper./helpers./prefs./storage. too); only the members callers use.
package background;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BackgroundTaskHelper {

    private static BackgroundTaskHelper instance;
    private static final String SCHEDULED_ORDERS = "scheduled_orders";
    private static final String SAVED_ORDERS = "saved_orders";
    private static final String TASK_STARTED = "task_started";
    private final SharedPreferences prefs;
    // Puts are staged here until apply()/commit().
    private SharedPreferences.Editor editor;

    private BackgroundTaskHelper(Context context) {
        prefs = context.getSharedPreferences("background_tasks", Context.MODE_PRIVATE);
    }

    public static synchronized BackgroundTaskHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundTaskHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Forgets every stored task and cached value (on logout, or when the form's vehicle changes). */
    public void clear() {
        editor = null;
        prefs.edit().clear().apply();
    }

    /** A cached value (String or Boolean), or null. */
    public Object getValue(String key) {
        return prefs.getAll().get(key);
    }

    public Object get(String key) {
        return getValue(key);
    }

    /** A null value removes the key. */
    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, Boolean value) {
        if (value == null) edit().remove(key);
        else edit().putBoolean(key, value);
    }

    public void apply() {
        if (editor != null) editor.apply();
        editor = null;
    }

    public void commit() {
        if (editor != null) editor.commit();
        editor = null;
    }

    /** Remembers the listed orders as the ones with background work. */
    public void scheduleOrders(String[] orderIds) {
        prefs.edit().putStringSet(SCHEDULED_ORDERS, new HashSet<>(Arrays.asList(orderIds))).apply();
    }

    public void cancelScheduled() {
        prefs.edit().remove(SCHEDULED_ORDERS).apply();
    }

    public Boolean isOrderSaved(String orderId) {
        return prefs.getStringSet(SAVED_ORDERS, new HashSet<>()).contains(orderId);
    }

    public void saveOrder(String orderId) {
        Set<String> saved = new HashSet<>(prefs.getStringSet(SAVED_ORDERS, new HashSet<>()));
        saved.add(orderId);
        prefs.edit().putStringSet(SAVED_ORDERS, saved).apply();
    }

    /** Marks the background task as running (after the head installer is confirmed). */
    public void start() {
        prefs.edit().putBoolean(TASK_STARTED, true).apply();
    }

    /** Drops every pending task: scheduled and saved orders and the running mark. */
    public void cancelAll() {
        prefs.edit().remove(SCHEDULED_ORDERS).remove(SAVED_ORDERS).remove(TASK_STARTED).apply();
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = prefs.edit();
        return editor;
    }
}
