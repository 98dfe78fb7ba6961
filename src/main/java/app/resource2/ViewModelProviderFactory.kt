// Shared ViewModelProvider.Factory that builds the one ViewModel class it is given with creator().
package app.resource2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelProviderFactory<V : ViewModel>(
    private val kClass: KClass<V>,
    private val creator: () -> V
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(kClass.java)) { "Unknown ViewModel class: ${modelClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return creator() as T
    }
}
