/*
 * Shows a bottom sheet that displays an image while it is being confirmed, with a stepped progress
 * bar, a title, an optional message and a continue button. The data passed to newInstance travels
 * through the fragment arguments and is read back in setupView, which also sets the step limit.
 * The host reports progress by calling onLoadingStep, checks isComplete, and then calls
 * showSuccess or showError. The shared state field gates step counting, so steps are counted only
 * while the sheet is in LOADING. A continue click is sent back to the host as a fragment result.
 */
package ocr.confirmation

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.databinding.CheckingProgressBaseBinding
import imageloader.GlideImageLoader
import app.ui.base.BaseViewHolderAdapter
import com.dorlevex.R
import com.dorlevex.feature.selbeViaFulfilment.ocr.model.ImageConfirmationBtData
import safeclick.setSafeClickListener
import ui.sheet.StandardBottomSheet

class ImageConfirmationBottomSheet : StandardBottomSheet<CheckingProgressBaseBinding, BaseViewHolderAdapter>() {

    companion object {
        private val dataKey by lazy { "bottom_sheet_data" }
        private val fragmentTag by lazy { "CheckBoxWithoutSearchBottomSheet" }
        private val ctaKey by lazy { "cta_click" }
        private val resultKey by lazy { "image_confirmation_bt_request_key" }
        fun getCtaKeyString() = ctaKey
        fun getResultKeyString() = resultKey
        fun getFragmentTagString() = fragmentTag
        private fun getDataKeyString() = dataKey

        @JvmStatic
        fun newInstance(data: ImageConfirmationBtData): ImageConfirmationBottomSheet {

            // The data goes into the arguments bundle under the data key, so readArguments can
            // parse it back when the view is set up.
            return ImageConfirmationBottomSheet().apply {
                arguments = bundleOf(
                    getDataKeyString() to data
                )
            }

        }

    }

    private var bottomSheetData: ImageConfirmationBtData? = null
    private var state: ViewState? = null
    private val unableToVerifyMessage by lazy { context?.getString(R.string.unable_to_verify) }
    private val maxSteps by lazy { 10 }
    private var totalSteps = maxSteps
    private var step = 0

    /**
     * [ViewState] defines states pertaining to images being verified and their result.
     */
    enum class ViewState {
        LOADING,
        ERROR,
        SUCCESS,
    }

    override fun initViewModel() {
        // The model is scoped to the parent fragment if there is one, then the activity, and only
        // then this sheet, so a host can share the same instance.
        viewModel = (
            ViewModelProvider(
                parentFragment ?: activity ?: this
            ).get(BaseViewHolderAdapter::class.java)
        )
    }

    override fun setupView() {
        super.setupView()
        // Reading the arguments must come first, because showImage needs the image URL and
        // showLoading needs the titles and totalSteps.
        readArguments()
        bindContinueButton()
        showImage(bottomSheetData?.imgUrl)
        showLoading()

    }

    override fun onSheetCreated() {

    }

    override fun getStubLayoutId() = R.layout.image_confirmation_bottom_sheet_layout


    private fun readArguments() {
        arguments?.apply {
            bottomSheetData = getParcelable(getDataKeyString())
            // When the data or its step count is missing, the limit falls back to 10.
            totalSteps = bottomSheetData?.maxValidationStep ?: maxSteps
        }
    }


    /**
     * advanceStep adds to the step count of the progress bar
     */
    private fun advanceStep() {
        // With totalSteps 3, three calls move step to 1, 2 and 3, and a fourth call shows the
        // error instead of advancing.
        if (step < totalSteps) {
            showProgress(++step)
        } else {
            Log.e(
                getFragmentTagString(),
                "error: OutOfStepException. Reason: Progress bar at max step"
            )
            showError(unableToVerifyMessage)
        }
    }

    /**
     * Send a result through the bottom sheet's result key
     */
    private fun sendResult(bundle: Bundle) {
        (parentFragment?.childFragmentManager ?: activity?.supportFragmentManager)?.apply {
            // If neither a parent fragment nor an activity is available, no result is sent.
            setFragmentResult(getResultKeyString(), bundle)
        }
    }

    /**
     * Bind the "continue" button's click listener to send a result when clicked.
     */
    private fun bindContinueButton() = inflateStub {
        // The click sends the CTA flag whatever the current state, but the button is disabled
        // while loading.
        mbContinue.setSafeClickListener {
            sendResult(
                bundleOf(
                    getCtaKeyString() to true
                )
            )
        }
    }

    /**
     * Show an image before confirmation process is run.
     */
    private fun showImage(url: String?) {
        // A null or empty URL leaves the image view untouched.
        if (!url.isNullOrEmpty()) inflateStub {
            GlideImageLoader(ivImage.context).load(url).into(ivImage)
        }
    }

    /**
     * Move the progress bar's indicator to the given step.
     */
    private fun showProgress(step: Int) = inflateStub {
        // The bar's max comes from the passed data when given, and matches totalSteps, which
        // advanceStep and isComplete count against.
        progressIndicator.max = totalSteps
        progressIndicator.progress = step
    }

    /**
     * Display the differing view state elements.
     */
    private fun showState(viewState: ViewState, message: String? = null) = when (viewState) {
        ViewState.LOADING -> inflateStub {
            titleText.text = bottomSheetData?.titles?.loadingTitle ?: getString(R.string.confirming_image)
            mbContinue.text = getString(R.string.continue_text)
            progressIndicator.visibility = View.VISIBLE
            tickIcon.visibility = View.GONE
            // This moves only the bar and leaves step at 0, so the first onLoadingStep also shows
            // 1.
            showProgress(1)
            tvMsg.visibility = View.GONE
            ivImage.imageAlpha = 255
            mbContinue.setBackgroundColor(ContextCompat.getColor(mbContinue.context, R.color.color_888888))
            mbContinue.isEnabled = false
            // Each branch ends with Unit, so every branch of the when expression has the same
            // type.
            Unit
        }
        ViewState.ERROR -> inflateStub {
            titleText.text = bottomSheetData?.titles?.failureTitle ?: getString(R.string.image_not_right)
            progressIndicator.visibility = View.GONE
            tickIcon.visibility = View.GONE
            mbContinue.text = getString(R.string.re_take_image)
            mbContinue.isEnabled = true
            tvMsg.text = message
            ivImage.imageAlpha = 255
            // The message view is hidden when showError resolves to no text, for example when no
            // context was available to load the fallback string.
            tvMsg.isVisible = !message.isNullOrEmpty()
            mbContinue.setBackgroundColor(
                ContextCompat.getColor(
                    mbContinue.context,
                    R.color.color_d33636
                )
            )
            Unit
        }
        ViewState.SUCCESS -> inflateStub {
            titleText.text = bottomSheetData?.titles?.successTitle ?: getString(R.string.image_confirmed)
            progressIndicator.visibility = View.GONE
            tickIcon.visibility = View.VISIBLE
            tvMsg.visibility = View.GONE
            mbContinue.text = getString(R.string.continue_text)
            // The image is dimmed on success, and the other states restore full opacity at 255.
            ivImage.imageAlpha = 180
            mbContinue.setBackgroundColor(
                ContextCompat.getColor(
                    mbContinue.context,
                    R.color.color_enable_disable_button
                )
            )
            mbContinue.isEnabled = true
            Unit
        }
    }.also {
        // The state is recorded only after the branch runs, and onLoadingStep checks it.
        state = viewState
    }


    /**
     * Triggers when outer view determines a loading step has passed.
     */
    fun onLoadingStep() {
        // Calls that arrive after an error or a success are ignored.
        if (this.state == ViewState.LOADING) advanceStep()
    }

    /**
     * This becomes true once advanceStep reaches the limit. It is true from the start when
     * totalSteps is 0.
     */
    fun isComplete() = step == totalSteps

    /**
     * A null message falls back to the lazily loaded "unable to verify" string.
     */
    fun showError(message: String?) = showState(ViewState.ERROR, message ?: unableToVerifyMessage)

    fun showLoading() = showState(ViewState.LOADING)

    fun showSuccess() = showState(ViewState.SUCCESS)

}
