/*
 * Runs location search and place lookup through a repository backed by a remote data source,
 * passing the view model's disposables into each request. Results are observed through two
 * LiveData fields taken from the repository once at construction. locationList is a local list;
 * getLocationList hands out the mutable list itself.
 */
package location.search

import androidx.lifecycle.LiveData
import app.base.DisposableViewModel
import app.location.LocationSearchModel
import app.resource2.Resource
import com.dorlevex.feature.location.locationSearch.model.LocationListResponse
import locationsearch2.LocationSearchDataSource
import locationsearch2.LocationSearchRemoteDataSource
import locationsearch2.LocationSearchRepository

class LocationSearchViewModel : DisposableViewModel() {
    private val repository: LocationSearchDataSource = LocationSearchRepository(LocationSearchRemoteDataSource())
    var locationLiveData: LiveData<Resource<LocationListResponse>> = repository.getPlaceResults()
    val locations: LiveData<Resource<LocationListResponse>> = repository.getSearchResults()
    private val locationList = ArrayList<LocationSearchModel>()

    fun getLocationList() = locationList

    /**
     * Returns the first entry whose address matches exactly, or null.
     */
    fun findLocation(address: String) = locationList.firstOrNull { it.address == address }

    fun selectLocation(placeId: String?) = repository.loadLocationByPlaceId(disposables, placeId)

    fun searchLocations(query: String?, flag: Boolean?) = repository.searchLocationList(disposables, query, flag)
}
