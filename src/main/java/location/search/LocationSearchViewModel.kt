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
    /**
     * The LiveData is obtained once when the view model is created and reused for all queries.
     */
    private var locationLiveData: LiveData<Resource<LocationListResponse>> = repository.getPlaceResults()
    private val locations = ArrayList<LocationSearchModel>()
}
