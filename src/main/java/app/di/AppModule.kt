/*
 * Supplies the app-wide objects built from the Application, base URL and preference file name
 * given at construction: context, shared preferences, a Retrofit client, a disposable container, a
 * provider holder and an analytics tracker. The module keeps no instances of its own, so each
 * provide call builds or looks up its object again.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import analytics.Tracker
import analytics.TrackerInstance
import com.dorlevex.R
import app.network.retrofit.RetrofitProvider
import app.network.retrofit.RetrofitProviderHolder
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Retrofit

class AppModule(private val application: Application, private val baseUrl: String, private val prefName: String) {

  fun getApplication():Application{
    return application
  }

  fun provideContext(): Context {
    return application
  }

  fun provideSharedPreferences(): SharedPreferences {
    // MODE_PRIVATE keeps the preference file named by prefName readable only by this app.
    return application.getSharedPreferences(prefName, Context.MODE_PRIVATE)
  }

  fun provideRetrofit(): Retrofit {
    return RetrofitProvider.createRetrofit(baseUrl)
  }

  fun provideCompositeDisposable(): CompositeDisposable {
    // Each call returns a new container, so callers that must share one have to keep the returned
    // instance.
    return CompositeDisposable()
  }

  fun provideRetrofitProviderHolder(): RetrofitProviderHolder {
    return RetrofitProviderHolder()
  }

  fun provideAnalyticsTracker(): Tracker {
    // The tracker is configured from the global_tracker XML resource.
    return TrackerInstance.getInstance(application).newTracker(R.xml.global_tracker)
  }
}
