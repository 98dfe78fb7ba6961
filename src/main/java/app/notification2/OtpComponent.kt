// Written for the build: the OTP screen's component in the form Dagger would generate; gives the screen its OtpModel.
package app.notification2

import com.dorlevex.feature.login.ui.activity.OTPVerificationActivity
import di.AppComponent
import di.provider.OtpVerificationComponent
import di.provider.OtpViewModelProvider

class OtpComponent private constructor(private val provider: OtpViewModelProvider) : OtpVerificationComponent {

    fun inject(activity: OTPVerificationActivity) = injectOtpVerification(activity)

    override fun injectOtpVerification(activity: OTPVerificationActivity) {
        activity.viewModel = provider.otpViewModel
    }

    class Builder {
        private var provider: OtpViewModelProvider? = null

        fun appComponent(appComponent: AppComponent) = this

        fun otpViewModelProvider(provider: OtpViewModelProvider) = apply { this.provider = provider }

        fun build() = OtpComponent(checkNotNull(provider))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
