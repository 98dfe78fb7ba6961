/*
 * Obtains the TaltazoViewModel held for a fragment, building one through the factory only on the
 * first request for that fragment.
 */
package app.inject

import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.resource2.ViewModelProviderFactory
import app.sticker.TaltazoViewModel

class FragmentViewModels(private val fragment: BaseBindingFragment<*,*>) {
    fun getViewModel(): TaltazoViewModel {
        return ViewModelProvider(fragment, ViewModelProviderFactory(TaltazoViewModel::class) { TaltazoViewModel() })
            .get(TaltazoViewModel::class.java)
    }
}
