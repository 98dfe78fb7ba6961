/*
 * Deprecated item view model whose public clear lets holders run the protected onCleared on the
 * main thread.
 */
package app.base

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@Deprecated("")
abstract class ListItemViewModel<T> : ViewModel() {
    private val liveData = MutableLiveData<T>()

    @MainThread
    fun clear() {
        onCleared()
    }
}
