// Shared presenter contract of ui.base.BaseActivity: an error stream shown as toasts.
package app.viewmodel

import androidx.lifecycle.LiveData

interface ViewModel {
    fun getErrorLiveData(): LiveData<String>
}
