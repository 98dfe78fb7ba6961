// Written for the build: opens the maintenance / forced-update screen or the login screen from the clients' responses.
package app.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorlevex.common.base.MyApplication;
import com.dorlevex.common.ui.activity.ActivityDownForMaintenance;

import app.installer.PrefsManager;
import okhttp3.Request;
import okhttp3.Response;

public class AppVersionHandler implements AppVersionCallback {

    public AppVersionHandler() {
        // the version result MainActivity waits for: usable until the server names a version state
        new PrefsManager(MyApplication.getInstance()).setUpdateShown(true);
    }

    @Override
    public void onServerError() {
        start(new Intent(context(), ActivityDownForMaintenance.class).putExtra("error", "server"));
    }

    @Override
    public void onSessionExpired() {
        new PrefsManager(context()).clearSession();
        // the launcher screen is the login screen
        Intent login = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        start(login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onVersionStatus(String state) {
        new PrefsManager(context()).setUpdateShown(false);
        start(new Intent(context(), ActivityDownForMaintenance.class).putExtra("error", "user"));
    }

    @Override
    public void logRequestResponse(Request request, Response response) {
        Log.w("AppVersionHandler", request.url() + " -> " + (response != null ? response.code() : "no response"));
    }

    private static Context context() {
        return MyApplication.getInstance();
    }

    /** Called on the network thread: starts the screen from the main thread, in a new task. */
    private static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Handler(Looper.getMainLooper()).post(() -> context().startActivity(intent));
    }
}
