/*
 * Runs a screen where the user photographs a document, uploads it, has a seal validated and then
 * confirms and submits a fulfilment. All state lives in the injected view model, and the fragment
 * reacts to its LiveData. A docUrl emission opens the camera, the camera result uploads the image,
 * and a successful upload requests the document by docCode. The image URL then binds the upload
 * widget and triggers seal validation. Continue opens a two-button confirm sheet whose right
 * button submits, and success shows a sheet whose done action returns home.
 */
package pritador

import obdaTia.FuelFulfilmentBottomSheet
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.analytics.calibration.CalibrationAnalytics
import app.base.BaseBindingFragment
import app.databinding.UploadProgressBinding
import app.di2.DaggerSensorMembersComponent
import app.di2.SelbeViaFragmentModule
import app.sensor.helper.CalibrationHelper
import app.sensor.helper.TankCapacityHelper
import app.sensorcheck.UploadImageController
import com.dorlevex.R
import com.dorlevex.common.camera.SquareCameraActivity
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import safeclick.setSafeClickListener
import selbevia.bottomsheet.ConfigurableTwoCtaBottomSheet
import fulfilment.FulfilmentViewModel
import kotlin.jvm.JvmStatic

class PritaDorFragment : BaseBindingFragment<UploadProgressBinding, FulfilmentViewModel>() {

    /**
     * Built lazily from binding.uploadImage on first use, so it must not be touched before the
     * binding exists.
     */
    private val uploadImageController by lazy {
        UploadImageController(binding.uploadImage)
    }
    /**
     * Fetched once and reused for every Continue tap, so later shows and dismissals act on the
     * same sheet instance.
     */
    private val bottomSheetView by lazy {
        CalibrationHelper.getCompleteIdValue
    }

    // Uploads the image returned by the camera screen
    private var registerCameraResult: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing or empty image_url extra skips the upload without any feedback.
            if (data != null && data.hasExtra("image_url") &&
                !TextUtils.isEmpty(data.getStringExtra("image_url"))
            ) {
                // The target is the current docUrl value's docUrl, which is null if docUrl has not
                // emitted yet.
                viewModel.uploadImage(
                    context,
                    data.getStringExtra("image_url"), viewModel
                        .docUrl.value?.docUrl
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.post_calibration_layout

    override fun initViews() {
        viewModel.draft.observe(this) { viewModel.updateFromDraft(it) }
        // Only true resets the shown document and rebinds the callbacks so the user can upload
        // again; false or null does nothing.
        viewModel.getInvalidCodeState().observe(this) {
            if (it == true) {
                uploadImageController.clearDocumentInfo()
                uploadImageController.bindCallbacks(
                    { onUploadClick() },
                    { url -> onImageSuccessFulLoad(url) },
                    { onImageCrossClick() }
                )
            }
        }
        // Only true enables Continue; false never hides it, because hiding comes from busy state,
        // the cross click or the submit button.
        viewModel.verifiedState.observe(this) { verified ->
            if (verified == true) {
                setContinueVisibility(true)
            }
        }
        // Every non-null docUrl launches the camera; if the fragment has no context, the launch is
        // skipped.
        viewModel.docUrl.observe(this) {
            if (it != null) {
                context?.let { context ->
                    registerCameraResult.launch(
                        SquareCameraActivity.Builder()
                            .setMessage(getString(R.string.fuel_camera_msg))
                            .build(context)
                    )
                }
            }
        }
        // Requires a result that is neither null nor false, plus a non-null docUrl value and
        // docCode; any null in that chain stops the request.
        viewModel.getUploadResult().observe(this) {
            if (it != null && it != false) {
                val data = viewModel.docUrl.value
                if (data != null) {
                    val docCode = data.docCode
                    if (docCode != null) {
                        viewModel.requestDocument(docCode)
                    }
                }
            }
        }
        viewModel.getImageUrl().observe(this) {
            if (it != null) {
                uploadImageController.bindCallbacks(
                    { onUploadClick() }, { imgUrl ->
                    onImageSuccessFulLoad(imgUrl)
                }
                ) { onImageCrossClick() }
                uploadImageController.setDocumentInfo(it.docUrl, it.docCode)
                // Validation runs once until onImageCrossClick clears the validated flag.
                if (!viewModel.isSealValidated()) {
                    val code = it.docCode
                    val context = context
                    if (code != null && context != null) {
                        viewModel.validateSeal(this, childFragmentManager, context, code, it.docUrl)
                    }
                }
            }
        }
        viewModel.getSuccessResult().observe(this) {
            // Registered before the sheet is shown so its result is caught; each success replaces
            // the earlier listener for this key.
            childFragmentManager.setFragmentResultListener(FuelFulfilmentBottomSheet.resultKey, this) { _, bundle ->
                if (bundle.getBoolean(FuelFulfilmentBottomSheet.doneClickKey, false)) {
                    (activity as? SelbeViaFulfilmentActivity)?.let { activity ->
                        activity.selbeViaController.finishToHome()
                    }
                }
            }
            successDialog = FuelFulfilmentBottomSheet.newInstance(it)
            successDialog?.show(childFragmentManager, CalibrationHelper.getCompleteCalibrationTag)
        }
        // Any busy emission hides Continue, whatever its value.
        viewModel.getBusyState().observe(this) {
            setContinueVisibility(false)
        }
    }

    override fun initData(view: View) {
        binding.mbContinue.setSafeClickListener {
            // orEmpty keeps a null orderId from reaching analytics.
            CalibrationAnalytics.clickCompleteCalibration(viewModel.orderId.orEmpty())
            // Listeners are registered on every tap, each replacing the one set earlier under the
            // same key.
            registerFragmentListeners()
            bottomSheetView.show(childFragmentManager, CalibrationHelper.getCompleteCalibrationTag)
        }
        viewModel.loadDraft()
    }

    /**
     * Enabled state and group visibility change together; for example, false gives a disabled,
     * GONE button.
     */
    private fun setContinueVisibility(show: Boolean) {
        binding.mbContinue.isEnabled = show
        binding.groupContinueBtn.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    private fun refreshContinueState() {
        // Continue shows only while a non-empty doc code exists, so clearing it in
        // onImageCrossClick hides the button.
        setContinueVisibility(!viewModel.getDocCode().isNullOrEmpty())
    }

    private fun onImageSuccessFulLoad(url: String) {}

    private fun onImageCrossClick() {
        // Resetting the flag makes the next loaded image go through seal validation again.
        viewModel.setSealValidated(false)
        viewModel.setDocCode(null)
        refreshContinueState()
    }

    private fun onUploadClick() {
        // The camera is opened by the docUrl observer, not here.
        viewModel.requestPreSignedUrl()
    }

    private fun registerFragmentListeners() {
        childFragmentManager.setFragmentResultListener(
            ConfigurableTwoCtaBottomSheet.leftCtaClickKeyValue, this
        ) { _, bundle ->
            if (bundle.getString(ConfigurableTwoCtaBottomSheet.idKeyValue)
                == CalibrationHelper.getCompleteIdKey) {
                TankCapacityHelper.dismissSheet(bottomSheetView)
            }
        }
        childFragmentManager.setFragmentResultListener(
            ConfigurableTwoCtaBottomSheet.rightCtaClickKeyValue, this
        ) { _, bundle ->
            if (bundle.getString(ConfigurableTwoCtaBottomSheet.idKeyValue)
                == CalibrationHelper.getCompleteIdKey) {
                // Disabled before submitting, so it cannot be tapped again while the submit runs.
                setContinueVisibility(false)
                viewModel.submitFulfilment()
            }
        }
    }

    /**
     * Holds the most recently shown success sheet.
     */
    private var successDialog: FuelFulfilmentBottomSheet? = null

    override fun getVariableId(): Int =
        21

    override fun preInit() {
        // Injects this fragment's dependencies through a Dagger component whose module wraps the
        // fragment.
        DaggerSensorMembersComponent.builder()
            .selbeViaFragmentModule(SelbeViaFragmentModule(this)).build().inject(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(): PritaDorFragment {
            return PritaDorFragment()
        }

        val fragmentTag: String by lazy { "post_calibration_fragment_tag" }
    }
}
