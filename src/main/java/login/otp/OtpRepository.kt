/*
 * Passes OTP requests to the remote data source with no caching or mapping. It returns the data
 * source's own LiveData, so every holder of this repository observes the same result streams.
 */
package login.otp

import androidx.lifecycle.LiveData
import app.resource2.Resource
import com.tortetec.wedroidlibbase.api.WeCommonModel
import com.dorlevex.feature.login.bean.LoginModelNew
import io.reactivex.disposables.CompositeDisposable
import java.util.WeakHashMap

class OtpRepository(private val remoteDataSource: OtpRemoteDataSource) {
    /**
     * The number is non-null here, although the data source accepts null.
     */
    fun sendOtp(compositeDisposable: CompositeDisposable, number: String) {
        remoteDataSource.sendOtp(compositeDisposable, number)
    }

    fun getSendOtpLiveData(): LiveData<Resource<WeCommonModel>> {
        return remoteDataSource.sendOtpLiveData
    }

    fun verifyOtp(compositeDisposable: CompositeDisposable, request: WeakHashMap<String, Any>){
        remoteDataSource.verifyOtp(compositeDisposable, request)
    }

    val verifyOtpLiveData: LiveData<Resource<LoginModelNew>>
        get() = remoteDataSource.verifyOtpLiveData
}
