/*
 * Declares a single inject method that takes an OTPVerificationActivity.
 */
package di.provider

import com.dorlevex.feature.login.ui.activity.OTPVerificationActivity

interface OtpVerificationComponent {

    fun injectOtpVerification(activity: OTPVerificationActivity)

}
