/*
 * Runs the send-OTP and verify-OTP API calls with RxJava and reports each call's state through its
 * own LiveData. Loading is set at once, then the observer sets success or error on the main
 * thread. Each subscription is added to the caller's CompositeDisposable.
 */
package login.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.network.InstallerApi
import app.observer.ModelObserver
import app.resource2.ErrorCode
import app.resource2.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.tortetec.wedroidlibbase.api.WeCommonModel
import com.dorlevex.feature.login.bean.LoginModelNew
import io.reactivex.disposables.CompositeDisposable
import java.util.WeakHashMap

class OtpRemoteDataSource {

    private val api: InstallerApi = ApiClient.getRetrofit().create(InstallerApi::class.java)

    private val sendOtpResult = MutableLiveData<Resource<WeCommonModel>>()
    val sendOtpLiveData: LiveData<Resource<WeCommonModel>>
        get() = sendOtpResult

    fun sendOtp(compositeDisposable: CompositeDisposable, number: String?){
        // setValue must be called on the main thread, so this method must be too. Loading is
        // emitted with no data before the request is subscribed.
        sendOtpResult.value = Resource.loading(null)
        // The request runs on the io scheduler and the callbacks run on the main thread, which
        // lets onSuccess and showError use setValue.
        val disposable = api.sendOtpForUser(number,"INSTALLER").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : ModelObserver<WeCommonModel>(){
            override fun onSuccess(sendOtpModel: WeCommonModel) {
                sendOtpResult.value = Resource.success(sendOtpModel)
            }

            override fun hideProgress() {
            }

            override fun showError(message: String?) {
                // A null message becomes the text "null" through toString(), and the error code is
                // always UNKNOWN.
                sendOtpResult.value = Resource.error(message.toString(),null,ErrorCode.UNKNOWN)
            }
        })
        compositeDisposable.add(disposable)
    }


    private val verifyOtpResult = MutableLiveData<Resource<LoginModelNew>>()
    val verifyOtpLiveData: LiveData<Resource<LoginModelNew>>
        get() = verifyOtpResult

    /**
     * Works the same way as sendOtp. Overlapping calls start separate requests that share one
     * LiveData, so the one that finishes last sets the final value.
     */
    fun verifyOtp(compositeDisposable: CompositeDisposable, request: WeakHashMap<String, Any>){
        verifyOtpResult.value = Resource.loading(null)
        val disposables = api.verifyLoginOtp(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : ModelObserver<LoginModelNew>(){
            override fun onSuccess(vom: LoginModelNew) {
                verifyOtpResult.value = Resource.success(vom)
            }

            override fun hideProgress() {

            }

            override fun showError(message: String?) {
                verifyOtpResult.value = Resource.error(message.toString(), null, ErrorCode.UNKNOWN)
            }
        })
        compositeDisposable.add(disposables)
    }

}
