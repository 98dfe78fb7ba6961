/*
 * Bottom sheet that shows one radio button per string in its "list" argument. On submit, it passes
 * the checked button's label to the host activity and dismisses itself. The close icon dismisses
 * without any callback.
 */
package app.remarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.databinding.BottomAttendanceRemarksBinding
import safeclick.SafeClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The listener is the hosting activity, so a sheet recreated by the system calls back into the
 * new activity.
 */
class RemarksBottomSheet :
    BottomSheetDialogFragment() {
    /**
     * Casts on every access, so it throws if the sheet is detached or the activity does not
     * implement RemarksListener.
     */
    private val interfaceRemarks get() = requireActivity() as RemarksListener
    lateinit var mBinding: BottomAttendanceRemarksBinding

    private fun addRadioButtons(list: ArrayList<String>) {
        // Each string becomes both the button's tag and its label.
        list.forEach {
            val button = RadioButton(context).apply {
                tag = it
                text = it
            }
            // Padding values are raw pixels, not dp.
            button.setPadding(5, 25, 2, 25)
            mBinding.reasonGroup.addView(button)
        }
    }

    private fun submitSelection(view: View) {
        // The label is read back from the group by the checked button's id.
        val id = mBinding.reasonGroup.checkedRadioButtonId
        val remarks: String = mBinding.reasonGroup.findViewById<RadioButton?>(id)?.text.toString()
        interfaceRemarks.onRemarkSelected(remarks)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = BottomAttendanceRemarksBinding.inflate(inflater, container, false)

        // Add radio buttons based on the provided list
        val stateList = arguments?.getStringArrayList("list")
        // Without a list argument the radio group stays empty.
        stateList?.let { addRadioButtons(it) }

        mBinding.submitButton.setOnClickListener { submitSelection(it) }
        mBinding.iconView.setOnClickListener(SafeClickListener { dismiss() })
        return mBinding.root
    }

    interface RemarksListener {
        fun onRemarkSelected(remark: String)
    }
}
