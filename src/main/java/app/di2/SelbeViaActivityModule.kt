/*
 * Dagger module that builds the activity-level chain from an API service through a repository to
 * SelbeViaFulfilmentViewModel, with the ViewModel owned by the activity passed in.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.selbevia.SelbeViaApiService
import app.selbevia.SelbeViaRepository
import app.selbevia.SelbeViaRepositoryImpl
import selbevia.viewmodel.SelbeViaFulfilmentViewModel
import app.network.ApiClient
import app.resource2.ViewModelProviderFactory
import dagger.Module
import dagger.Provides

@Module
class SelbeViaActivityModule(private val activity: BaseActivity<*,*>) {

    @Provides
    fun provideApiService(): SelbeViaApiService {
        return ApiClient.getClient().create(SelbeViaApiService::class.java)
    }

    @Provides
    fun provideRepository(apiService: SelbeViaApiService): SelbeViaRepository {
        return SelbeViaRepositoryImpl(apiService)
    }

    @Provides
    fun provideSelbeViaViewModel(repository: SelbeViaRepository): SelbeViaFulfilmentViewModel {
        // ViewModelProvider keeps the ViewModel in the activity's store, so the factory is only
        // consulted when no instance exists yet; an existing instance keeps the repository it was
        // first built with.
        return ViewModelProvider(activity, ViewModelProviderFactory(SelbeViaFulfilmentViewModel::class) {
            SelbeViaFulfilmentViewModel(repository)
        }).get(SelbeViaFulfilmentViewModel::class.java)
    }
}
