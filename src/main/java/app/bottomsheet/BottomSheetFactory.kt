/*
 * Creates the two operator-confirmation checkbox bottom sheets. Each wraps the caller's pointer
 * list with the same prompt text, and the two differ only in the remaining positional arguments
 * they pass to CheckBoxWithoutSearchBottomSheetData.
 */
package app.bottomsheet

import com.dorlevex.R
import com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.checkbox.CheckBoxWithoutSearchBottomSheetData

object BottomSheetFactory {
    fun callCustomerSheet(pointers: List<String>): CheckBoxWithoutSearchBottomSheet {
        return CheckBoxWithoutSearchBottomSheet.newInstance(
            CheckBoxWithoutSearchBottomSheetData(
                "Please confirm below pointers with operator",
                pointers,
                "",
                "Call Customer",
                true,
                R.drawable.call_icon,
            )
        )
    }

    /**
     * Where callCustomerSheet passes an empty string it passes "Cancel/Reschedule", it passes
     * false instead of true, and it gives no drawable, so that parameter takes the default the
     * data class declares.
     */
    fun rescheduleSheet(pointers: List<String>): CheckBoxWithoutSearchBottomSheet {
        return CheckBoxWithoutSearchBottomSheet.newInstance(
            CheckBoxWithoutSearchBottomSheetData(
                "Please confirm below pointers with operator",
                pointers,
                "Cancel/Reschedule",
                "Start installation",
                false
            )
        )
    }
}
