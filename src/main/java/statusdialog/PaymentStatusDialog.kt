package statusdialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dorlevex.R
import com.dorlevex.common.successPopUp.bean.HulkFullStatusDialogRequiredData
import app.databinding.FullStatusDialogBinding
import safeclick.setSafeClickListener

/*
 * This Fragment is provided data according to Hulk Payment Status.
 * The hosting activity or parent fragment should implement StatusDialogListener
 * */
class PaymentStatusDialog : DialogFragment() {

    private lateinit var mBinding: FullStatusDialogBinding

    /*
    * Data class to hold all the data related to payment status and UI content.
    * */
    private var statusData: HulkFullStatusDialogRequiredData? = null

    /* Listener to handle user interactions with the dialog.
    * */
    private var listener: StatusDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Check if the hosting context or parent fragment implements the listener.
        listener = when {
            // The activity is checked first, so it wins when both it and the parent fragment
            // implement the listener.
            context is StatusDialogListener -> context
            parentFragment is StatusDialogListener -> parentFragment as? StatusDialogListener
            else -> null
        }
    }

    companion object {
        val TAG by lazy { PaymentStatusDialog::class.java.simpleName }
        private val ARG_KEY by lazy { "key_payment_status_data" }

        fun newInstance(statusData: HulkFullStatusDialogRequiredData) =
            PaymentStatusDialog().apply {
                // The data travels through arguments so it survives fragment recreation. It must
                // be Parcelable for getParcelable to read it back.
                arguments = bundleOf(ARG_KEY to statusData)
            }

        /*
        * Extension function to safely extract status data from the Fragment's arguments.
        * */
        fun PaymentStatusDialog.getStatusData(): HulkFullStatusDialogRequiredData? {
            return arguments?.getParcelable(ARG_KEY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
        // The user can close the dialog only through the cross or OK button, so each dismissal
        // comes with a listener callback.
        isCancelable = false
        dialog?.window?.setWindowAnimations(R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FullStatusDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retrieve status data from arguments, and skip UI setup if data is null.
        statusData = getStatusData()
        // Without data, nothing is bound and no click handlers are set.
        if (statusData == null) {
            return
        }
        statusData?.let { data ->
            mBinding.setDialogData(data)
            mBinding.closeImage.setSafeClickListener {
                // The listener is null when no host implements it. The dialog still dismisses.
                listener?.onCrossClicked()
                dismiss()
            }
            // The image keeps the layout default when no drawable id is given.
            data.imageDrawableId?.let { mBinding.iconImage.setImageResource(it) }
            bindOkButton()
        }
    }

    private fun bindOkButton() {
        mBinding.okButton.setSafeClickListener {
            listener?.onOkOrRetryClicked()
            this.dismiss()
        }
    }
}
