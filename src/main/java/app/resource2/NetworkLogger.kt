/*
 * Builds an OkHttp logging interceptor set to level NONE, so it logs nothing.
 */
package app.resource2

import okhttp3.logging.HttpLoggingInterceptor

@Deprecated("Deprecated")
object NetworkLogger {
    fun createLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
}
