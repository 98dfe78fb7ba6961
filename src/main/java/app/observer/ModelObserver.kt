/*
 * Turns stream events that carry a WeCommonModel into UI callbacks. Each of onNext, onComplete and
 * onError hides progress first. A response whose success flag is true goes to onSuccess, and
 * anything else goes to showError.
 */
package app.observer

import com.tortetec.wedroidlibbase.api.WeCommonModel
import app.callback.CallbackObserver

@Deprecated("")
abstract class ModelObserver<T : WeCommonModel> : CallbackObserver<T>() {

    abstract fun hideProgress()

    abstract fun showError(message:String?)

    abstract fun onSuccess(response: T)

    override fun onNext(t: T?) {
        hideProgress()
        // A null response or a missing success flag falls back to a generic error message.
        if(t?.success!=null) {
            if (t.success!!) {
                onSuccess(t)
                return
            }
            showError(t.message)
        }else{
            showError("Something went wrong!!!")
        }
    }

    override fun onComplete() {
        hideProgress()
    }

    override fun onError(e: Throwable) {
        hideProgress()
        showError(e.message)
    }
}
