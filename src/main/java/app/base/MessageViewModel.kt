/*
 * Deprecated view model base for BaseViewModelActivity. messageText and messageResId carry
 * messages that the activity shows as toasts. loadData is called at the end of the activity's
 * onCreate, and onCleared disposes the Rx disposables.
 */
package app.base

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.network.retrofit.RetrofitProviderHolder

@Deprecated("")
abstract class MessageViewModel constructor(): ViewModel() {
    val messageResId: MutableLiveData<Int> = MutableLiveData()
    val messageText: MutableLiveData<String> = MutableLiveData()
    private val progressVisible: ObservableBoolean = ObservableBoolean(true)
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private val helper = RetrofitProviderHolder()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    abstract fun loadData()
}
