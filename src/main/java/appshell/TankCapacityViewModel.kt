/*
 * Drives a tank calibration screen. It loads peripheral readings and calibration step sizes for
 * the current vehicle from SelbeViaRepository on the IO dispatcher, and exposes results, errors
 * and load progress through private and public LiveData pairs. Peripheral data is polled until the
 * response reports it stable, with a fixed delay between attempts and a cap on attempts, and each
 * outcome becomes a SealStatus on loadingState. Draft updates from the base class arrive in
 * updateFromDraft, which seeds some fields once and refreshes the calibration flags and readings
 * on every call. Setting tankSerialNumber or selectedSensorId starts background work as a side
 * effect.
 */
package appshell

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.imageupload.BaseViewModel
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.PortionSizeResponse
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.SensorReading
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.selbeViaFulfilment.model.PeripheralData
import com.dorlevex.feature.selbeViaFulfilment.model.PreSignedUrlData
import app.logging.AppConstants
import app.installer.CoroutineContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.selbevia.SelbeViaRepository
import app.seal.SealStatus
import status.FuelGuardStatus
import java.util.WeakHashMap
import orderdraft.OrderDraftReader
import orderdraft.OrderDraftWriter

class TankCapacityViewModel(private val repo: SelbeViaRepository) : BaseViewModel(repo) {
    
    var mappedMacId: String? = null
    private val _canSubmit = MutableLiveData<Boolean>()
    val canSubmit: LiveData<Boolean> = _canSubmit
    private val _portionSize = MutableLiveData<PortionSizeResponse>()
    val portionSize: LiveData<PortionSizeResponse> = _portionSize
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage
    private var preSignedUrlData: PreSignedUrlData? = null
    /**
     * Every assignment, including the one updateFromDraft makes on first load, writes the serial
     * number into the draft's app info on the IO helper; assigning null stores null and writes
     * nothing.
     */
    var tankSerialNumber: String? = null
        set(value) {
            field = value
            runOnIo {
                value?.let { serialNo ->
                    OrderDraftWriter.submitAppInfo(
                        mapOf(
                            AppConstants.tankSerialNumberKey() to serialNo,
                        ),
                    )
                }
            }
        }
    /**
     * A successful saveReading sets this to false, and every updateFromDraft overwrites it with
     * the inverse of the draft's calibration-edit flag, so whichever runs last decides its value.
     */
    var isSensorAttached = false

    /**
     * Assigning a non-null id immediately starts saveReading; assigning null only clears the
     * field.
     */
    var selectedSensorId: String? = null
        set(value) {
            field = value
            value?.let { id ->
                saveReading(id)
            }
        }

    // Retry logic
    private val maxRetries = 40
    /**
     * Counts requests started by fetchPeripheralData and is never reset in this class; a non-zero
     * value makes the next request wait retryDelayMillis first.
     */
    var retryCount = 0
    private val retryDelayMillis = 3000L
    private val _loadingState = MutableLiveData<SealStatus>()
    val loadingState: LiveData<SealStatus> = _loadingState
    var peripheralId: String? = null
    var tankLabel: String? = null

    // LiveData
    private val _peripheralData = MutableLiveData<PeripheralData?>()
    val peripheralData: LiveData<PeripheralData?> = _peripheralData

    private val _peripheralSaved = MutableLiveData<Boolean>()
    val peripheralSaved: LiveData<Boolean> = _peripheralSaved

    private val _peripheralError = MutableLiveData<String>()
    val peripheralError: LiveData<String> = _peripheralError

    private val _sensorReadings = MutableLiveData<List<SensorReading>?>()
    val sensorReadings: LiveData<List<SensorReading>?> = _sensorReadings

    private val _selbeViaApplicable = MutableLiveData<Boolean>()
    val selbeViaApplicable: LiveData<Boolean> = _selbeViaApplicable

    private val _calibrationRequired = MutableLiveData<Boolean?>()
    val calibrationRequired: LiveData<Boolean?> = _calibrationRequired

    /**
     * Nothing here sets this to true; it is cleared only after savePeripheral succeeds.
     */
    var isDraftPending = false
    /**
     * Gates the once-only seeding in updateFromDraft; the first call sets it to false for good.
     */
    private var isFirstLoad = true
    var isCalibrationEmpty = true
        private set

    /**
     * Null data does nothing, and a null isStable matches no branch, so loadingState keeps its
     * last value. With unstable data the first request has already raised retryCount to 1, and
     * each retry raises it again; after the 40th request the check 40 < 40 fails. That allows up
     * to 40 requests with 39 waits of 3 s (about 117 s) before FAILED is posted.
     */
    private fun handlePeripheralData(data: PeripheralData?) {
        when {

            data == null -> {
                return
            }

            data.isStable == false -> {
                if (retryCount < maxRetries) {
                    _loadingState.postValue(SealStatus.LOADING)
                    fetchPeripheralData()
                } else {
                    _loadingState.postValue(SealStatus.FAILED)
                }
            }

            data.isStable == true -> {
                _loadingState.postValue(SealStatus.SUCCESS)
            }
        }
    }

    fun getPreSignedUrlData(): PreSignedUrlData? {
        // This reads the upload URL the last requestPreSignedUrl answered (docUrl), not the
        // preSignedUrlData field set by setPreSignedUrlData, so the setter has no effect on what is
        // returned here or on docCode in request params.
        return docUrl.value
    }

    fun setPreSignedUrlData(data: PreSignedUrlData?) {
        preSignedUrlData = data
    }

    /**
     * A missing vehicleNumber ends the coroutine before retryCount is raised, so that attempt
     * isn't counted. handlePeripheralData runs before peripheralData is posted, so a follow-up
     * poll is launched first. A failed response posts FAILED and the message to the base error
     * LiveData, and nothing retries.
     */
    fun fetchPeripheralData() {
        viewModelScope.launch(Dispatchers.IO + CoroutineContextHolder.coroutineContext) {
            // Delay for retry
            if (retryCount != 0) delay(retryDelayMillis)

            val vehicleId = vehicleNumber ?: return@launch
            val peripheralType = getCustomLabel()
            retryCount++

            val response = repo.getPeripheralData(
                vehicleId,
                peripheralType, false
            )

            if (response.success == true) {
                handlePeripheralData(response.data)

                _peripheralData.postValue(response.data)
            } else {
                _loadingState.postValue(SealStatus.FAILED)
                getErrorMutable().postValue(response.message)
            }
        }
    }

    /**
     * Delegates to the base class's loadDraft; retryCount and the other polling state are left as
     * they are.
     */
    fun reload() {
        loadDraft()
    }

    /**
     * A null height skips the request. The call passes false as its last argument, where
     * saveReading passes true. On success its data replaces portionSize; a failure goes to both
     * errorMessage and the base error LiveData.
     */
    fun fetchPortionSize(heightMax: String?) {
        if (heightMax == null) return
        viewModelScope.launch(Dispatchers.IO + CoroutineContextHolder.coroutineContext) {

            val vehicleId = vehicleNumber ?: return@launch
            val peripheralType = getCustomLabel()

            val response = repo.getCalibrationStepSize(
                heightMax, peripheralType,
                orderId.orEmpty(), vehicleId, false
            )
            if (response.success == true) {
                _portionSize.postValue(response.data)
            } else {
                _errorMessage.postValue(response.message)
                getErrorMutable().postValue(response.message)
            }
        }
    }

    /**
     * Calls the same repository method as fetchPortionSize, with the sensor id in place of the
     * height and true as the last flag. The response data is discarded. Any result except success
     * == false, including null, clears isSensorAttached.
     */
    private fun saveReading(sensorId: String?) {
        sensorId?.let {
            viewModelScope.launch(Dispatchers.IO + CoroutineContextHolder.coroutineContext) {

                val vehicleId = vehicleNumber ?: return@launch
                val peripheralType = getCustomLabel()

                val response = repo.getCalibrationStepSize(
                    it, peripheralType,
                    orderId.orEmpty(), vehicleId, true
                )
                if (response.success == false) {
                    getErrorMutable().postValue(response.message)
                } else {
                    isSensorAttached = false
                }
            }
        }

    }

    /**
     * orderId falls back to an empty string, while vehicleId and docCode may be null; docCode is
     * null until an upload URL has been received.
     */
    private fun buildRequestParams(
        parameterValue: String,
        sensorValue: String,
        id: String?,
        delete: Boolean?,
        edited: Boolean,
    ): WeakHashMap<String, Any?> {
        return WeakHashMap<String, Any?>().apply {
            this["id"] = id
            this["sensorValue"] = sensorValue
            this["parameterValue"] = parameterValue
            this["peripheralType"] = getCustomLabel()
            this["orderId"] = orderId ?: ""
            this["vehicleId"] = vehicleNumber
            this["delete"] = delete
            this["docCode"] = getPreSignedUrlData()?.docCode
            this["edited"] = edited
        }
    }

    /**
     * On success this posts true to peripheralSaved and clears isDraftPending. A failure message
     * goes only to peripheralError and not to the base error LiveData, unlike the fetch methods.
     */
    fun savePeripheral(
        parameterValue: String,
        sensorValue: String,
        id: String? = null,
        delete: Boolean? = null,
        edited: Boolean = false,
    ) {
        viewModelScope.launch(Dispatchers.IO + CoroutineContextHolder.coroutineContext) {
            val params =
                buildRequestParams(parameterValue, sensorValue, id, delete, edited)

            val response = repo.saveCalibrationData(params as WeakHashMap<String, Any>)
            if (response.isSuccess == true) {
                _peripheralSaved.postValue(true)
                isDraftPending = false
            } else {
                _peripheralError.postValue(response.message)
            }
        }
    }

    /**
     * Submits the TANK_FILLING key to the draft's app info on the IO helper. Only the first-load
     * branch of updateFromDraft calls it, and only when the draft's latest screen is a different
     * one.
     */
    private fun clearDraft() {
        runOnIo {
            OrderDraftWriter.submitSingleAppInfo(FuelGuardStatus.TANK_FILLING.key)
        }
    }

    /**
     * The base update runs first. The readings, isCalibrationEmpty, isSensorAttached and the two
     * flag LiveData are refreshed on every call. A null draft leaves calibration marked empty and
     * posts a null readings list.
     */
    override fun updateFromDraft(data: OrderDraftResponseData?) {
        super.updateFromDraft(data)

        // Values that are taken from the draft only once
        if (isFirstLoad) {
            // Assigning through the setter writes the value straight back to the draft's app info.
            tankSerialNumber = OrderDraftReader.getAppInfo(data)?.get(AppConstants.tankSerialNumberKey())
            mappedMacId = OrderDraftReader.getMappedMacId(data)
            isFirstLoad = false

            val maxTankSize = OrderDraftReader.getFuelGuardMaxSize(data)
            val measureStep = OrderDraftReader.getPortionSize(data)
            // Seeds portionSize from the draft; any later fetchPortionSize result overwrites it.
            _portionSize.postValue(PortionSizeResponse(measureStep, maxTankSize))

            if (OrderDraftReader.getLatestScreenName(data) != FuelGuardStatus.TANK_FILLING.key) {
                clearDraft()
            }
        }
        val list = data?.mapOfTypeVsPeripheralDTO?.fuelGuard?.listOfCalibrationDataDTO

        isCalibrationEmpty = list.isNullOrEmpty()
        isSensorAttached = !OrderDraftReader.isCalibrationEditEnabled(data)

        _selbeViaApplicable.postValue(OrderDraftReader.isCalibrationCompleteAllowed(data))
        _calibrationRequired.postValue(OrderDraftReader.isTankCapacityEditEnabled(data))
        _sensorReadings.postValue(list)

    }


}
