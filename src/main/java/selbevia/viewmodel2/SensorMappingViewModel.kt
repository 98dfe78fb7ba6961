/*
 * Holds the state of a screen that links a fuel sensor's MAC id to a vehicle. MAC text arrives
 * from a saved order draft, manual entry, a scanner or a BLE scan, and every path ends in
 * selectMacAddress. The draft, typed and BLE paths also run the match against scanned addresses,
 * and draft and typed ids go through validateMac, which posts validity, status text and connection
 * state as LiveData. mapSensor sends the current macAddress with the draft and vehicle data to the
 * repository on Dispatchers.IO, and handleMappingResponse turns the reply into saved key values, a
 * sheet title and bottom sheet data. unitId must be set, from the draft or a mapping reply, before
 * validateMac can report a connection.
 */
package selbevia.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.selbevia.SelbeViaRepository
import app.installer.IoDispatchers
import app.logging.AppConstants
import orderdraft.OrderDraftReader
import orderdraft.OrderDraftWriter
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.selbeViaFulfilment.sensormapping.model.ConfigurableBottomSheetData
import com.dorlevex.feature.selbeViaFulfilment.sensormapping.model.PeripherialDeviceMappingResponseData
import selbevia.viewmodel.BaseVehicleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared ViewModel for mapping a fuel sensor to a vehicle by its MAC id.
 *
 * Tracks the entered or scanned MAC id, validates it, matches it against scanned
 * devices and sends the mapping request to the repository.
 */
abstract class SensorMappingViewModel(
    private val mRepository: SelbeViaRepository
) : BaseVehicleActivity() {

    // ── Core state ────────────────────────────────────────────────────────────

    /** Current MAC id, always stored in upper case. */
    var macAddress: String = ""
        set(value) {
            // Every write, including those from selectMacAddress and a scanned-device match, is
            // stored upper case, e.g. "aa:bb" becomes "AA:BB", while selectedMac keeps the raw
            // casing.
            field = value.uppercase()
        }

    /**
     * Last text chosen by any input path, kept as given; onDeviceAddressScanned replays it against
     * the address set, so a typed id can match once its device is discovered later.
     */
    private var selectedMac: String = ""

    /**
     * The HashSet drops duplicate reports of the same address, and matching against it is exact
     * and case sensitive.
     */
    private val macAddresses = HashSet<String>()

    private val _isMacValid = MutableLiveData<Boolean>()
    val isMacValid: LiveData<Boolean> = _isMacValid

    private val _macText = MutableLiveData<String>()
    val macText: LiveData<String> = _macText

    private val _statusMessage = MutableLiveData<String>()
    val statusMessage: LiveData<String> = _statusMessage

    private val _isButtonEnabled = MutableLiveData<Boolean>()
    val isButtonEnabled: LiveData<Boolean> = _isButtonEnabled

    /**
     * Posted true when the MAC starts with unitId or a mapping succeeds, and false on failed
     * matches, error or warning replies, cancel or an empty draft id.
     */
    private val _isConnected = MutableLiveData<Boolean>()
    val isConnected: LiveData<Boolean> = _isConnected

    /**
     * mapSensor posts false on every outcome; only onCancel posts true.
     */
    private val _finishActivity = MutableLiveData<Boolean>()
    val finishActivity: LiveData<Boolean> = _finishActivity

    // ── Derived state ─────────────────────────────────────────────────────────

    var title: String = ""
        /**
         * Set only by handleMappingResponse, to the success, error or warning sheet constant, just
         * before the matching sheet data is posted.
         */
        private set

    var unitId: String = ""
        /**
         * Reference id that checkMacMatch compares entered text against; while it is blank no
         * match can succeed.
         */
        private set

    private val _sensorOneSheetData = MutableLiveData<ConfigurableBottomSheetData>()
    val sensorOneSheetData: LiveData<ConfigurableBottomSheetData> = _sensorOneSheetData

    // ────────────────────────────────────────────────────────────────────────
    // Order draft
    // ────────────────────────────────────────────────────────────────────────

    override fun updateFromDraft(data: OrderDraftResponseData?) {
        super.updateFromDraft(data)
        // The draft id first runs through the manual-entry path so validity and status are posted;
        // the connection state that path posts is then overwritten below.
        onMacIdEntered(OrderDraftReader.getMappedMacId(data).orEmpty())
        val appInfo = OrderDraftReader.getMappedMacId(data)

        if (!appInfo.isNullOrBlank()) {
            // unitId becomes the draft id itself, so a later validateMac on the same id matches by
            // prefix, e.g. a draft id "AA:BB" gives unitId "AA:BB" and connection true.
            unitId = OrderDraftReader.getMappedMacId(data).orEmpty()
            selectMacAddress(unitId)
            _macText.postValue(unitId)
            setConnectionSuccess()
        } else {
            // A null or blank draft id leaves unitId unchanged.
            setConnectionFailure()
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Mapping request
    // ────────────────────────────────────────────────────────────────────────
    fun mapSensor() {
        viewModelScope.launch(Dispatchers.IO + IoDispatchers.exceptionHandler) {
            // Falls back to OrderDraftWriter.vehicleId when the base vehicleNumber is null.
            val vehicleNumber = vehicleNumber ?: OrderDraftWriter.vehicleId
            try {
                val draftId = draftId.orEmpty()
                val macId = macAddress
                val ownerName = ownerName.orEmpty()
                // The fuel BLE flag is sent as isOffline and ownerName as imeiNo.
                val isBleEnabled = isFuelBleEnabled()

                val wrapper = mRepository.mapPeripheralDevice(
                    vehicleId = vehicleNumber,
                    orderId = draftId,
                    unitId = macId,
                    imeiNo = ownerName,
                    isOffline = isBleEnabled,
                )

                // success must be exactly true; null or false counts as failure.
                if (wrapper.success == true) {
                    _finishActivity.postValue(false)
                    handleMappingResponse(wrapper.data)
                } else {
                    getErrorMutable().postValue(wrapper.message)
                    _finishActivity.postValue(false)
                }
            } catch (e: Exception) {
                // Any exception re-runs validateMac on the current macAddress, so validity and
                // connection state are posted again.
                _finishActivity.postValue(false)
                validateMac(macAddress)
            }
        }
    }

    /**
     * Validates a MAC id: it must not be blank or the text "null" and must have at least
     * [getMinMacLength] characters.
     */
    private fun checkMacValid(value: String): Boolean {
        if (value == "null") return false
        if (value.isBlank()) return false
        // getMinMacLength returns 12, so "AABBCCDDEEFF" passes and the 11-character "AABBCCDDEEF"
        // fails.
        return value.length >= getMinMacLength()
    }

    /**
     * Called with the MAC id read by the scanner.
     */
    fun onMacScanned(afterScanningMacId: String) {
        selectMacAddress(afterScanningMacId)
        showScannedMac(afterScanningMacId)
        // Validity is posted false after any scan; revalidateMac or a typed entry posts the real
        // result.
        _isMacValid.postValue(false)
    }

    /**
     * Called when the BLE scan discovers a device address.
     */
    fun onDeviceAddressScanned(deviceHardwareAddress: String) {
        macAddresses.add(deviceHardwareAddress)
        // If "AA:BB" was typed before its device appeared, this call now finds it in the set and
        // clears the status text.
        onMacTextChanged(selectedMac)
    }

    fun revalidateMac() {
        validateMac(macAddress)
    }

    /**
     * Called when the user types a MAC address manually.
     */
    fun onMacIdEntered(macId: String) {
        validateMac(macId)
        onMacTextChanged(macId)
    }

    private fun validateMac(mac: String) {
        _isMacValid.postValue(checkMacValid(mac))
        // Connection state depends on unitId, not on the validity just posted.
        checkMacMatch(unitId, mac)
    }

    private fun showScannedMac(text: String) {
        // A blank scan is not shown, and checkEmptyStatus on it only clears the status text.
        if (text.isNotBlank()) {
            macAddress = text
            _macText.postValue(text)
        } else {
            checkEmptyStatus(text)
        }
    }

    private fun handleMappingResponse(data: PeripherialDeviceMappingResponseData?) {
        // peripheralType is saved only when present and non-blank.
        data?.peripheralType?.let { peripheralType ->
            if (peripheralType.isNotBlank()) {
                saveKeyValues(
                    mapOf(AppConstants.peripheralType to peripheralType)
                )
            }
        }
        data?.unitId?.let { mappedUnitId ->
            if (mappedUnitId.isNotBlank()) {
                unitId = mappedUnitId
                // Saved in colon form, e.g. "AABBCCDDEEFF" as "AA:BB:CC:DD:EE:FF", while unitId
                // keeps the reply's raw form.
                saveKeyValues(
                    mapOf(AppConstants.mappedMacId to mappedUnitId.toMacAddress())
                )
            }
        }
        val isError = !data?.errorMessage.isNullOrBlank()
        val isWarning = !data?.warningMessage.isNullOrBlank()
        // Success needs both messages empty; when both are present, the error sheet wins over the
        // warning.
        if (!isError && !isWarning) {
            title = AppConstants.selbeViaSheetSuccess
            _sensorOneSheetData.postValue(
                createBottomSheetData(
                    errorMessage = "Fuel Sensor connected !",
                    description = "Mapping was successful"
                )
            )
            setConnectionSuccess()
        } else {
            setConnectionFailure()
            if (isError) {
                title = AppConstants.selbeViaSheetError
                _sensorOneSheetData.postValue(
                    createBottomSheetData(
                        errorMessage = data?.errorMessage.orEmpty(),
                        description = data?.description.orEmpty(),
                        rightCtaText = data?.rightCtaText.orEmpty(),
                        leftCtaText = data?.leftCtaText.orEmpty(),
                        continueNext = data?.isContinueNext ?: false
                    )
                )
            } else if (isWarning) {
                title = AppConstants.selbeViaSheetWarning
                _sensorOneSheetData.postValue(
                    createBottomSheetData(
                        errorMessage = data?.warningMessage.orEmpty(),
                        description = data?.description.orEmpty(),
                        rightCtaText = data?.rightCtaText.orEmpty(),
                        leftCtaText = data?.leftCtaText.orEmpty(),
                        continueNext = data?.isContinueNext ?: false
                    )
                )
            }
        }
    }

    open fun onCancel() {
        setConnectionFailure()
        // true tells the screen to close.
        _finishActivity.postValue(true)
    }

    private fun setConnectionFailure() {
        _isConnected.postValue(false)
    }

    private fun setConnectionSuccess() {
        _isConnected.postValue(true)
    }

    /**
     * Selects [text] as the MAC id and updates the status depending on whether it
     * matches one of the scanned device addresses.
     */
    private fun onMacTextChanged(text: String) {
        selectMacAddress(text)

        val matchedMac = macAddresses.firstOrNull { scannedMac ->
            scannedMac == text
        }

        if (matchedMac != null) {
            // The scanned address replaces macAddress, upper-cased by the setter, and any status
            // text is cleared.
            macAddress = matchedMac
            _statusMessage.postValue("")
        } else {
            // Unmatched text is checked for length, and empty text is also marked invalid.
            checkEmptyStatus(text)
            handleEmptyMac(text)
        }
    }

    /**
     * Sets [selectedMac] and [macAddress] to [text].
     */
    private fun selectMacAddress(text: String) {
        selectedMac = text
        macAddress = text
    }

    private fun handleEmptyMac(text: String) {
        if (text.isEmpty()) _isMacValid.postValue(false)
        checkEmptyStatus(text)
    }

    private fun checkEmptyStatus(text: String) {
        // getMaxNameLength is 17, so an 18-character entry posts "No Device Found" and validity
        // false, while 17 or fewer clears the status.
        if (text.length > getMaxNameLength()) {
            _statusMessage.postValue("No Device Found")
            _isMacValid.postValue(false)
        } else {
            _statusMessage.postValue("")
        }
    }

    private fun checkMacMatch(macId: String, text: String) {
        // With unitId "AABB", text "aabbcc" connects because the prefix test ignores case, and a
        // blank unitId always posts failure.
        if (macId.isNotBlank() && text.startsWith(macId, ignoreCase = true) && isValidPairing()) {
            setConnectionSuccess()
        } else {
            setConnectionFailure()
        }
    }

    private fun isValidPairing(): Boolean = true

    /** Inserts ':' after every two characters, e.g. "AABBCC" becomes "AA:BB:CC". */
    private fun String.toMacAddress(): String =
        this.chunked(2).joinToString(":")

    /**
     * Parameters default to null, so the success sheet carries no CTA texts and a null
     * continueNext.
     */
    private fun createBottomSheetData(
        errorMessage: String? = null,
        description: String? = null,
        rightCtaText: String? = null,
        leftCtaText: String? = null,
        continueNext: Boolean? = null
    ): ConfigurableBottomSheetData {
        val data = ConfigurableBottomSheetData()
        data.errorMessage = errorMessage
        data.description = description
        data.rightCtaText = rightCtaText
        data.leftCtaText = leftCtaText
        data.isContinueNext = continueNext
        return data
    }

    companion object {
        /**
         * The JvmName getters keep these properties from clashing on the JVM with the companion
         * functions named getMinMacLength and getMaxNameLength.
         */
        @get:JvmName("minMacLengthValue") private val minMacLength: Int by lazy { 17 }
        @get:JvmName("maxMacLengthValue") private val maxMacLength: Int by lazy { 12 }

        /**
         * Returns 12, read by checkMacValid as the minimum length; getMaxNameLength below returns
         * 17, the limit used by checkEmptyStatus.
         */
        fun getMinMacLength(): Int = maxMacLength

        fun getMaxNameLength(): Int = minMacLength
    }
}
