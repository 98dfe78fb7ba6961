/*
 * Persists the installer's session and app settings as key-value pairs in one private preferences
 * file. Each setter puts a value on the shared editor and writes it at once. Some setters use
 * apply, which writes in the background, and others use commit, which writes before returning.
 * Each getter reads the file with a fixed default. Because editor is public and shared, anything
 * else put on it is written by the next setter's apply or commit.
 */
package app.installer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorlevex.common.base.MyApplication;

import background.BackgroundTaskHelper;

/**
 * Wraps the "Tortetec" shared preferences with one editor that all setters share.
 */
public class PrefsManager {
    private final int version = 0;
    private final Context context;

    public SharedPreferences.Editor editor;
    private final SharedPreferences prefs;

    @SuppressLint({"CommitPrefEdits"})
    public PrefsManager(Context context) {
        this.context = context;
        // MODE_PRIVATE makes the file readable only by this app, or by apps that share its user
        // id.
        this.prefs = context.getSharedPreferences("Tortetec", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public void setImei(String imei) {
        // apply updates the in-memory values at once and writes to disk asynchronously, so a read
        // right after this already sees the new IMEI.
        this.editor.putString("imei", imei);
        this.editor.apply();
    }

    /**
     * String getters return "" when a key was never written, and flag getters return false.
     */
    public String getImei() {
        return this.prefs.getString("imei","");
    }

    public void setFcm(boolean fcm) {
        this.editor.putBoolean("is_fcm", fcm);
        // commit writes synchronously and blocks the calling thread until the file is saved.
        this.editor.commit();
    }

    public void setFuelBleFlow(boolean fuelBleFlow) {
        if (this.editor != null) {
            this.editor.putBoolean("fuel_ble_flow", fuelBleFlow);
            this.editor.commit();
        }
    }

    public void setNewNotiToken(String token) {
        this.editor.putString("new_noti_token", token);
        this.editor.commit();
    }

    /**
     * updated must not be null: it is unboxed for putBoolean, and a null throws
     * NullPointerException. The same holds for setHasCalled, setShowFullBottomsheet and
     * setUpdateFcm.
     */
    public void setTokenUpdated(Boolean updated) {
        this.editor.putBoolean("token_updated", updated.booleanValue());
        this.editor.commit();
    }

    public String getFcmToken() {
        return this.prefs.getString("fcm_token", "");
    }

    public void setFcmToken(String fcmToken) {
        this.editor.putString("fcm_token", fcmToken);
        this.editor.commit();
    }

    public void setToken(String token) {
        this.editor.putString("token", token);
        this.editor.commit();
    }

    @SuppressLint({"CommitPrefEdits"})
    public void setAttendanceStatus(boolean marked) {
        this.editor.putBoolean("attendance_status", marked);
        this.editor.commit();
    }

    public void setHasCalled(Boolean hasCalled) {
        this.editor.putBoolean("has_called", hasCalled.booleanValue());
        this.editor.commit();
    }

    public void setShowFullBottomsheet(Boolean showFull) {
        this.editor.putBoolean("preference_show_full_bottomsheet", showFull.booleanValue());
        this.editor.commit();
    }

    @SuppressLint({"CommitPrefEdits"})
    public void setInstallerType(String installerType) {
        this.editor.putString("installer_type", installerType);
        this.editor.apply();
    }

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    public void setInstallerRole(String installerRole) {
        this.editor.putString("installer_role", installerRole);
        this.editor.apply();
    }

    public void setPasswordSet(boolean passwordSet) {
        this.editor.putBoolean("isPasswordSet", passwordSet);
        this.editor.apply();
    }

    public void setOrderId(String orderId) {
        this.editor.putString("orderId", orderId);
        this.editor.commit();
    }

    public void setLastSoftUpdateShown(long time) {
        this.editor.putLong("last_time_soft_update_shown", time);
        this.editor.commit();
    }

    public void setUpdateFcm(Long updateFcm) {
        this.editor.putLong("update_fcm", updateFcm.longValue());
        this.editor.commit();
    }

    public void setUpdateShown(boolean shown) {
        this.editor.putBoolean("updateShown", shown);
        this.editor.commit();
    }

    public void setUpdateAvailable(boolean available) {
        this.editor.putBoolean("update_available", available);
        this.editor.commit();
    }

    public void setLatitude(String latitude) {
        this.editor.putString("latitude", latitude);
        this.editor.apply();
    }

    public void setLongitude(String longitude) {
        this.editor.putString("longitude", longitude);
        this.editor.apply();
    }

    public int getFullScreenPreference() {
        return this.prefs.getInt("preference_full_screen", 0);
    }

    public boolean isFirstTimeFullScreen() {
        // Unlike the other flags this defaults to true, so a check made before any write reports a
        // first time.
        return this.prefs.getBoolean("preference_first_time_full_screen", true);
    }

    public void setFirstTimeFullScreen(boolean firstTime) {
        this.editor.putBoolean("preference_first_time_full_screen", firstTime);
        this.editor.commit();
    }

    public void incrementFullScreenPreference() {
        // This is a read-modify-write of the stored count plus one, starting from the default 0.
        // The first call stores 1 and the third stores 3.
        this.editor.putInt("preference_full_screen", getFullScreenPreference() + 1);
        this.editor.commit();
    }

    public Boolean getFuelBleFlow() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            // Returns a boxed false when the flag was never written.
            return Boolean.valueOf(sharedPreferences.getBoolean("fuel_ble_flow", false));
        }
        return null;
    }

    public String getNewNotiToken() {
        return this.prefs.getString("new_noti_token", "");
    }

    public String getLastActive() {
        return this.prefs.getString("LAST_ACTIVE", "");
    }

    @SuppressLint({"CommitPrefEdits"})
    @SuppressWarnings("CommitPrefEdits")
    public void clearSession() {
        // clear drops every key in this file, including the token and the saved credentials.
        // commit finishes that write to disk before the background tasks are cleared.
        this.editor.clear();
        this.editor.commit();
        BackgroundTaskHelper.getInstance(MyApplication.getInstance().getApplicationContext()).clear();
    }

    public String getMobileNumber() {
        return this.prefs.getString("mobile_number", "");
    }

    public String getCode() {
        return this.prefs.getString("CODE", "");
    }

    public String getUserName() {
        return this.prefs.getString("userName", "");
    }

    /** Who is signed in, for the logs (no token). */
    public String getSessionInfo() {
        // For code "X1" and user "tech1" with no stored number, this gives "code=X1,
        // userName=tech1, mobile=".
        return "code=" + getCode() + ", userName=" + getUserName() + ", mobile=" + getMobileNumber();
    }

    public boolean isAttendanceMarked() {
        return this.prefs.getBoolean("attendance_status", false);
    }

    public String getToken() {
        return this.prefs.getString("token", "");
    }

    public Long getUpdateFcm() {
        // The long default 0 is boxed to a Long, so this returns 0 rather than null when nothing
        // was saved.
        return this.prefs.getLong("update_fcm", 0);
    }

    public boolean isFcm() {
        return this.prefs.getBoolean("is_fcm", false);
    }

    public boolean hasCalled() {
        return this.prefs.getBoolean("has_called", false);
    }

    public boolean isUpdateShown() {
        return this.prefs.getBoolean("updateShown", false);
    }

    public long getLastSoftUpdateShown() {
        return this.prefs.getLong("last_time_soft_update_shown", 0);
    }

    public boolean isPasswordSet() {
        return this.prefs.getBoolean("isPasswordSet", false);
    }

    public String getLatitude() {
        return this.prefs.getString("latitude", "");
    }

    public String getLongitude() {
        return this.prefs.getString("longitude", "");
    }

    public String getInstallerType() {
        return this.prefs.getString("installer_type", "");
    }

    public String getInstallerRole() {
        return this.prefs.getString("installer_role", "");
    }

    public String getOrderId() {
        return this.prefs.getString("orderId", "");
    }

    @SuppressLint({"CommitPrefEdits"})
    @SuppressWarnings("CommitPrefEdits")
    public void saveCredentials(String mobileNumber,String password,String userName,String code) {
        // Only the number, user name and code are saved. The password argument is not written, and
        // any earlier "password" entry is removed in the same apply.
        this.editor.putString("mobile_number", mobileNumber);
        this.editor.remove("password");
        this.editor.putString("userName", userName);
        this.editor.putString("CODE", code);
        this.editor.apply();
    }
}
