/*
 * Dagger module for the fragment subcomponent: it creates SelbeViaApiService from ApiClient, wraps
 * it in SelbeViaRepositoryImpl, and hands that repository to several ViewModels. Each ViewModel is
 * fetched through ViewModelProvider with the fragment as owner, so the instance lives in the
 * fragment's store and survives repeated injection into the same fragment. No provider carries a
 * scope annotation, so every request builds a fresh service and repository.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.resource2.ViewModelProviderFactory
import app.selbevia.SelbeViaApiService
import app.selbevia.SelbeViaRepository
import app.selbevia.SelbeViaRepositoryImpl
import app.imageupload4.ImageUploadViewModel
import app.network.ApiClient
import appshell.TankCapacityViewModel
import dagger.Module
import dagger.Provides
import fulfilment.FulfilmentViewModel
import selbevia.SealValidationViewModel
import selbevia.viewmodel2.SensorPasswordViewModel
import offset.SensorOffsetViewModel

@Module
class SelbeViaFragmentModule(private val fragment: BaseBindingFragment<*, *>) {

    /**
     * A new service is created for each dependent binding rather than shared.
     */
    @Provides
    fun provideApiService(): SelbeViaApiService {
        return ApiClient.getClient().create(SelbeViaApiService::class.java)
    }

    @Provides
    fun provideRepository(apiService: SelbeViaApiService): SelbeViaRepository {
        return SelbeViaRepositoryImpl(apiService)
    }

    @Provides
    fun provideTankCapacityViewModel(repository: SelbeViaRepository): TankCapacityViewModel {
        // The factory only matters when the fragment's store holds no TankCapacityViewModel; an
        // existing instance keeps its original repository.
        return ViewModelProvider(fragment, ViewModelProviderFactory(TankCapacityViewModel::class) {
            TankCapacityViewModel(repository)
        }).get(TankCapacityViewModel::class.java)
    }

    @Provides
    fun provideSealValidationViewModel(repository: SelbeViaRepository): SealValidationViewModel {
        return ViewModelProvider(fragment, ViewModelProviderFactory(SealValidationViewModel::class) {
            SealValidationViewModel(repository)
        }).get(SealValidationViewModel::class.java)
    }

    @Provides
    fun provideImageUploadViewModel(repository: SelbeViaRepository): ImageUploadViewModel {
        return ViewModelProvider(fragment, ViewModelProviderFactory(ImageUploadViewModel::class) {
            ImageUploadViewModel(repository)
        }).get(ImageUploadViewModel::class.java)
    }

    @Provides
    fun provideSensorPasswordViewModel(repository: SelbeViaRepository): SensorPasswordViewModel {
        return ViewModelProvider(fragment, ViewModelProviderFactory(SensorPasswordViewModel::class) {
            SensorPasswordViewModel(repository)
        }).get(SensorPasswordViewModel::class.java)
    }

    @Provides
    fun provideSensorOffsetViewModel(repository: SelbeViaRepository): SensorOffsetViewModel {
        return ViewModelProvider(fragment, ViewModelProviderFactory(SensorOffsetViewModel::class) {
            // Unlike the other providers, SensorOffsetViewModel is constructed with no arguments.
            SensorOffsetViewModel()
        }).get(SensorOffsetViewModel::class.java)
    }

    @Provides
    fun provideFulfilmentViewModel(repository: SelbeViaRepository): FulfilmentViewModel {
        return ViewModelProvider(fragment, ViewModelProviderFactory(FulfilmentViewModel::class) {
            FulfilmentViewModel(repository)
        }).get(FulfilmentViewModel::class.java)
    }


}
