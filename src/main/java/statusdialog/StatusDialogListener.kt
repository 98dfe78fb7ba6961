/*
 * Callbacks that PaymentStatusDialog fires from its OK and close buttons before it dismisses.
 */
package statusdialog

interface StatusDialogListener {
    fun onOkOrRetryClicked()
    fun onCrossClicked()
}
