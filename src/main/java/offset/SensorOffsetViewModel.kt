/*
 * Loads and saves sensor offset data for a vehicle draft and publishes the outcome through
 * LiveData. fetchOffsetData and saveOffsetData both set loading to true, launch on the main
 * dispatcher with a shared exception handler, and call the repository. They then publish either
 * data or a message, and clear loading. The repository is built on first access. updateFromDraft
 * adds a value read from the draft response to the base handling.
 */
package offset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SaveOffsetDataRequest
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorOffSetDataMain
import com.dorlevex.feature.selbeViaFulfilment.sensorOffSet.model.SensorOffSetDataRoot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.selbevia.SelbeViaApiService
import app.installer.IoDispatchers
import app.network.ApiClient
import orderdraft.OrderDraftReader
import repository.FuelSensorOffsetRepository
import repository.OffsetRepository
import selbevia.viewmodel.BaseVehicleActivity

class SensorOffsetViewModel : BaseVehicleActivity() {

    /**
     * Nothing is created from the shared Retrofit client until a fetch or save first reads
     * repository.
     */
    private val repositoryLazy = lazy {
        FuelSensorOffsetRepository(
            ApiClient.getRetrofit().create(SelbeViaApiService::class.java)
        )
    }

    private val loadingLazy = lazy { MutableLiveData<Boolean>() }
    private val loadingLiveData: MutableLiveData<Boolean> get() = _loading
    private val rootLazy = lazy { MutableLiveData<SensorOffSetDataRoot?>() }
    /**
     * Initialising this at construction forces rootLazy, so rootLazy must stay declared above;
     * otherwise the getter reads an uninitialised field.
     */
    val offsetRoot: LiveData<SensorOffSetDataRoot?> = rootLiveData
    private val rootLiveData: MutableLiveData<SensorOffSetDataRoot?> get() = rootLazy.value
    private val successLazy = lazy { MutableLiveData<Boolean?>() }
    /**
     * The same ordering rule applies: successLazy must stay declared above this line.
     */
    val saveSuccess: LiveData<Boolean?> = successLiveData
    private val successLiveData: MutableLiveData<Boolean?> get() = successLazy.value
    private var sensorOffsetList: List<SensorOffSetDataMain>? = null
    /**
     * Starts true and changes only through setFirstLoad.
     */
    private var isFirstLoad = true
    fun getSensorOffsetList(): List<SensorOffSetDataMain>? {
        return sensorOffsetList
    }

    fun setSensorOffsetList(list: List<SensorOffSetDataMain>?) {
        sensorOffsetList = list
    }

    fun isFirstLoad(): Boolean {
        return isFirstLoad
    }

    fun setFirstLoad(firstLoad: Boolean) {
        isFirstLoad = firstLoad
    }

    private var draftSummary: String? = null
    fun getDraftSummary(): String? {
        return draftSummary
    }
    private val messageLazy = lazy { MutableLiveData<String?>() }
    private val messageLiveData: MutableLiveData<String> get() = _message
    override fun updateFromDraft(response: OrderDraftResponseData?) {
        super.updateFromDraft(response)

        // Runs after the base update, so draftSummary tracks the latest draft and may become null.
        draftSummary = OrderDraftReader.getMappedMacId(response)
    }
    fun fetchOffsetData() {
        // LiveData.value may only be set on the main thread, so callers must invoke this from
        // there.
        loadingLiveData.value = true

        // Running on Main lets the block set LiveData directly. If the repository call throws, the
        // handler receives it and the lines after the call are skipped.
        viewModelScope.launch(
            Dispatchers.Main.plus(
                IoDispatchers.exceptionHandler
            )
        ) {
            val response = repository.fetchOffsetRoot(draftId, vehicleNumber)

            // A null success flag counts as failure, and a null response posts a null error.
            if (response != null && response.success == true) {
                rootLiveData.value = response.data
            } else {
                getErrorMutable().value = response?.message
            }
            loadingLiveData.value = false
        }
    }

    fun saveOffsetData(request: SaveOffsetDataRequest) {
        loadingLiveData.value = true

        viewModelScope.launch(
            Dispatchers.Main.plus(
                IoDispatchers.exceptionHandler
            )
        ) {
            val response = repository.saveOffset(request)

            // Only true ever reaches saveSuccess, because null or false falls to the else branch.
            if (response != null && response.isSuccess == true) {
                successLiveData.value = response.isSuccess
            } else {
                messageLiveData.value = response?.message
            }

            loadingLiveData.value = false
        }
    }

    /**
     * Java callers see getOffsetRepository instead of the default getter name.
     */
    @get:JvmName("getOffsetRepository")
    val repository: OffsetRepository
        get() = repositoryLazy.value

}
