/*
 * Works like ApiClient but against ApiUrls.stagingBaseUrl(). It caches a Retrofit with Gson and
 * RxJava 2 adapters, whose interceptor adds session and device headers to every attempt. It
 * reports 502-504, 401 and the X-APP-STATE header to an AppVersionHandler, and retries other
 * failed responses. getRetrofit must run first, since it sets the static session that header
 * building reads.
 */
package app.network;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorlevex.common.base.MyApplication;

import java.util.concurrent.TimeUnit;

import app.installer.PrefsManager;
import app.interceptor.DeviceInterceptor;
import prefs.PrefsUtil;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class StagingApiClient {

    private static PrefsManager session;
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        // Replaces session on every call, so headers read the token, IMEI and code from the latest
        // PrefsManager.
        session=new PrefsManager(MyApplication.getInstance());
        // Rebuilds only when nothing is cached or the staging URL string differs from the cached
        // base URL.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(ApiUrls.stagingBaseUrl())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrls.stagingBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(buildClient())
                    .build();
        }
        return retrofit;
    }


    //region private methods
    private static OkHttpClient buildClient() {
        // Three two-minute timeouts apply to each attempt. DeviceInterceptor, added second, runs
        // inside every proceed call of the retry interceptor.
        return new OkHttpClient()
                .newBuilder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(createRetryInterceptor())
                .addInterceptor(new DeviceInterceptor(MyApplication.getInstance()))
                .build();
    }

    private static Interceptor createRetryInterceptor() {
        AppVersionCallback callbackRaw = new AppVersionHandler();
        Interceptor interceptor = (Interceptor) chain -> {
            Response response = chain.proceed(buildRequest(chain));

            if (callbackRaw != null) {
                // 502, 503 and 504 go to onServerError and 401 goes to onSessionExpired; neither
                // case is retried.
                if (response.code() == 502 || response.code() == 503 || response.code() == 504) {
                    callbackRaw.onServerError();
                } else if (response.code() == 401) {
                    callbackRaw.onSessionExpired();
                } else {
                    // A non-empty X-APP-STATE value goes upper-cased to onVersionStatus, and no
                    // retry follows.
                    String tries = response.header("X-APP-STATE");
                    if (tries == null || TextUtils.isEmpty(tries)) {
                        // retry unsuccessful responses up to three times
                        int n = 0;
                        // Example: a 404 without the state header leads to at most three more
                        // attempts, each closing the previous response. The final response is
                        // returned whatever its status.
                        while (response != null && !response.isSuccessful() && n < 3) {
                            try {
                                response.close();
                                response = chain.proceed(buildRequest(chain));
                                System.out.println("okhttp: <-- 200 retry " + buildRequest(chain).url());
                            } catch (Exception e) {
                                // A retry that throws is logged with the last response and still
                                // counts as one of the three.
                                callbackRaw.logRequestResponse(buildRequest(chain), response);
                            }
                            n++;
                        }
                    } else {
                        callbackRaw.onVersionStatus(tries.toUpperCase());
                    }

                }
            }
            return response;
        };
        return interceptor;
    }

    static Request buildRequest(Interceptor.Chain chain) {
        Request request = addCommonHeaders(chain);
        return request;
    }

    /**
     * Builds the same headers as ApiClient except X-USER-DEVICE-ID, appending them to those
     * already on the request.
     */
    private static Request addCommonHeaders(Interceptor.Chain chain) {
        String DEVICE_ID = PrefsUtil.getInstance(MyApplication.getInstance(), "Tortetec")
                .getString("CODE", "");
        return chain.request().newBuilder()
                .addHeader("token", session.getToken())
                .addHeader("X-APP-VERSION", "8.7.1")
                .addHeader("X-APP-PLATFORM", "android_installer")
                .addHeader("X-USER-TYPE", "INSTALLER")
                .addHeader("X-APP-CODE", String.valueOf(237))
                .addHeader("X-USER-IMEI", session.getImei())
                .addHeader("DEVICE-ID", ApiUrls.encodeDeviceId(DEVICE_ID))
                .addHeader("CACHE_CONTROL", "no-cache")
                .addHeader("service", "hulk")
                .addHeader("locale", "en")
                .addHeader("user_code", session.getCode())
                .addHeader("X-DEVICE_ID", getAndroidId()).build();
    }

    /**
     * Reads the device's Settings.Secure.ANDROID_ID for the X-DEVICE_ID header on every attempt.
     */
    @SuppressLint("HardwareIds")
    private static String getAndroidId() {
        return Settings.Secure.getString(MyApplication.getInstance().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
