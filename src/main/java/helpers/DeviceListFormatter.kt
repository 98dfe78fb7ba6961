// Written for the build: an order's required-devices text and the fuel-guard prerequisite checklist sheet shown before calling or starting it (one object under helper./devices./devicelist. too).
package helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.bottomsheet.BottomSheetFactory
import app.bottomsheet.CheckBoxWithoutSearchBottomSheet
import app.logging.AppConstants
import orders.viewmodel.OrderViewModel2
import java.util.WeakHashMap

object DeviceListFormatter {
    // Per registered host: true on the order detail screen (reschedule/start sheet), false on the order list (call customer sheet).
    private val detailModes = WeakHashMap<FragmentManager, Boolean>()
    private var onProceed: (() -> Unit)? = null
    private var onReschedule: (() -> Unit)? = null

    /** The devices as one line, or null when there are none. */
    fun formatRequiredDevices(devices: List<String>?): String? =
        devices?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }?.joinToString(", ")

    fun attach(activity: FragmentActivity, fm: FragmentManager, detail: Boolean) = register(activity, fm, detail)

    fun initFragment(fragment: Fragment, fm: FragmentManager, detail: Boolean) = register(fragment, fm, detail)

    private fun register(owner: LifecycleOwner, fm: FragmentManager, detail: Boolean) {
        detailModes[fm] = detail
        fm.setFragmentResultListener(CheckBoxWithoutSearchBottomSheet.positiveResultKey, owner) { _, _ ->
            onProceed?.invoke()
            onProceed = null
        }
        fm.setFragmentResultListener(CheckBoxWithoutSearchBottomSheet.negativeResultKey, owner) { _, _ ->
            onProceed = null
            onReschedule?.invoke()
        }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && detailModes.remove(fm) == true) onReschedule = null
        })
    }

    /** Fetches the order's checklist; [block] runs once the user confirms it in the sheet. */
    fun verifyOrder(viewModel: OrderViewModel2, orderId: String?, block: (() -> Unit)?) {
        onProceed = block
        orderId?.let { viewModel.fetchChecklist(it) }
    }

    fun checkBeforeProceeding(viewModel: OrderViewModel2, type: String?, orderId: String?, block: () -> Unit) =
        verifyOrder(viewModel, orderId, block)

    /** The sheet's Cancel/Reschedule button opens the status sheet for fuel-guard orders. */
    fun handleOrderType(type: String?, openStatus: () -> Unit) {
        onReschedule = if (type == AppConstants.fuelGuardNewInst) openStatus else null
    }

    fun handleTimeSlots(pointers: List<String>?, activity: FragmentActivity) = show(pointers, activity.supportFragmentManager)

    fun format(pointers: List<String>?, fragment: Fragment) = show(pointers, fragment.childFragmentManager)

    // Only a checklist asked for by verifyOrder is shown, not one LiveData delivers again.
    private fun show(pointers: List<String>?, fm: FragmentManager) {
        val detail = detailModes[fm] ?: return
        if (onProceed == null || pointers.isNullOrEmpty() || fm.isStateSaved) return
        val sheet = if (detail) BottomSheetFactory.rescheduleSheet(pointers) else BottomSheetFactory.callCustomerSheet(pointers)
        sheet.show(fm, CheckBoxWithoutSearchBottomSheet.sheetTag)
    }
}
