package app.banner.ui

import android.view.View
import com.dorlevex.R
import app.databinding.CardViewRequestBinding

/**
 * Helper class to manage payment status visibility logic
 */
object PaymentStatusHelper {

    /**
     * Updates the payment status visibility based on checkoutType and pendingPaymentCount
     * @param checkoutType The checkout type from the response
     */
    fun CardViewRequestBinding.bindPaymentStatus(
        pendingPaymentCount: String?,
        checkoutType: String?
    ) {
        // The badge appears only when a count is present and checkoutType is exactly "Escalation";
        // every other case hides it.
        if (!pendingPaymentCount.isNullOrEmpty()) {

            when (checkoutType) {

                "Escalation" -> {
                    updatePendingPayment(true, pendingPaymentCount)
                }

                else -> {
                    updatePendingPayment(false, null)
                }
            }

        } else {
            updatePendingPayment(false, null)
        }
    }

    /**
     * Internal function to update the pending payment visibility
     * @param shouldShow Whether to show or hide the pending payment view
     * @param pendingCount The count of pending payments to display
     */
    private fun CardViewRequestBinding.updatePendingPayment(
        shouldShow: Boolean,
        pendingCount: String?
    ) {
        // The container needs both the flag and a non-empty count, so it stays hidden even if
        // shouldShow is true with no count.
        llPendingPayment.visibility = if (shouldShow && !pendingCount.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvPendingPayment.apply {
            // Text is always formatted, even when hidden; with a null count the format argument is
            // null, so the view holds placeholder text while GONE.
            text = String.format(root.context.getString(R.string.pending_payment_rps), pendingCount)
            visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

}
