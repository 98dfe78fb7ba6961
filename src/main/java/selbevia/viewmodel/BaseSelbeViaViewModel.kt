/*
 * Base view model for the fulfilment screens. It holds the current order, draft and vehicle state
 * and publishes loading, draft, progress, sensor-data and message values as LiveData. Saves go
 * through OrderDraftWriter and then reload the draft with OrderDraftReader. loadOrder clears the
 * writer and the vehicle before reloading. Sensor static data comes from SelbeViaSessionCache when
 * it is present; otherwise it is fetched from the repository and cached on success. Every
 * asynchronous step goes through runOnIo.
 */
package selbevia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.selbeViaFulfilment.imageupload.model.SelbeViaStaticResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.installer.IoDispatchers
import app.selbevia.SelbeViaApiService
import app.selbevia.SelbeViaRepository
import app.selbevia.SelbeViaRepositoryImpl
import qc.BaseViewModel
import orderdraft.OrderDraftReader
import orderdraft.OrderDraftWriter
import app.mirefen.SelbeViaSessionCache
import app.network.ApiClient

abstract class BaseSelbeViaViewModel : BaseViewModel() {
    /**
     * Built on first use from the shared Retrofit client and reached through getRepository, which
     * subclasses may override.
     */
    private val repositoryLazy: SelbeViaRepository by lazy {
        SelbeViaRepositoryImpl(
            ApiClient.getRetrofit().create(SelbeViaApiService::class.java),
        )
    }
    /**
     * updateFromDraft sets both orderId and draftId from OrderDraftReader.orderId, so after it
     * runs they hold the same value.
     */
    var orderId: String? = null
    var draftId: String? = null
    protected val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _draft = MutableLiveData<OrderDraftResponseData?>()
    val draft: LiveData<OrderDraftResponseData?> = _draft
    protected val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress
    protected val _sensorData = MutableLiveData<SelbeViaStaticResponseData?>()
    val sensorData: LiveData<SelbeViaStaticResponseData?> = _sensorData
    /**
     * message reads this property during construction, so the lazy value is created as soon as the
     * object is built.
     */
    protected val _message by lazy { MutableLiveData<String>() }
    val message: LiveData<String> = _message

    /**
     * A null field makes reads return OrderDraftWriter.vehicleId instead, but an empty string is
     * returned as it is and does not fall back.
     */
    var vehicleNumber: String? = null
        get() = field ?: OrderDraftWriter.vehicleId
    var ownerName: String? = null
    /**
     * Written only by fetchOrderDraft, from the loaded draft.
     */
    var vehicleType: String? = null
        private set

    fun hasVehicleNumber(): Boolean = !vehicleNumber.isNullOrBlank()

    fun runOnIo(block: suspend () -> Unit) {
        // Blocks run on the main dispatcher with the reporting handler, so they may set LiveData.value.
        viewModelScope.launch(Dispatchers.Main + IoDispatchers.exceptionHandler) {
            block()
        }
    }

    /**
     * The reload runs in the same coroutine after the write returns, so draft observers receive
     * the saved values.
     */
    fun saveKeyValues(keyValues: Map<String, String>) {
        runOnIo {
            OrderDraftWriter.submitAppInfo(
                appInfo = keyValues,
            )
            loadDraft()
        }
    }

    fun saveVehicleDetails(
        enableAC: String? = null,
        enableAux: String? = null,
        enableFuel: String? = null,

        petrolTankId: String? = null,
        petrolTankFuelCapacity: String? = null,

        diesel1TankId: String? = null,
        diesel1TankFuelCapacity: String? = null,

        diesel2TankId: String? = null,
        diesel2TankFuelCapacity: String? = null,
        onSaved: (() -> Unit)? = null,
    ) {
        // If the writer call throws, onSaved and the reload are both skipped and the exception
        // goes to the coroutine's handler.
        runOnIo {
            OrderDraftWriter.submitVehicleDetails(
                vehicleNumber = enableAC,
                vehicleId = enableAux,
                vehicleType = enableFuel,
                truckType = petrolTankId,
                vehicleTyre = petrolTankFuelCapacity,

                vehicleSize = diesel1TankId,
                tonne = diesel1TankFuelCapacity,
                orderId = diesel2TankId,
                deviceImei = diesel2TankFuelCapacity,
            )
            onSaved?.invoke()
            loadDraft()
        }
    }

    private suspend fun fetchOrderDraft() {
        // Keep UI in a loading state while the draft is fetched and its state applied
        try {
            _loading.value = true
            val orderDraft = OrderDraftReader.fetchDraft()
            // ownerName is overwritten even when the draft has no vehicle details.
            ownerName = OrderDraftReader.getDeviceImei(orderDraft)
            // A null draft and a draft without vehicleDetails both publish null, the same value a
            // failed fetch publishes.
            if (orderDraft?.vehicleDetails != null) {
                vehicleNumber = OrderDraftReader.getVehicleIdFromDetails(orderDraft)
                vehicleType = OrderDraftReader.getVehicleNumber(orderDraft)
                _draft.value = (orderDraft)
            } else {
                _loading.value = false
                _draft.value = null
            }
            _loading.value = (false)
        } catch (e: Exception) {
            // Reset state on failure
            _loading.value = (false)
            _draft.value = null
        }
    }

    /**
     * The nullable return lets an override supply no repository, in which case loadSensorDetails
     * does nothing.
     */
    open fun getRepository(): SelbeViaRepository? {
        return repositoryLazy
    }

    /**
     * Each call launches its own coroutine, and whichever fetch finishes last sets _draft.
     */
    fun loadDraft() {
        runOnIo {
            fetchOrderDraft()
        }
    }

    fun loadOrder(orderId: String) {
        OrderDraftReader.orderId = orderId
        // The draft is asked by the order alone, and the previous order's vehicle is forgotten:
        // vehicleNumber neither keeps it nor falls back to the writer's id.
        OrderDraftReader.vehicleId = ""
        OrderDraftWriter.clear()
        vehicleNumber = null
        loadDraft()
    }

    /**
     * Values the draft does not yield are kept. For example, a draft with no vehicle id leaves
     * vehicleNumber unchanged.
     */
    open fun updateFromDraft(draft: OrderDraftResponseData?) {
        vehicleNumber = OrderDraftReader.getVehicleIdFromDetails(draft) ?: vehicleNumber
        ownerName = OrderDraftReader.getDeviceImei(draft) ?: ownerName
        draftId = (OrderDraftReader.orderId)
        orderId = OrderDraftReader.orderId
    }

    /**
     * The session cache is checked before periperalType is used, so a cached response is returned
     * whatever type is passed.
     */
    fun loadSensorDetails(periperalType: String) {
        runOnIo {
            try {
                // This return happens before _progress is set, so progress stays at its earlier
                // value.
                val repo = getRepository() ?: return@runOnIo
                // Keep view in a loading state during the API call
                _progress.value = true
                // If data is already cached for this session, use it
                SelbeViaSessionCache.getResponseData()?.let { cached ->
                    // Ensure LiveData is updated so observers receive the cached value
                    _sensorData.value = cached
                    _progress.value = false
                    return@runOnIo
                }
                val response = repo.getSelbeViaStaticData(periperalType)
                // On a null or unsuccessful response, sensorData keeps its previous value and
                // nothing is cached.
                if (response?.success == true) {
                    SelbeViaSessionCache.setResponseData(response.data)
                    _sensorData.value = response.data
                }
                _progress.value = false
            } catch (e: Exception) {
                // Reset loading state on failure
                _progress.value = false
            }
        }
    }
}
