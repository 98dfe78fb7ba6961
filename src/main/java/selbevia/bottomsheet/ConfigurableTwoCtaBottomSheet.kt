/*
 * Shows a two-button bottom sheet described by a ConfigurableTwoCtaBottomSheetData that
 * newInstance stores in the fragment arguments. setupView reads the data back, sets cancelability,
 * loads the icon and fills the inflated stub's title, subtitle and buttons, hiding any with blank
 * text. A button click posts a fragment result to the parent fragment manager under LEFT_CTA_CLICK
 * or RIGHT_CTA_CLICK, carrying the data's note and isContinueNext. The sheet then dismisses
 * itself.
 */
package selbevia.bottomsheet

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.databinding.DialogButtonsBaseBinding
import app.databinding.StatusBinding
import app.installer.AppUtils
import imageloader.GlideImageLoader
import com.dorlevex.R
import com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.configurable.ConfigurableTwoCtaBottomSheetData
import safeclick.setSafeClickListener
import ui.sheet.StandardBottomSheet

class ConfigurableTwoCtaBottomSheet : StandardBottomSheet<DialogButtonsBaseBinding, ConfigurableTwoCtaViewModel>() {

    /**
     * Kept after setupView so the click handlers can read note and isContinueNext. It is null
     * before that, or when no data was passed.
     */
    private var sheetData: ConfigurableTwoCtaBottomSheetData? = null

    override fun getStubLayoutId(): Int {
        return R.layout.configurable_error_bottom_sheet
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ConfigurableTwoCtaViewModel::class.java)
    }

    override fun onSheetCreated() {}

    override fun setupView() {
        super.setupView()
        AppUtils.hideKeyboard(context, activity?.currentFocus)
        sheetData = arguments?.getParcelable(dataKeyValue)
        // The sheet is cancelable only when isHighlighted is exactly false. A true flag or missing
        // data makes it non-cancelable.
        isCancelable = sheetData?.isHighlighted == false

        val template = binding as StatusBinding
        val data = sheetData

        template.setVisible(data?.isNegativeCtaVisible == true)

        template.topImageView.apply {
            visibility = if (data?.isPositiveCtaVisible == true) View.VISIBLE else View.GONE
        }

        data?.let {
            GlideImageLoader(template.topImageView.context).load(it.imageUrl).into(template.topImageView)
            inflateStub {
                setTextOrHide(title, it.title)
                setTextOrHide(subtitle, it.description)
                // negativeBtn shows positiveCtaText and reports LEFT_CTA_CLICK. positiveBtn shows
                // negativeCtaText and reports RIGHT_CTA_CLICK.
                setupButton(negativeBtn, it.positiveCtaText, leftCtaClickKeyValue)
                setupButton(positiveBtn, it.negativeCtaText, rightCtaClickKeyValue)

                // Styling follows the same crossing: the negative* resources colour positiveBtn
                // and the positive* ones colour negativeBtn, each only when set.
                it.negativeBtnDrawableRes?.let { color ->
                    positiveBtn.setBackgroundColor(
                        ContextCompat.getColor(
                            template.root.context,
                            color
                        )
                    )
                }
                it.positiveBtnDrawableRes?.let { color ->
                    negativeBtn.setBackgroundColor(
                        ContextCompat.getColor(
                            template.root.context,
                            color
                        )
                    )
                }

                it.negativeIconRes?.let { color ->
                    positiveBtn.setTextColor(
                        ContextCompat.getColor(
                            template.root.context,
                            color
                        )
                    )
                }

                it.positiveIconRes?.let { color ->
                    negativeBtn.setTextColor(
                        ContextCompat.getColor(
                            template.root.context,
                            color
                        )
                    )
                }
            }
        }
    }

    /**
     * Sets text on the view and hides it if the text is blank/null.
     */
    private fun setTextOrHide(view: TextView, text: String?) {
        view.text = text
        // Blank text, such as the "" from BottomSheetFactory.createFromSheetData, sets the view to
        // GONE, so it takes no space in the layout.
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun setupButton(btn: Button, text: String?, resultKey: String) {
        setTextOrHide(btn, text)
        // Re-enabled on each setup, because the click handler disables it.
        btn.isEnabled = true
        btn.setSafeClickListener {
            // Disabling first stops a quick second tap from sending a second result before the
            // sheet closes.
            btn.isEnabled = false
            // The listener must be registered on parentFragmentManager under the same key. note
            // and isContinueNext may be null in the bundle.
            parentFragmentManager.setFragmentResult(
                resultKey, bundleOf(
                    idKeyValue to sheetData?.note,
                    continueKeyValue to sheetData?.isContinueNext,
                )
            )
            // Allowing state loss avoids an exception if the click lands after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Result and argument keys shared with callers. dataKeyValue is private because only
     * newInstance and setupView use it.
     */
    companion object {
        val tagKeyValue by lazy { "ConfigurableTwoCtaBottomSheet" }
        val leftCtaClickKeyValue by lazy { "LEFT_CTA_CLICK" }
        val rightCtaClickKeyValue by lazy { "RIGHT_CTA_CLICK" }
        private val dataKeyValue by lazy { "data" }
        val idKeyValue by lazy { "id" }
        val continueKeyValue by lazy { "continue" }

        /**
         * Keeping the data in arguments lets setupView read it again after the fragment is
         * recreated.
         */
        fun newInstance(
            configurableTwoCtaBottomSheetData: ConfigurableTwoCtaBottomSheetData
        ): ConfigurableTwoCtaBottomSheet {
            return ConfigurableTwoCtaBottomSheet().apply {
                arguments = bundleOf(
                    dataKeyValue to configurableTwoCtaBottomSheetData
                )
            }
        }
    }
}
