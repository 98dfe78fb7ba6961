package di

import android.app.Application
import android.content.SharedPreferences
import app.network.retrofit.RetrofitProviderHolder
import analytics.AnalyticsTracker
import retrofit2.Retrofit

/**
 * Exposes app-wide singletons. Several members are nullable, so callers must handle absence.
 */
interface AppComponent {
    fun setApplication(application: Application)

    val application: Application?

    fun getRetrofit(): Retrofit

    val sharedPreferences: SharedPreferences

    val analyticsTracker: AnalyticsTracker?

    val configRepository: ti.a_2?

    val sessionManager: RetrofitProviderHolder?
}
