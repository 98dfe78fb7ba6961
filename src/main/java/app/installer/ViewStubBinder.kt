/*
 * Runs a typed callback on a ViewStubProxy's binding once the stub has inflated, either at once if
 * it already has or by registering an inflate listener and then inflating.
 */
package app.installer

import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy

object ViewStubBinder {
    @JvmStatic
    inline fun <reified T : ViewDataBinding> ViewStubProxy.onInflated(
        crossinline onError: (ex: Exception) -> Unit,
        crossinline onComplete: T.() -> Unit
    ) {
        setOnInflateListener { _, _ ->
            kotlin.runCatching {
                // If the binding is not a T the cast fails, and the failure is wrapped and passed
                // to onError.
                onComplete(binding as T)
            }.onFailure { onError(Exception(it)) }
        }

        // The listener is set before inflating so the callback is not missed.
        this.viewStub?.inflate()
    }


    @JvmStatic
    inline fun <reified T : ViewDataBinding> ViewStubProxy.whenInflated(
        crossinline onError: (ex: Exception) -> Unit = {},
        crossinline onComplete: T.() -> Unit
    ) {
        if (isInflated) {
            (binding as? T)?.onComplete()
        } else {
            onInflated<T>(onError, onComplete)
        }
    }
}
