/*
 * Lets the user search for a place and returns the picked place's name, state and coordinates to
 * the calling activity. Each edit is pushed into a PublishSubject; after a 500 ms pause the view
 * model is asked to search. Results observed on locations fill both the adapter and the view
 * model's location list. A pick from the dropdown or the list is looked up through findLocation
 * and selected by id. The entry then observed on locationLiveData ends the screen with RESULT_OK.
 * Back or the searchIcon view ends it with RESULT_CANCELED.
 */
package com.dorlevex.feature.location.locationSearch.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.snackbar.Snackbar
import com.dorlevex.R
import com.dorlevex.feature.location.locationSearch.model.LocationListResponse
import app.databinding.SearchListBaseBinding
import locationsearch.LocationSearchAdapter
import app.location.Location
import app.location.LocationSearchModel
import location.search.LocationSearchViewModel
import app.resource2.Resource
import app.installer.AppUtils
import app.installer.DimensionUtils
import com.tortetec.wedroidlibbase.CallUtils
import utils.CommonUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class LocationSearchActivity : AppCompatActivity(),
    LocationSearchAdapter.ItemClickListener {
    private lateinit var binding: SearchListBaseBinding
    private lateinit var viewModel: LocationSearchViewModel
    /**
     * Created once; updateAdapter replaces its items and attaches it again on every response.
     */
    private var adapter = LocationSearchAdapter()
    private lateinit var placesClient: PlacesClient
    /**
     * Receives every text change; only the debounced chain built in setupListeners reacts to it.
     */
    private val searchSubject = PublishSubject.create<String>()
    private var disposables = CompositeDisposable()
    /**
     * Sent back as placeName. It is set only when a pick resolves through findLocation, so it
     * stays empty if locationLiveData delivers before any pick.
     */
    private var selectedPlaceName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.location_search_activity)
        viewModel = ViewModelProvider(this).get(LocationSearchViewModel::class.java)
        bindLayout()
        init()
        setupListeners()
        observeViewModel()
    }

    private fun bindLayout() {
        binding.lifecycleOwner = this
        binding.executePendingBindings()
    }

    private val SEARCH_REQUEST_CODE = 123

    private fun init() {
        binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this@LocationSearchActivity, R.drawable.ic_search_black
            ), null, null, null
        )
        binding.searchInput.setCompoundDrawablePadding(DimensionUtils.dipToPxInt(this@LocationSearchActivity, 4))
        val drawable = binding.searchInput.background
        // The input's background must be a GradientDrawable for this cast; the call styles it with
        // the given colors and sizes.
        CommonUtils.styleBackground(
            this@LocationSearchActivity, drawable as GradientDrawable,
            R.color.white,
            R.color.white, 4, 2
        )

        // Initialize the SDK
        if (!Places.isInitialized()) {
            Places.initialize(
                this@LocationSearchActivity,
                CommonUtils.getPlacesApiKey()
            )
        }

        // Create a new PlacesClient instance
        placesClient = Places.createClient(this@LocationSearchActivity)

        // Request focus on the view and open keyboard
        binding.searchInput.requestFocus()
        AppUtils.showKeyboard(this@LocationSearchActivity, binding.searchInput)
    }

    private fun setupListeners() {
        binding.searchInput.setThreshold(0)

        // The dropdown item's text is the lookup key. If findLocation returns null, the pick is
        // ignored.
        binding.searchInput.setOnItemClickListener { parent, view, position, id ->
            if (parent == null) return@setOnItemClickListener
            val selectedValue = parent.getItemAtPosition(position).toString()
            val location = viewModel.findLocation(selectedValue)
            location?.let { selectedPlaceName = selectedValue; viewModel.selectLocation(it.id) }
        }

        // Add text changed listener to the search input
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                // Every edit is pushed, clearing included; throttling happens downstream.
                searchSubject.onNext(query)
            }
        })

        // Debounce the search subject and call searchLocations
        disposables.add(
            searchSubject.debounce(
                500,
                TimeUnit.MILLISECONDS
            )
                .distinctUntilChanged()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe {
                    // The search reads the input's current text rather than the emitted value.
                    viewModel.searchLocations(
                        binding.searchInput.text.toString(),
                        true
                    )
                })
        // Set click listener for the submit button
        binding.searchIcon.setOnClickListener { v: View? -> onBackPressed() }
    }

    private fun observeViewModel() {
        viewModel.locations.observe(
            this,
            Observer(::handleLocationResponse)
        )
        // Only the first entry of the response list is used. If the response, the list or that
        // entry's location is missing, nothing happens and the screen stays open.
        viewModel.locationLiveData.observe(this) { locationResponseResource ->
            val locationResponse = locationResponseResource?.data
            handleSelectedPlace(locationResponse?.data?.list?.firstOrNull())
        }
    }

    private fun handleLocationResponse(locationResponse: Resource<LocationListResponse>?) {
        // Statuses other than SUCCESS and ERROR are ignored. isSuccess must be exactly true; null
        // counts as failure and shows nothing.
        if (locationResponse?.status == Resource.Status.SUCCESS) {
            locationResponse.data?.let { response ->
                if (response.isSuccess == true) {
                    try {
                        // Exceptions while building the list are logged instead of crashing,
                        // including the one thrown by the !! in populateSuggestions when the data
                        // list is missing.
                        populateSuggestions(response)
                    } catch (e: Exception) {
                        CallUtils.logException(e)
                    }
                }
            }
        } else if (locationResponse?.status == Resource.Status.ERROR) {
            showError("Some error occurred")
        }
    }

    private fun populateSuggestions(response: LocationListResponse) {
        val suggestions = ArrayList<LocationSearchModel>()
        // Cleared first so the view model's list holds only this response's entries, in step with
        // the adapter.
        viewModel.getLocationList().clear()
        response.data?.list!!.forEach { location ->
            location.address?.let {
                location.location?.point?.let { point ->
                    if (!point.coordinates.isNullOrEmpty()) {
                        point.coordinates?.size
                    }
                    viewModel.getLocationList().add(location)
                    suggestions.add(location)
                }
            }
        }
        updateAdapter(suggestions)
    }

    private fun handleSelectedPlace(searchModel: LocationSearchModel?) {
        searchModel?.location?.let {
            // selectedPlaceName is set by the list pick (onItemSelected) or the dropdown pick.
            returnPlaceResult(
                selectedPlaceName,
                it,
                searchModel,
                Intent()
            )
        }
    }

    /**
     * Each response sets the layout manager and adapter again, re-initializes the row listener and
     * redraws every row.
     */
    private fun updateAdapter(suggestions: ArrayList<LocationSearchModel>?) {
        try {
            suggestions?.let { adapter.updateItems(it) }
            binding.resultsList.layoutManager = LinearLayoutManager(this@LocationSearchActivity)
            binding.resultsList.adapter = adapter
            adapter.initialize(this@LocationSearchActivity, this@LocationSearchActivity)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            CallUtils.logException(e)
        }
    }

    /**
     * Rows call back here. The row's address is the lookup key, and the found entry's address
     * becomes placeName.
     */
    override fun onItemSelected(item: LocationSearchModel) {
        item?.address?.let {
            viewModel.findLocation(it)?.apply {
                selectedPlaceName = address!! // Store the selected place name
                viewModel.selectLocation(id)
            }
        }
    }

    private fun returnPlaceResult(
        placeName: String,
        location: Location,
        searchModel: LocationSearchModel, intent: Intent
    ) {
        intent.putExtra("placeName", placeName)
        searchModel.state?.let { intent.putExtra("placeState", it) }
        // With no point, or empty coordinates, no result is set and the screen stays open.
        location.point?.let { point ->
            if (point.coordinates.isNullOrEmpty()) return
            point.coordinates?.let { coordinates ->
                intent.putExtra("latitude", coordinates[1])
                intent.putExtra("longitude", coordinates[0])
            }
            // These extras become LocationRejectActivity's bundleLocation.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun showError(message: String) {
        val snackbar: Snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            message, Snackbar.LENGTH_SHORT
        )
        snackbar.show()
    }

    /**
     * super is not called. The caller receives RESULT_CANCELED, which makes LocationRejectActivity
     * close as well.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the debounce subscription so no search is started after the screen is gone.
        disposables.clear()
    }
}
