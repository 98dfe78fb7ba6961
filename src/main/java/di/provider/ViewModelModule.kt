/*
 * Supplies the InstallerApi service and activity-scoped view models for a BaseViewModelActivity.
 * Each provide method wraps a constructor call in ViewModelProviderFactory and requests the class
 * from ViewModelProviders for the activity. ViewModelProvider consults the factory only when the
 * activity's store holds no instance of that class. A second call on the same activity therefore
 * returns the stored view model and ignores the new arguments.
 */
package di.provider

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProviders
import analytics.Tracker
import app.base.BaseViewModelActivity
import app.network.InstallerApi
import app.network.retrofit.RetrofitProviderHolder
import app.resource.DetailViewModel
import app.resource.FormViewModel
import app.resource.ResourceUrlViewModel
import app.resource2.ViewModelProviderFactory
import retrofit2.Retrofit
import io.reactivex.disposables.CompositeDisposable

class ViewModelModule(
    private val activity: BaseViewModelActivity<*, *>
) {



    /**
     * Retrofit builds an implementation of InstallerApi from its annotations, and returns a new
     * proxy on each call.
     */
    fun provideApiService(retrofit: Retrofit): InstallerApi = retrofit.create(InstallerApi::class.java)

    /**
     * Once a ResourceUrlViewModel exists for this activity, later calls return it without running
     * the factory lambda.
     */
    fun provideListViewModel(
        schedulerProvider: Tracker,
        compositeDisposable: CompositeDisposable,
        retrofit: InstallerApi,
        sharedPreferences: SharedPreferences,
        networkErrorHandler: RetrofitProviderHolder,
    ): ResourceUrlViewModel {
        return ViewModelProviders.of(
             activity,
            ViewModelProviderFactory(ResourceUrlViewModel::class){
                ResourceUrlViewModel(

                )
            }
        ).get(ResourceUrlViewModel::class.java)
    }

    /**
     * Same scoping as the list view model: the DetailViewModel is constructed only on the first
     * request for this activity.
     */
    fun provideDetailViewModel(
        schedulerProvider: Tracker,
        compositeDisposable: CompositeDisposable,
        retrofit: InstallerApi,
        sharedPreferences: SharedPreferences,
        networkErrorHandler: RetrofitProviderHolder
    ): DetailViewModel {
        return ViewModelProviders.of(
            activity,
            ViewModelProviderFactory(DetailViewModel::class){
                DetailViewModel(

                )
            }
        ).get(DetailViewModel::class.java)
    }


    fun provideFormViewModel(
        schedulerProvider: Tracker,
        compositeDisposable: CompositeDisposable,
        retrofit: InstallerApi,
        sharedPreferences: SharedPreferences,
        networkErrorHandler: RetrofitProviderHolder
    ): FormViewModel {
        return ViewModelProviders.of(
            activity,
            ViewModelProviderFactory(FormViewModel::class){
                // The arguments go in constructor order, which differs from this method's
                // parameter order: tracker, disposables, error handler, API, then preferences.
                FormViewModel(
                    schedulerProvider,
                    compositeDisposable,
                    networkErrorHandler,
                    retrofit,
                    sharedPreferences

                )
            }
        ).get(FormViewModel::class.java)
    }

}
