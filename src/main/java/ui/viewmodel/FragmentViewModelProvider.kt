package ui.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.resource2.ViewModelProviderFactory
import taltazo.inventory.viewmodel.TaltazoInventoryViewModel

class FragmentViewModelProvider(private val fragment: BaseFragment<*,*>) {
    /**
     * The provider is scoped to the fragment, so repeated calls on the same fragment return the
     * same TaltazoInventoryViewModel until that fragment is destroyed.
     */
    fun getViewModel(): TaltazoInventoryViewModel {
        return ViewModelProvider(
            fragment, ViewModelProviderFactory(
                TaltazoInventoryViewModel::class
            ) { TaltazoInventoryViewModel() }
        ).get(TaltazoInventoryViewModel::class.java)
    }
}
