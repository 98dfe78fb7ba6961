/*
 * Runs one seal-image confirmation: it shows a bottom sheet, starts a validation request and steps
 * the sheet's loading display until a result arrives. The dialog, result callback, polling job and
 * acceptance flag are shared state between these paths. The request puts the outcome into the
 * sheet and cancels polling. When the user taps the sheet's action button, the stored callback
 * receives the last acceptance flag.
 */
package privorix

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.selbevia.SelbeViaRepository
import app.installer.IoDispatchers
import app.sensor.helper.TankCapacityHelper
import com.dorlevex.R
import com.dorlevex.feature.selbeViaFulfilment.ocr.model.ImageConfirmationBtData
import com.dorlevex.feature.selbeViaFulfilment.ocr.model.SealValidationRequest
import com.dorlevex.feature.selbeViaFulfilment.ocr.model.SealValidationResponse
import com.dorlevex.feature.selbeViaFulfilment.ocr.model.Titles
import com.dorlevex.feature.selbeViaFulfilment.ocr.model.ValidationStatusEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ocr.confirmation.ImageConfirmationBottomSheet
import ui.feedback.ToastUtil

class PrivoRixDialogController(
    private val scope: CoroutineScope?,
    private val api: SelbeViaRepository?,
    private val fragmentManager: FragmentManager,
    private val lifeCycleOwner: LifecycleOwner,
    private val request: SealValidationRequest,
    private val context: Context?,
    private val isImageNotRight : Boolean
) {
    /**
     * Cancelled by handleValidationResponse once validation data arrives, which stops the loading
     * steps.
     */
    private var pollJob: Job? = null

    private val pollDelayMillis: Long by lazy { 5_000L }

    private var dialog: ImageConfirmationBottomSheet? = null
    private var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Stays false until an ACCEPTED status arrives; this value is what the callback reports on the
     * action tap.
     */
    private var isAccepted = false


    /**
     * Null data returns before the cancel below, so polling keeps stepping until the sheet reports
     * complete.
     */
    private fun handleValidationResponse(response: SealValidationResponse?) {
        if (response == null) return
        when (response.validationStatus) {
            ValidationStatusEnum.ACCEPTED -> {
                isAccepted = true
                dialog?.showSuccess()
            }

            ValidationStatusEnum.REJECTED -> {
                isAccepted = false
                dialog?.showError(response.errorMessage)
            }

            else -> {
                isAccepted = false
            }
        }
        // Cancels after every non-null status, including unknown ones, so the sheet stops
        // advancing.
        pollJob?.cancel()
    }

    private fun registerResultListener() {
        // The listener is tied to lifeCycleOwner; a missing CTA key defaults to false, so that
        // result is ignored.
        fragmentManager.setFragmentResultListener(ImageConfirmationBottomSheet.getResultKeyString(), lifeCycleOwner) { _, bundle ->
            val cta = bundle.getBoolean(ImageConfirmationBottomSheet.getCtaKeyString(), false)
            if (cta) {
                TankCapacityHelper.dismissSheet(dialog)
                resultCallback?.invoke(isAccepted)
            }
        }
    }

    private fun readDelayMillis(): Long {
        return pollDelayMillis
    }

    private fun startPolling() {
        pollJob = scope?.launch(Dispatchers.IO) {
            // advance the sheet's loading step until the job is cancelled or the sheet completes
            while (pollJob?.isActive == true && dialog?.isComplete() == false) {
                // Sheet calls run on Main, while the delay between steps stays on the IO
                // dispatcher.
                withContext(Dispatchers.Main) {
                    dialog?.onLoadingStep()
                }

                delay(readDelayMillis())
            }
        }
    }

    private fun validateSeal(context: Context?) {
        scope?.launch(Dispatchers.IO + IoDispatchers.exceptionHandler) {
            val response = api?.validateSeal(request)
            withContext(Dispatchers.Main) {
                // Success must be exactly true; a null or false flag falls through to the toast.
                if (response != null && response.success == true) {
                    handleValidationResponse(response.data)
                } else {
                    // The generic text is used when either the response or its message is null.
                    ToastUtil.instance.showLong(context, response?.message ?: "Something went wrong")
                }
            }
        }
    }

    fun showImageConfirmation(
        imageUrl: String,
        callback: (Boolean) -> Unit
    ) {
        val titles = Titles(
            loadingTitle = context?.getString(R.string.confirming_image),
            successTitle = context?.getString(R.string.image_confirmed),
            failureTitle = if(isImageNotRight) context?.getString(R.string.image_not_right) else  context?.getString(R.string.can_not_read_seal_id)
        )
        val bottomSheet = ImageConfirmationBottomSheet.newInstance(
            ImageConfirmationBtData(
                imgUrl = imageUrl,
                maxValidationStep = 10,
                titles = titles
            )
        )

        // Stored before the listener, request and polling start, because they all read these
        // fields.
        dialog = bottomSheet
        resultCallback = callback

        TankCapacityHelper.dismissSheet(bottomSheet)
        registerResultListener()
        dialog?.show(fragmentManager, ImageConfirmationBottomSheet.getFragmentTagString())

        //call seal validation api everytime ui shwos
        validateSeal(context)

        // Runs alongside the request launched above; the first loading step is not held back by
        // the network call.
        startPolling()
    }
}
