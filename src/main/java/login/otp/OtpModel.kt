/*
 * Lets the screen send and verify OTPs. Each call passes the view model's disposables down through
 * the repository to the remote data source, and results come back on the matching LiveData.
 */
package login.otp

import androidx.lifecycle.LiveData
import app.base.DisposableViewModel
import app.resource2.Resource
import com.tortetec.wedroidlibbase.api.WeCommonModel
import com.dorlevex.feature.login.bean.LoginModelNew
import java.util.WeakHashMap

class OtpModel : DisposableViewModel() {
    /**
     * The model creates its own repository, so the LiveData streams are tied to this model
     * instance.
     */
    private val repository : OtpRepository = OtpRepository(OtpRemoteDataSource())

    fun sendOtp(phoneNumber: String){
        repository.sendOtp(disposables, phoneNumber)
    }

    val sendOtpLiveData: LiveData<Resource<WeCommonModel>>
        get() = repository.getSendOtpLiveData()

    fun verifyOtp(request: WeakHashMap<String, Any>){
        repository.verifyOtp(disposables, request)
    }
    val verifyOtpLiveData: LiveData<Resource<LoginModelNew>>
        get() = repository.verifyOtpLiveData
}
