/*
 * Decides what has to happen before an order action runs, then runs the caller's block. An order
 * with no id runs the block at once. A fuelGuardNewInst order is passed to DeviceListFormatter's
 * pre-check. An "Escalation" order first shows a non-cancellable two-button sheet built from the
 * order's message data. Any other type runs the block directly. showSheet registers result
 * listeners for both button keys before showing the sheet. Each listener runs the block only when
 * the returned id matches the note id the sheet was built with.
 */
package confirmation.sheet

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.logging.AppConstants
import com.dorlevex.R
import com.dorlevex.common.bean.OrderModel
import com.dorlevex.feature.selbeViaFulfilment.common.bottomsheet.configurable.ConfigurableTwoCtaBottomSheetData
import com.dorlevex.feature.orders.bean.GenericConfirmationBtData
import selbevia.bottomsheet.ConfigurableTwoCtaBottomSheet
import helpers.DeviceListFormatter
import orders.viewmodel.OrderViewModel
import orders.viewmodel.OrderViewModel2

object ConfirmationBottomSheetHelper {
     /**
      * Compared with orderType in showForOrder to pick the confirmation-sheet branch.
      */
     private val escalationKey: String by lazy { "Escalation" }
     /**
      * Compared with the message's rightCtaAction in handleRightCta, after the block has already
      * run.
      */
     private val dismissKey: String by lazy { "dismiss" }
     /**
      * Written into the sheet data as its note, and compared with the id in each result bundle to
      * decide whether to run the block.
      */
     private val beforeCallBtId: String by lazy { "BEFORE_CALL_MESSAGE_BT_ID" }
     /**
      * Fallback sheet title, used when the message data has no title.
      */
     private val noteTitle: String by lazy { "Note" }
    fun showForOrder(
        fragmentOrdersVm: OrderViewModel,
        fragmentManager: FragmentManager,
        model: OrderModel?,
        owner: LifecycleOwner,
        block: () -> Unit
    ) {
        // The null or empty id check covers a null model too, since model?.orderId is then null.
        // The explicit model == null check lets the compiler smart-cast model to non-null below.
        if (model?.orderId.isNullOrEmpty() || model == null) {
            block()
            return
        }


        when (model.orderType) {
            // The pre-check receives the block as its continuation, so the block runs only when
            // the check decides to proceed.
            AppConstants.fuelGuardNewInst -> {
                if (fragmentOrdersVm is OrderViewModel2) {
                    DeviceListFormatter.checkBeforeProceeding(
                        fragmentOrdersVm,
                        model.orderType,
                        model.orderId
                    ) { block() }
                }
            }

            // If the order carries no beforeCallBottomSheetMsgData, showSheet sees null and runs
            // the block without showing anything.
            escalationKey -> {
                showSheet(
                    fragmentManager,
                    owner,
                    model.beforeCallBottomSheetMsgData,
                    block
                )
            }

            else -> {
                block()
            }
        }
    }

    /**
     * Fills in defaults for missing fields: no image gives the warning icon URL, and no title
     * gives "Note". The sheet cannot be dismissed by the user, and its positive button is always
     * visible.
     */
    private fun buildBottomSheetData(data: GenericConfirmationBtData): ConfigurableTwoCtaBottomSheetData {
        return ConfigurableTwoCtaBottomSheetData(
            imageUrl = data.imgUrl ?: AppConstants.warningIconUrl,
            title = data.title ?: noteTitle,
            description = data.subTitle,
            positiveCtaText = data.rightCtaText,
            isPositiveCtaVisible = true,
            note = beforeCallBtId,
            isCancellable = false,
            positiveBtnDrawableRes = R.color.color_f7c145,
            positiveIconRes = R.color.color_black
        )
    }

    fun showSheet(
        fragmentManager: FragmentManager,
        owner: LifecycleOwner,
        data: GenericConfirmationBtData?,
        block: () -> Unit
    ) {
        // With no message data there is nothing to confirm, so the action proceeds immediately.
        if (data == null) {
            block()
            return
        }

        // Register listeners
        fragmentManager.setFragmentResultListener(
            ConfigurableTwoCtaBottomSheet.leftCtaClickKeyValue,
            owner
        ) { _, bundle -> handleBeforeCallResult(data, block, bundle) }

        // FragmentManager keeps one listener per request key and removes it when the owner is
        // destroyed. Calling showSheet again therefore replaces these listeners rather than
        // stacking them.
        fragmentManager.setFragmentResultListener(
            ConfigurableTwoCtaBottomSheet.rightCtaClickKeyValue,
            owner
        ) { _, bundle -> handleDismissResult(data, block, bundle) }

        // Show bottom sheet
        ConfigurableTwoCtaBottomSheet
            .newInstance(buildBottomSheetData(data))
            .show(fragmentManager, ConfigurableTwoCtaBottomSheet.tagKeyValue)
    }

    /**
     * Runs for the left-button key. The block runs only when the bundle's id equals the note
     * constant; any other id, or a missing one, does nothing.
     */
    private fun handleBeforeCallResult(data: GenericConfirmationBtData, block: () -> Unit, res: Bundle) {
        if (res.getString(ConfigurableTwoCtaBottomSheet.idKeyValue) == beforeCallBtId) {
            handleRightCta(data.rightCtaAction,block)
        }
    }

    /**
     * Runs for the right-button key, with the same id check as the left button.
     */
    private fun handleDismissResult(data: GenericConfirmationBtData,block: () -> Unit, res: Bundle) {
        if (res.getString(ConfigurableTwoCtaBottomSheet.idKeyValue) == beforeCallBtId) {
            handleRightCta(data.rightCtaAction,block)
        }
    }

    /**
     * The block runs first, whatever the action value is.
     */
    private fun handleRightCta(action: String?, block: () -> Unit) {
        block()
        if(action == dismissKey){

        }
    }
}
