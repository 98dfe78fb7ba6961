/*
 * Delegates every LocationSearchDataSource call to the remote source without caching or
 * transformation, mapping loadLocationByPlaceId onto locationViaPlaceId. The getters hand back the
 * remote source's own LiveData, so observers see results posted by any later load call.
 */
package locationsearch2

import androidx.lifecycle.LiveData
import app.resource2.Resource
import com.dorlevex.feature.location.locationSearch.model.LocationListResponse
import io.reactivex.disposables.CompositeDisposable

class LocationSearchRepository(private val mLocationSearchRemoteDataSource: LocationSearchRemoteDataSource) : LocationSearchDataSource {

    override fun loadLocationByPlaceId(compositeDisposable: CompositeDisposable, placeId: String?) {
        mLocationSearchRemoteDataSource.locationViaPlaceId(compositeDisposable, placeId)
    }

    override fun searchLocationList(compositeDisposable: CompositeDisposable, query: String?, flag: Boolean?) {
        mLocationSearchRemoteDataSource.searchLocationList(compositeDisposable, query, flag)
    }

    /**
     * Returns the same instance on every call, so observing it once is enough.
     */
    override fun getPlaceResults(): LiveData<Resource<LocationListResponse>> = mLocationSearchRemoteDataSource.placeResults

    override fun getSearchResults(): LiveData<Resource<LocationListResponse>> = mLocationSearchRemoteDataSource.searchResults
}
