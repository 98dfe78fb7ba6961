/*
 * Shows a bottom sheet summarising a successful fulfilment. The response given to newInstance
 * travels in the fragment arguments under dataKey and is read back in setupView. Its vehicle
 * number, status and timestamp then fill the text fields of the inflated stub. Pressing the submit
 * button publishes a fragment result, which is how a caller learns the sheet was completed.
 */
package obdaTia

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.databinding.StatusBinding
import app.databinding.SummaryDetailBinding
import imageloader.GlideImageLoader
import app.installer.DateFormats
import app.logging.AppConstants
import appshell.AppShellActivity
import com.dorlevex.R
import com.dorlevex.feature.selbeViaFulfilment.obdaTia.model.FulfilmentSuccessResponse
import safeclick.setSafeClickListener
import ui.sheet.StandardBottomSheet

class FuelFulfilmentBottomSheet : StandardBottomSheet<SummaryDetailBinding, AppShellActivity>() {

    companion object {

        private val tagName: String by lazy { "FuelFulfilmentBottomSheet" }

        /**
         * These keys are shared with callers: a listener on the parent fragment manager registers
         * for resultKey and reads doneClickKey from the delivered bundle.
         */
        val doneClickKey: String by lazy { "done_cta_click" }
        val resultKey: String by lazy { "result" }
        val dataKey: String by lazy { "data" }

        fun newInstance(
            result: FulfilmentSuccessResponse
        ): FuelFulfilmentBottomSheet {
            return FuelFulfilmentBottomSheet().apply {
                // The response is stored under dataKey, the same key that setupView reads back.
                arguments = bundleOf(
                    dataKey to result
                )
            }
        }
    }

    private val layoutRes = R.layout.fuel_fulfilment_bottomsheet_layout

    override fun getStubLayoutId(): Int = layoutRes

    override fun initViewModel() {
        val vmProvider = ViewModelProvider(this)
        val vm = vmProvider[AppShellActivity::class.java]
        viewModel = vm
    }

    override fun onSheetCreated() {
    }

    override fun setupView() {
        super.setupView()
        // If the arguments or the response are missing, setup ends quietly, leaving the stub
        // uninflated and its fields empty.
        val args = arguments?: return
        val data = args.getParcelable<FulfilmentSuccessResponse>(dataKey)?: return
        with(binding) {
            this as StatusBinding
            GlideImageLoader(topImageView.context).load(AppConstants.instance.successTickIconUrl).into(topImageView)
            inflateStub {
                with(this){
                    noteText.text = data.vehNo
                    phoneText.text = data.status
                    // The same timeStamp feeds two fields with different patterns, so the date
                    // goes into orderIdText and the time into statusText.
                    orderIdText.text = DateFormats.formatDate(data.timeStamp, DateFormats.getDashDatePattern())
                    statusText.text = DateFormats.formatDate(data.timeStamp, DateFormats.getTimePattern())
                    timeText.text = getString(R.string.installation_and_calibration_completed)
                    priceText.text = getString(R.string.app_must_be_functional)

                    submitButton.apply {
                        setSafeClickListener {
                            // The result is set on parentFragmentManager, so the listener must be
                            // registered there rather than on this sheet's child fragment manager.
                            parentFragmentManager.setFragmentResult(
                                resultKey, bundleOf(doneClickKey to true)
                            )
                        }
                    }
                }
            }
        }
    }
}
