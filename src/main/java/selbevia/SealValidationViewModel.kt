/*
 * Runs a seal-photo and sensor-stability check for an order, publishing UI state through LiveData
 * that screens observe. updateFromDraft fills the vehicle number, label, seal code and saved photo
 * key from draft data, and a non-null photo key is passed to requestDocument. showValidationDialog
 * lets the user confirm or retake the photo, while requestSealValidation and applySensorData call
 * each other to poll peripheral data until it is stable or the retry limit is reached. The retry
 * count and the photo and loading flags are plain fields shared by these paths.
 */
package selbevia

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.calibration.CalibrationAnalytics
import app.selbevia.SelbeViaRepository
import app.imageupload.BaseViewModel
import app.installer.IoDispatchers
import app.logging.AppConstants
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.selbeViaFulfilment.model.PeripheralData
import com.dorlevex.feature.selbeViaFulfilment.ocr.model.SealValidationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.seal.SealStatus
import privorix.PrivoRixDialogController
import orderdraft.OrderDraftReader
import orderdraft.OrderDraftWriter

class SealValidationViewModel(
    private val repo: SelbeViaRepository,
) : BaseViewModel(repo) {
    private val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    private val statusLive by lazy { MutableLiveData<SealStatus>() }
    private val messageLive by lazy { MutableLiveData<String>() }
    private val enabledLive by lazy { MutableLiveData<Boolean>() }
    /**
     * Wait between polls. With maxRetries 40 and a start count of 0, the first request runs at
     * once and 39 more each follow a 3 s wait, so about 117 s pass before FAILED.
     */
    private val timeoutMillis by lazy { 3_000L }
    private val maxRetries by lazy { 40 }

    val statusData: LiveData<SealStatus> = statusLive
    val loadingData: LiveData<Boolean> = loadingLiveData
    val messageData: LiveData<String> = messageLive
    val enabledData: LiveData<Boolean> = enabledLive
    /** The gallery picker's trigger, which the sensor check screen observes. */
    val openImagePicker: LiveData<Boolean> = MutableLiveData()

    private var sealPhotoTaken: Boolean = false
    private var sealLoading: Boolean = false
    private var retryCount: Int = 0
    private var imageUrl: String? = null
    private var sealCode: String? = null

    fun getRetryCount() = retryCount

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    fun getImageKey() = imageUrl

    fun getSealCode() = sealCode

    fun setImageUrl(url: String?) {
        imageUrl = url
        // A null key skips the request, but loading is still posted as true.
        url?.let { requestDocument(url) }
        loadingLiveData.postValue(true)
    }

    fun setLoading(loading: Boolean) {
        this.sealLoading = loading
        // Posts the argument, so observers of loadingData see the same state.
        loadingLiveData.postValue(loading)
    }

    fun setSealPhotoTaken(taken: Boolean) {
        sealPhotoTaken = taken
    }

    fun isSealPhotoTaken() = sealPhotoTaken

    fun isLoading() = sealLoading

    fun showValidationDialog(owner: LifecycleOwner, fragmentManager: FragmentManager, context: Context, docCode: String, imageUrl: String?) {
        val data =
            SealValidationRequest(
                orderId,
                vehicleNumber,
                docCode,
                "preCalibration",
            )
        val controller =
            PrivoRixDialogController(
                viewModelScope,
                repo,
                fragmentManager,
                owner,
                data,
                context,
                true,
            )
        // A null key falls back to AppConstants.sensorSealImageUrl.
        controller.showImageConfirmation(imageUrl ?: AppConstants.sensorSealImageUrl) { accepted ->
            if (!accepted) {
                CalibrationAnalytics.clickInstalledImageRetake(vehicleNumber.orEmpty())
                sealPhotoTaken = false
                // Clears the stored key so the photo can be retaken; this also posts loading as
                // true.
                setImageUrl(null)
            } else {
                CalibrationAnalytics.clickInstalledImageConfirm(vehicleNumber.orEmpty())
                // Confirmation only enables the next step; it does not start polling.
                enabledLive.postValue(true)
            }
        }
    }

    // Polls the sensor state, waiting between attempts after the first one.
    fun requestSealValidation() {
        viewModelScope.launch(Dispatchers.IO + IoDispatchers.exceptionHandler) {
            if (retryCount != 0) delay(timeoutMillis)
            // Without a vehicle number the coroutine ends before counting an attempt or posting
            // any state.
            val imeiNonNull = vehicleNumber ?: return@launch
            val customNonNull = getCustomLabel()

            // Counted before the request, so a request that throws still uses up an attempt.
            retryCount += 1
            val response = getRepositoryInstance().getPeripheralData(imeiNonNull, customNonNull, true)
            if (response.success == true) {
                applySensorData(response.data)
            } else {
                // An unsuccessful response posts its message and ends polling, because nothing
                // schedules another call.
                messageLive.postValue(response.message)
            }
        }
    }

    private fun applySensorData(data: PeripheralData?) {
        setLoading(false)
        // Null data matches neither branch, so only loading is cleared and no status is posted.
        if (data?.isStable == false) {
            // Compared after the increment in requestSealValidation, so the count here includes
            // the request just answered.
            if (retryCount < maxRetries) {
                statusLive.postValue(SealStatus.LOADING)
                requestSealValidation()
            } else {
                statusLive.postValue(SealStatus.FAILED)
            }
        } else if (data?.isStable == true) {
            setLoading(true)

            // The passed flag is written to the draft in the background, and SUCCESS is posted
            // right after.
            runOnIo {
                val info = mapOf(AppConstants.isSensorCheckPassed to true.toString())
                OrderDraftWriter.submitAppInfo(info)
            }
            _loading.postValue(false)
            statusLive.postValue(SealStatus.SUCCESS)
        }
    }

    override fun updateFromDraft(model: OrderDraftResponseData?) {
        super.updateFromDraft(model)
        OrderDraftReader.getVehicleIdFromDetails(model).let { vehicleNumber = it }
        OrderDraftReader.getDeviceImei(model).let { ownerName = it }
        OrderDraftReader.getPeripheralType(model).let { setCustomLabel(it) }
        val code = OrderDraftReader.getMappedMacId(model)
        sealCode = code
        // A missing value, or any text other than exactly "true" or "false", counts as not passed.
        val flag = (OrderDraftReader.getSensorCheckPassed(model)?.toBooleanStrictOrNull() ?: false)
        setLoading(flag)
        setImageUrl(OrderDraftReader.getPreCalibrationDocCode(model))

        // Derived from the stored key, so a draft that holds a photo key restores the photo-taken
        // state.
        sealPhotoTaken = imageUrl != null
    }
}
