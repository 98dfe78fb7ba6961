/*
 * Runs place-detail and autocomplete requests through InstallerApi and publishes each outcome as a
 * Resource on its own LiveData. Each call first posts loading, then subscribes on the io scheduler
 * and posts success from onNext or error from onError. Those callbacks also run on io, so every
 * update goes through postValue. Both streams live per instance, so observers see whatever the
 * last call posted, and disposing the caller's CompositeDisposable stops an in-flight request.
 */
package locationsearch2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.InstallerApi
import app.network.StagingApiClient
import app.resource2.ErrorCode
import app.resource2.Resource
import com.dorlevex.feature.location.locationSearch.model.LocationListResponse
import app.callback.CallbackObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

class LocationSearchRemoteDataSource {

    /**
     * Built once per instance from StagingApiClient's Retrofit, and shared by both request
     * methods.
     */
    private val apiService: InstallerApi = StagingApiClient.getRetrofit().create(InstallerApi::class.java)

    private val searchResultsData = MutableLiveData<Resource<LocationListResponse>>()
    /**
     * Read-only view of searchResultsData; the private setter stops outside code from swapping out
     * the instance that observers hold.
     */
    var searchResults: LiveData<Resource<LocationListResponse>> = searchResultsData
        private set

    private val placeResultData = MutableLiveData<Resource<LocationListResponse>>()
    var placeResults: LiveData<Resource<LocationListResponse>> = placeResultData
        private set


    fun locationViaPlaceId(compositeDisposable: CompositeDisposable, placeId: String?) {
        placeResultData.postValue(Resource.loading(null))

        val disposable = apiService.fetchPlaceDetail(placeId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(object : CallbackObserver<LocationListResponse>() {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        // A null message becomes the string "null" here; data is null and the code
                        // is always UNKNOWN.
                        placeResultData.postValue(Resource.error(e.message.toString(), null, ErrorCode.UNKNOWN))
                    }

                    override fun onNext(pumpListResponse: LocationListResponse) {
                        placeResultData.postValue(Resource.success(pumpListResponse))
                    }
                })
        // If this composite is cleared before a response arrives, the request is cancelled and the
        // LiveData stays at loading.
        compositeDisposable.add(disposable)

    }

    fun searchLocationList(compositeDisposable: CompositeDisposable, query: String?, flag: Boolean?) {
        searchResultsData.postValue(Resource.loading(null))

        val disposable = apiService.autocompleteLocation(query, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(object : CallbackObserver<LocationListResponse>() {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        searchResultsData.postValue(Resource.error(e.message.toString(), null, ErrorCode.UNKNOWN))
                    }

                    override fun onNext(pumpListResponse: LocationListResponse) {
                        searchResultsData.postValue(Resource.success(pumpListResponse))
                    }
                })
        compositeDisposable.add(disposable)
    }
}
