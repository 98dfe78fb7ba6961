/*
 * Builds a new Retrofit instance on every call, backed by a fresh OkHttp client with 60-second
 * read and write timeouts and a logging interceptor that logs nothing. Gson converts bodies and
 * the RxJava2 adapter lets service methods return Rx types.
 */
package app.network.retrofit

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitProvider {
    /**
     * Creates a new Retrofit instance for the given base URL
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        val builder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(baseUrl)
        val okHttpClientBuilder = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // Level NONE keeps the interceptor in the chain but turns off its output.
        logging.level = HttpLoggingInterceptor.Level.NONE
        okHttpClientBuilder.addInterceptor(logging)
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
        return builder.client(okHttpClientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
