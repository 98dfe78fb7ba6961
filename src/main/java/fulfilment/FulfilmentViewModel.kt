package fulfilment

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.selbevia.SelbeViaRepository
import app.imageupload.BaseViewModel
import app.installer.IoDispatchers
import app.logging.AppConstants
import com.tortetec.wedroidlibbase.api.ResponseDataWrapper
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.FulfilmentSuccessResponse
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.selbeViaFulfilment.ocr.model.SealValidationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privorix.PrivoRixDialogController
import orderdraft.OrderDraftReader
import java.util.WeakHashMap

/**
 * Holds the state of one fulfilment step: the scanned seal code, whether the seal was confirmed,
 * and the submit result. All LiveData are posted with postValue, so callers may set them from any
 * thread.
 */
class FulfilmentViewModel(private val repo: SelbeViaRepository) : BaseViewModel(repo) {
    private val invalidCodeState by lazy { MutableLiveData<Boolean>() }
    private val invalidCodeData: LiveData<Boolean> = invalidCodeState
    private val successResponse by lazy { MutableLiveData<FulfilmentSuccessResponse>() }
    private val successResult: LiveData<FulfilmentSuccessResponse> = successResponse
    private val busy by lazy { MutableLiveData<Boolean>() }
    private val busyState: LiveData<Boolean> = busy
    private val sealVerified by lazy { MutableLiveData<Boolean>() }
    val verifiedState: LiveData<Boolean> = sealVerified
    private var isSealValidated: Boolean = false
    private var docCode: String? = null

    fun setBusy(status: Boolean) {
        _loading.postValue(status)
    }


    fun setSealValidated(status: Boolean) {
        isSealValidated = status
    }

    fun isSealValidated(): Boolean {
        return isSealValidated
    }

    fun getBusyState(): LiveData<Boolean> {
        return busyState
    }

    fun getSuccessResult(): LiveData<FulfilmentSuccessResponse> {
        return successResult
    }

    fun getInvalidCodeState(): LiveData<Boolean> {
        return invalidCodeData
    }

    /**
     * A null code clears the stored code and posts true to the invalid-code state instead of
     * fetching its view URL. A non-null code requests the document's view URL (the image observers show).
     */
    fun setDocCode(docCode: String?) {
        this.docCode = docCode
        docCode?.let {
            requestDocument(it)
        } ?: invalidCodeState.postValue(true)
    }

    /**
     * Builds the confirmation request with the current order and vehicle ids and the
     * "pritaDor" stage. It falls back to the default seal image when imageUrl is null.
     */
    fun validateSeal(owner: LifecycleOwner, fragmentManager: FragmentManager, context: Context, docCode: String, imageUrl: String?) {
        PrivoRixDialogController(
            viewModelScope,
            repo,
            fragmentManager,
            owner,
            SealValidationRequest(orderId, vehicleNumber, docCode, "pritaDor"),
            context,
            false
        ).showImageConfirmation(imageUrl
            ?: AppConstants.sensorSealImageUrl) {
            // A rejected seal goes through setDocCode(null), so the invalid-code state fires. Only
            // an accepted seal posts to verifiedState.
            setSealValidated(it)
            if (!it)
                setDocCode(null)
            else
                sealVerified.postValue(true)
        }
    }

    /**
     * orderId falls back to an empty string, while vehicleId is passed as-is and may be null.
     */
    private fun buildRequestParams(): WeakHashMap<String, Any?> {
        val map = WeakHashMap<String, Any?>()
        map["orderId"] = orderId ?: ""
        map["vehicleId"] = vehicleNumber
        return map
    }

    override fun updateFromDraft(data: OrderDraftResponseData?) {
        super.updateFromDraft(data)
        vehicleNumber = OrderDraftReader.getVehicleIdFromDetails(data)
        ownerName = OrderDraftReader.getDeviceImei(data)
        setDocCode(OrderDraftReader.getPritaDorDocCode(data))
        isSealValidated = docCode != null
        sealVerified.postValue(isSealValidated)
    }

    fun getDocCode(): String? {
        return this.docCode
    }

    /**
     * Loading is turned off before the response is examined. The handler on the IO dispatcher
     * receives exceptions thrown by the call, so the success and error branches are skipped in
     * that case; loading is turned off first then too.
     */
    fun submitFulfilment() {
        setBusy(true)
        viewModelScope.launch(Dispatchers.IO + IoDispatchers.exceptionHandler) {
            // The unchecked cast assumes the repository returns a wrapper of
            // FulfilmentSuccessResponse. A different payload type fails only when data is used.
            val response = try {
                getRepositoryInstance().submitFulfilment(buildRequestParams()) as ResponseDataWrapper<FulfilmentSuccessResponse>
            } catch (e: Exception) {
                setBusy(false)
                throw e
            }
            setBusy(false)
            if (response.success == true) successResponse.postValue(response.data) else {
                busy.postValue(false)
                getErrorMutable().postValue(response.message)
            }
        }
    }
}
