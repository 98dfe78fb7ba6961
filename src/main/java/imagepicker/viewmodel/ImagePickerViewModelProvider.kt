/*
 * Returns the ImagePickerViewModel scoped to the given activity through ViewModelProvider, whose
 * factory builds a fresh instance with no arguments. Repeated calls for the same activity return
 * the stored instance rather than creating another.
 */
package imagepicker.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.resource2.ViewModelProviderFactory

class ImagePickerViewModelProvider(private val activity: BaseActivity<*, *>) {
    fun getViewModel(context: Application): ImagePickerViewModel {
        return ViewModelProvider(activity, ViewModelProviderFactory(ImagePickerViewModel::class) { ImagePickerViewModel() })
            .get(ImagePickerViewModel::class.java)
    }
}
