/*
 * Runs a seal-validation screen. When an order draft arrives, the screen starts BLE advertising
 * with the seal code and starts a sensor check panel. The panel follows the view model's status
 * and message streams. The user then captures a seal photo with the camera or picks one from the
 * gallery. The photo is uploaded to a pre-signed URL, and a successful upload leads to a document
 * request. Continuing ends by starting the host activity's controller. Most UI decisions read
 * view-model state (isLoading, isSealPhotoTaken, getImageKey) rather than the values carried by
 * the observed streams.
 */
package app.sensorcheck

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.calibration.CalibrationAnalytics
import app.ble.BaseBleFragment
import app.databinding.LoadingButtonBinding
import app.di2.DaggerSensorMembersComponent
import app.di2.SelbeViaFragmentModule
import app.installer.Clock
import app.seal.SealStatus
import safeclick.setSafeClickListener
import com.dorlevex.R
import com.dorlevex.common.camera.SquareCameraActivity
import com.dorlevex.common.imagepicker.ImagePickerActivity
import com.dorlevex.feature.selbeViaFulfilment.SelbeViaFulfilmentActivity
import com.dorlevex.feature.selbeViaFulfilment.draft.OrderDraftResponseData
import com.dorlevex.feature.selbeViaFulfilment.model.PreSignedUrlData
import selbevia.SealValidationViewModel
import ui.feedback.ToastUtil

class SensorCheckPassFragment :
    BaseBleFragment<LoadingButtonBinding, SealValidationViewModel>() {

    private var startTime: Long? = null

    /**
     * The panel is built on first access. That happens in setupSensorCheckView or in the message
     * and status observers. The state listener logs a retry only on a FAILED to LOADING
     * transition.
     */
    private val sensorCheckViewLazy = lazy {
        SensorCheckPanel(binding.vsSensorCheck).apply {
            setStateListener { oldState, newState ->
                if (oldState == SealStatus.FAILED && newState == SealStatus.LOADING) {
                    CalibrationAnalytics.clickSensorTestingRetry(viewModel.vehicleNumber.orEmpty())
                }
            }
        }
    }
    private val uploadImageViewLazy = lazy { UploadImageController(binding.uploadImage) }
    private val sensorCheckView by sensorCheckViewLazy
    private val uploadImageView by uploadImageViewLazy

    /**
     * One launcher serves both the gallery picker and the square camera, so both results arrive in
     * onImagePicked. It is registered during construction, as the Activity Result API requires
     * registration before the fragment is started.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onImagePicked(result)
        }

    override fun getLayoutId(): Int = R.layout.fragment_sensor_check_pass_layout

    override fun getVariableId(): Int = 21

    private fun setContinueButtonEnabled(enabled: Boolean) {
        binding.mbContinue.isEnabled = enabled
        // Disabling also hides the whole continue group, not just the button.
        binding.groupContinueBtn.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The gallery picker (ImagePickerActivity) returns its path under "imgUrl".
            val intent = result.data?.apply { if (!hasExtra("image_url")) putExtra("image_url", getStringExtra("imgUrl")) }
            if (intent != null &&
                intent.hasExtra("image_url")
                && !TextUtils.isEmpty(intent.getStringExtra("image_url"))
            ) {
                // Marks the photo as not yet taken and records the current pre-signed doc code as
                // the image URL. It then uploads the local file to that pre-signed docUrl. If no
                // pre-signed URL has been requested, both values are null.
                viewModel.setSealPhotoTaken(false)
                viewModel.setImageUrl(viewModel.docUrl.value?.docCode)
                viewModel.uploadImage(
                    context,
                    intent.getStringExtra("image_url"),
                    viewModel.docUrl.value?.docUrl
                )
            }
        }
    }

    private fun setupSensorCheckView() {
        binding.progressBar.visibility = View.GONE
        // The start callback resets the retry count to 0 before requesting validation. The status
        // observer uses that count to compute progress.
        sensorCheckView.start(viewModel.getSealCode().orEmpty()) {
            sensorCheckView.setState(SealStatus.START_LOADING)
            viewModel.setRetryCount(0)
            viewModel.requestSealValidation()
        }

        uploadImageView.bindCallbacks(::onUploadClick, ::onImageSuccessFulLoad, ::onImageCrossClick)

        // This runs on every draft emission. When the view model already reports isLoading as
        // true, the panel jumps straight to SUCCESS and advertising stops.
        if (viewModel.isLoading() == true) {
            sensorCheckView.setState(SealStatus.SUCCESS)
            stopAdvertising()
        }
    }

    private fun completeFulfilment() {
        // The session start comes from initData and falls back to 0 if it was never set.
        CalibrationAnalytics.viewSensorTesting(
            viewModel.vehicleNumber.orEmpty(),
            startTime ?: 0L,
            Clock.currentTimeSeconds()
        )

        (activity as? SelbeViaFulfilmentActivity)?.selbeViaController?.start()
    }

    private fun onImageCrossClick() {
        CalibrationAnalytics.clickInstalledImageRetake(viewModel.vehicleNumber.orEmpty())
        viewModel.setSealPhotoTaken(false)
        viewModel.setImageUrl(null)
    }

    private fun onImageSuccessFulLoad(url: String) {
    }

    private fun onUploadClick() {
        viewModel.requestPreSignedUrl()
    }

    private fun setupContinueButton() {
        binding.mbContinue.setSafeClickListener {
            // The branches are checked in order. If the photo is taken and isLoading is true, the
            // flow completes. If no photo is taken but an image key exists, the validation dialog
            // opens; this branch does not check isLoading. Otherwise a toast asks for all inputs.
            when {
                viewModel.isLoading() == true
                        && viewModel.isSealPhotoTaken() ->
                    completeFulfilment()

                viewModel.isSealPhotoTaken().not()
                        && viewModel.getImageKey() != null ->
                    viewModel.showValidationDialog(
                        this,
                        childFragmentManager,
                        binding.mbContinue.context,
                        viewModel.getImageKey()!!,
                        viewModel.getImageUrl().value?.docUrl
                    )

                else -> {
                    ToastUtil.instance.showLong(
                        binding.root.context,
                        getString(R.string.plz_provide_all_inputs)
                    )
                }
            }
        }
    }

    private fun setUploadSectionVisible(visible: Boolean) {
        // The upload section and the button container are shown one at a time, never together.
        binding.buttonContainer.visibility = if (visible) View.GONE else View.VISIBLE
        binding.uploadImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateUi(toDeactivate: Boolean? = null) {
        // The first two branches give the same result. In the else branch, when isLoading is true
        // but no image key exists, the upload view is cleared and shown with continue disabled. In
        // every other case the upload section is hidden.
        when {
            viewModel.isLoading() == true
                    && viewModel.isSealPhotoTaken() -> {
                setUploadSectionVisible(true)
                setContinueButtonEnabled(true)
            }

            viewModel.isLoading() == true
                    && viewModel.getImageKey() != null
                    && viewModel.isSealPhotoTaken().not() -> {
                setUploadSectionVisible(true)
                setContinueButtonEnabled(true)
            }

            else -> {
                if (viewModel.isLoading() == true
                    && viewModel.getImageKey() == null
                ) {
                    uploadImageView.clearDocumentInfo()
                    setUploadSectionVisible(true)
                } else {
                    setUploadSectionVisible(false)
                }
                setContinueButtonEnabled(false)
            }
        }
    }

    override fun initViews() {
        viewModel.draft.observe(this) { draft: OrderDraftResponseData? ->
            viewModel.updateFromDraft(draft)
            beginAdvertising(viewModel.getSealCode())
            setupSensorCheckView()
        }
        // The emitted value is passed along, but updateUi reads its decisions from the view model.
        viewModel.loadingData.observe(this) { loading -> updateUi(loading) }
        viewModel.openImagePicker.observe(this) {
            context?.run {
                imagePickerLauncher.launch(
                    ImagePickerActivity.IntentBuilder().createIntent(this)
                )
            }
        }
        viewModel.messageData.observe(this) { msg ->
            sensorCheckView.setState(SealStatus.FAILED)
            sensorCheckView.updateResult(msg, true, true)
        }
        viewModel.statusData.observe(this) { state ->
            sensorCheckView.setState(state)
            if (state == SealStatus.LOADING) {
                // Progress is five points per retry; for example, 3 retries show 15.
                sensorCheckView.updateProgress(viewModel.getRetryCount() * 5)
            }

            if (state == SealStatus.SUCCESS) {
                stopAdvertising()
            }
        }
        // A non-null pre-signed URL opens the camera. The photo it returns is uploaded to that URL
        // through onImagePicked.
        viewModel.docUrl.observe(this) { url: PreSignedUrlData? ->
            if (url == null) return@observe
            context?.run {
                val msg = getString(R.string.fuel_camera_msg)
                imagePickerLauncher.launch(
                    SquareCameraActivity.Builder()
                        .setMessage(msg)
                        .build(this)
                )
            }
        }
        // After a successful upload, the stored image key is used to request the document. When
        // enabledData turns true, the flow completes.
        viewModel.getUploadResult().observe(this) { success ->
            if (success == true) {
                viewModel.getImageKey()?.let { objectKey ->
                    viewModel.requestDocument(objectKey)
                }
            }
        }
        viewModel.enabledData.observe(this) { hasDoc ->
            if (hasDoc == true) completeFulfilment()
        }
        viewModel.getImageUrl().observe(this) { url: PreSignedUrlData? ->
            if (url == null) return@observe
            // Each new image URL fills the upload view and re-evaluates the button state.
            uploadImageView.setDocumentInfo(url.docUrl, url.docCode)
            updateUi()
        }
    }

    override fun initData(view: View) {
        // Recorded in seconds and later reported by completeFulfilment.
        startTime = Clock.currentTimeSeconds()
        setupContinueButton()
        viewModel.loadDraft()
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * All three BLE hooks follow the same view-model flag.
     */
    override fun isAutoStartEnabled(): Boolean = viewModel.isFuelBleEnabled()

    override fun requiresBluetooth(): Boolean = viewModel.isFuelBleEnabled()

    override fun isAdvertisingActive(): Boolean = viewModel.isFuelBleEnabled()

    override fun preInit() {
        // Builds the DI component with a module bound to this fragment and injects into it.
        DaggerSensorMembersComponent
            .builder()
            .selbeViaFragmentModule(SelbeViaFragmentModule(this))
            .build()
            .inject(this)
    }

    companion object {
        val TAG by lazy { "sensor_check_pass_tag" }

        @JvmStatic
        fun newInstance(): SensorCheckPassFragment = SensorCheckPassFragment()
    }
}
