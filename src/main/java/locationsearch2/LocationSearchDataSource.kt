/*
 * Contract for location lookups: the two load methods start requests tied to the caller's
 * CompositeDisposable, and results arrive through the matching LiveData getters instead of return
 * values.
 */
package locationsearch2

import androidx.lifecycle.LiveData
import app.resource2.Resource
import com.dorlevex.feature.location.locationSearch.model.LocationListResponse
import io.reactivex.disposables.CompositeDisposable

interface LocationSearchDataSource {
    fun loadLocationByPlaceId(compositeDisposable: CompositeDisposable, placeId: String?)
    fun searchLocationList(compositeDisposable: CompositeDisposable, query: String?, flag: Boolean?)

    fun getPlaceResults(): LiveData<Resource<LocationListResponse>>
    fun getSearchResults(): LiveData<Resource<LocationListResponse>>
}
