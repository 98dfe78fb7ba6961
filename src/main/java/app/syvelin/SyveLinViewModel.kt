/*
 * Fetches activated-SIM data on another view model's coroutine scope and publishes it through
 * LiveData. fetchSims raises that view model's loading flag, calls the repository on the IO
 * dispatcher, and posts a successful response or null. Thrown exceptions go to a logging handler,
 * and the completion callback clears loading when the job ends with a cause.
 */
package app.syvelin

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.response2.DataResponse2
import app.network.service.ApiServiceProvider
import app.sim.SyveLinData
import app.simactivation.SimActivationViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyveLinViewModel {
    private val repository = ApiServiceProvider()
    private var _result = MutableLiveData<DataResponse2<SyveLinData>?>()
    val result: MutableLiveData<DataResponse2<SyveLinData>?>
        get() = _result

    fun fetchSims(viewmodel: SimActivationViewModel) {
        viewmodel.loading = true
        // Running in the borrowed scope means clearing that view model cancels this fetch, and
        // cancellation also reaches the completion callback.
        viewmodel.viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val response = repository.getSimActivated()
            if (response != null) {
                viewmodel.loading = false
                // A non-null response whose success is false or null posts nothing, so observers
                // keep the previous value.
                if (response.success == true) {
                    // postValue is used because this runs off the main thread.
                    _result.postValue(response)
                }
            } else {
                viewmodel.loading = false
                _result.postValue(null)
            }

        }.invokeOnCompletion { cause ->
            if (cause != null) viewmodel.loading = false
        }
    }
    private val tag = "SyveLinHelper"

    private val exceptionHandler: CoroutineExceptionHandler =
        LoggingExceptionHandler(this)


    /**
     * As a nested class it can read the outer class's private tag.
     */
    class LoggingExceptionHandler(private val viewModel: SyveLinViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Only logs the exception; the fetch's completion handler clears the loading flag.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e(viewModel.tag, "Exception handled: ${exception.localizedMessage}")
        }
    }
}
