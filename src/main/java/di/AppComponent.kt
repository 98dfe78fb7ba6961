/*
 * Declares the app-wide objects the dependency component exposes: the Application, set through
 * setApplication, plus Retrofit, SharedPreferences, a Tracker, a CompositeDisposable and a
 * RetrofitProviderHolder.
 */
package di

import android.app.Application
import android.content.SharedPreferences
import app.network.retrofit.RetrofitProviderHolder
import analytics.Tracker
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Retrofit

interface AppComponent {
    fun setApplication(application: Application)

    val application: Application?

    fun getRetrofit(): Retrofit

    val sharedPreferences: SharedPreferences

    val analyticsTracker: Tracker?

    val configRepository: CompositeDisposable?

    val sessionManager: RetrofitProviderHolder?
}
