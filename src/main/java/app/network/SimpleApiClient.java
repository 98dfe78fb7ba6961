/*
 * Provides a cached Retrofit for ApiUrls.getBaseUrl() with only a logging interceptor. No
 * converter or call adapter factories are registered.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.resource2.NetworkLogger;

public class SimpleApiClient {

    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {

        // A new OkHttpClient is built on every call, but it is used only when the check below
        // rebuilds Retrofit.
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(NetworkLogger.INSTANCE.createLoggingInterceptor())
                .build();

        if (retrofit == null || !retrofit.baseUrl().toString().equals(ApiUrls.getBaseUrl())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrls.getBaseUrl())
                    .client(httpClient)
                    .build();
        }
        return retrofit;
    }

}
