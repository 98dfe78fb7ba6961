/*
 * Returns the activity-scoped TaltazoInventoryViewModel. It is created on first access through the
 * default factory, and later reads get the same instance while the activity's store survives.
 */
package di.provider

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import taltazo.inventory.viewmodel.TaltazoInventoryViewModel

class TaltazoViewModelProvider(private val activity: BaseActivity<*,*>) {
    val taltazoInventoryViewModel: TaltazoInventoryViewModel
        get() = ViewModelProvider(activity)[TaltazoInventoryViewModel::class.java]
}
