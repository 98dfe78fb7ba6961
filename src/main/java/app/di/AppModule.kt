package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTrackerImpl
import app.network.retrofit.RetrofitProvider
import app.network.retrofit.RetrofitProviderHolder
import app.rx.CompositeDisposable
import retrofit2.Retrofit

/**
 * Each provide call builds a new instance except the context getters, which return the application
 * passed in.
 */
class AppModule(private val application: Application, private val baseUrl: String, private val prefName: String) {

  fun getApplication():Application{
    return application
  }

  fun provideContext(): Context {
    return application
  }

  fun provideSharedPreferences(): SharedPreferences {
    // MODE_PRIVATE keeps the preferences file readable only by this app's user ID.
    return application.getSharedPreferences(prefName, Context.MODE_PRIVATE)
  }

  fun provideRetrofit(): Retrofit {
    // Every call creates a fresh Retrofit pointed at the module's baseUrl.
    return RetrofitProvider.createRetrofit(baseUrl)
  }

  fun provideCompositeDisposable(): CompositeDisposable {
    return CompositeDisposable()
  }

  fun provideRetrofitProviderHolder(): RetrofitProviderHolder {
    return RetrofitProviderHolder()
  }

  fun provideAnalyticsTracker(): AnalyticsTracker {
    return AnalyticsTrackerImpl()
  }
}
