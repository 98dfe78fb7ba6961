/*
 * Each read of otpViewModel asks ViewModelProvider again, which returns the same OtpModel while
 * the activity's store lives.
 */
package di.provider

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import login.otp.OtpModel

class OtpViewModelProvider(private val activity: BaseActivity<*, *>) {

    val otpViewModel: OtpModel
        get() = ViewModelProvider(activity)[OtpModel::class.java]


}
