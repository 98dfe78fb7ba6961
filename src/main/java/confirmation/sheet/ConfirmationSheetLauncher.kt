/*
 * Forwards its arguments unchanged to ConfirmationBottomSheetHelper.showSheet. Null data runs the
 * block at once; otherwise the sheet is shown with its result listeners.
 */
package confirmation.sheet

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.dorlevex.feature.orders.bean.GenericConfirmationBtData

object ConfirmationSheetLauncher {
    fun showConfirmation(
        fragmentManager: FragmentManager,
        owner: LifecycleOwner,
        data: GenericConfirmationBtData?,
        block: () -> Unit
    ) {
        ConfirmationBottomSheetHelper.showSheet(
            fragmentManager,
            owner,
            data,
            block
        )
    }
}
