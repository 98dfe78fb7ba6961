// Written for the build: what the clients' response interceptor reports (ApiClient, StagingApiClient).
package app.network;

import okhttp3.Request;
import okhttp3.Response;

public interface AppVersionCallback {

    /** 502, 503 or 504: the server is down for maintenance. */
    void onServerError();

    /** 401: the session's token is no longer accepted. */
    void onSessionExpired();

    /** The response carried the header X-APP-STATE (upper-cased value). */
    void onVersionStatus(String state);

    void logRequestResponse(Request request, Response response);
}
