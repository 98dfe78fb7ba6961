// Data-binding helper: inflates a ViewStubProxy's stub once and applies bind to the stub's binding.
package app.installer

import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy

@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> ViewStubProxy.inflateBinding(bind: T.() -> Unit) {
    if (!isInflated) viewStub?.inflate()
    (binding as T?)?.bind()
}
