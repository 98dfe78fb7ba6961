// Shared base of the fuel-sensor view models: a DisposableViewModel with an error stream for ui.base.BaseActivity.
package qc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.DisposableViewModel
import app.viewmodel.ViewModel

abstract class BaseViewModel : DisposableViewModel(), ViewModel {
    private val errorMutable = MutableLiveData<String>()

    protected fun getErrorMutable(): MutableLiveData<String> = errorMutable

    override fun getErrorLiveData(): LiveData<String> = errorMutable
}
