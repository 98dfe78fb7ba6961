package app.inject

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.resource2.ViewModelProviderFactory
import app.sticker.TaltazoViewModel

class ActivityViewModels(private val activity: BaseActivity<*,*>) {
    fun getViewModel(): TaltazoViewModel {
        // The model is scoped to the activity, so every caller with the same activity gets the
        // same TaltazoViewModel instance.
        return ViewModelProvider(activity, ViewModelProviderFactory(TaltazoViewModel::class) { TaltazoViewModel() })
            .get(TaltazoViewModel::class.java)
    }
}
