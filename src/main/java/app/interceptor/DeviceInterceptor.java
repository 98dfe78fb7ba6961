// Written for the build: the clients' device interceptor; the device headers themselves are ApiClient's common headers.
package app.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DeviceInterceptor implements Interceptor {

    private final Context context;

    public DeviceInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
