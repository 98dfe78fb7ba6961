/*
 * Drives an image-upload question list. View-model LiveData fill the RecyclerView adapter, show or
 * hide the continue button and toggle the host's loader. A non-null pre-signed URL, or any
 * emission of the uploading state, opens the image picker. The picked file's path comes back
 * through the activity-result launcher and is uploaded to the pre-signed URL's document URL.
 * Adapter callbacks send row actions straight to the view model. The continue button logs an
 * analytics event with the session start time and signals the parent through a fragment result.
 */
package app.imageupload2

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import app.analytics.calibration.CalibrationAnalytics
import app.base.BaseBindingFragment
import app.databinding.RecyclerButtonBinding
import app.di2.SelbeViaFragmentModule
import app.di2.SensorMembersComponent
import app.imageupload3.ImageUploadListener
import app.imageupload4.ImageUploadViewModel
import app.installer.Clock
import app.installer.DimensionUtils
import com.dorlevex.R
import com.dorlevex.common.customView.SpacingItemDecoration
import com.dorlevex.common.imagepicker.ImagePickerActivity
import feature.imageupload.ImageUploadQuestionAdapter
import ui.base.BaseProgressActivity

class ImageUploadFragment :
    BaseBindingFragment<RecyclerButtonBinding, ImageUploadViewModel>() {

    companion object {
        /**
         * Key of the fragment result sent on continue. The bundle is empty, so listeners only
         * learn that the button was pressed.
         */
        val continueClickTag: String by lazy { "ON_CONTINUE_CLICK" }
        val fragmentTag: String by lazy { "ImageUploadFragmentV2" }
    }

    /**
     * Seconds timestamp set in initData; onContinueClick sends 0 if it was never set.
     */
    private var sessionId: Long? = null
    private var adapter: ImageUploadQuestionAdapter? = null
    /**
     * Registered at construction, because activity-result launchers must be registered before the
     * fragment is started.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onImagePicked(it)
        }

    private val actionListener: ImageUploadListener = object : ImageUploadListener {
        override fun onRadioSelected(compositeId: String) {
            viewModel.resetCompositeId(compositeId)
        }

        override fun onValueChanged(compositeId: String, editedText: String) {
            viewModel.updateEditedText(compositeId, editedText)
        }

        override fun onUploadRequested(compositeId: String) {
            viewModel.getPreSignedUrl(compositeId)
        }

        override fun onImageRemoved(compositeId: String) {
            viewModel.removeImage(compositeId)
        }

        override fun onValueSelected(tagId: String) {
            viewModel.completeTag(tagId)
        }
    }

    /**
     * Ignores cancelled results and results without a non-empty imgUrl extra. Otherwise it uploads
     * that path to the docUrl of the current pre-signed URL value, which may be null.
     */
    private fun onImagePicked(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data
        if (data?.hasExtra("imgUrl") == true && !TextUtils.isEmpty(data.getStringExtra("imgUrl"))) {
            val preSignedUrlData = viewModel.getPreSignedUrlValue()
            viewModel.uploadImageFile(context, data.getStringExtra("imgUrl"), preSignedUrlData?.docUrl)
        }
    }

    private fun onContinueClick(view: View) {
        // A null vehicle number is logged as an empty string.
        val compositeId = viewModel.vehicleNumber.orEmpty()
        CalibrationAnalytics.viewInstallationImages(
            compositeId, sessionId ?: 0L, Clock.currentTimeSeconds()
        )
        parentFragmentManager.setFragmentResult(continueClickTag, bundleOf())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_upload
    }

    override fun initViews() {
        viewModel.validationState.observe(this) { }
        // Changes visibility only when it differs from done. A null done counts as not visible and
        // hides the button.
        viewModel.allImagesUploaded.observe(this) { done ->
            val isVisible = binding.mbContinue.visibility == View.VISIBLE
            if (isVisible != done) {
                binding.mbContinue.visibility = if (done == true) View.VISIBLE else View.GONE
            }
        }
        viewModel.imageQuestions.observe(this) { list ->
            list?.let { adapter?.submitList(it) }
        }
        // Opens the picker on every emission, whatever the emitted value.
        viewModel.uploading.observe(this) {
            context?.let {
                activityResultLauncher.launch(ImagePickerActivity.IntentBuilder().createIntent(it))
            }
        }
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading == true) {
                (activity as? BaseProgressActivity<*, *>)?.showLoader()
            } else {
                (activity as? BaseProgressActivity<*, *>)?.hideLoader()
            }
        }
        // A null result clears the uploaded URL data instead of opening the picker.
        viewModel.preSignedUrl.observe(this) { result ->
            if (result == null) {
                viewModel.setUploadedUrlData(null)
                return@observe
            }
            context?.let {
                activityResultLauncher.launch(ImagePickerActivity.IntentBuilder().createIntent(it))
            }
        }
        // Only an explicit true attaches the pre-signed image id to its document code.
        viewModel.validationState.observe(this) { isValid ->
            if (isValid != null && isValid != false) {
                val preSignedUrlData = viewModel.getPreSignedUrlValue()
                if (preSignedUrlData != null) {
                    viewModel.attachImageId(preSignedUrlData.docCode, preSignedUrlData.imageId)
                }
            }
        }
        viewModel.secondaryPreSignedUrl.observe(this) { result ->
            if (result == null) {
                return@observe
            }
            viewModel.applyPreSignedUrl(result)
        }
        // On each draft emission, applies the draft first and then reloads the image list.
        viewModel.draft.observe(this) {
            viewModel.updateFromDraft(it)
            viewModel.loadImageList()
        }
    }

    override fun initData(view: View) {
        sessionId = Clock.currentTimeSeconds()
        viewModel.loadDraft()
        binding.recyclerView.apply {
            itemAnimator = null
            // The adapter is also kept in the field read by the imageQuestions observer. While
            // that field is null, submitted lists are dropped.
            adapter = ImageUploadQuestionAdapter(actionListener).also {
                this@ImageUploadFragment.adapter = it
            }
            itemAnimator = null
            // 16 dp of item spacing, converted to pixels for this context.
            addItemDecoration(
                SpacingItemDecoration(
                    DimensionUtils.dipToPxInt(binding.recyclerView.context, 16)
                )
            )
        }
        binding.mbContinue.setOnClickListener { onContinueClick(it) }
    }

    /**
     * Builds the component with a module wrapping this fragment and injects into it.
     */
    override fun preInit() {
        SensorMembersComponent
            .builder()
            .selbeViaFragmentModule(SelbeViaFragmentModule(this@ImageUploadFragment))
            .build()
            .inject(this)
    }

    override fun getVariableId(): Int {
        return 21
    }
}
