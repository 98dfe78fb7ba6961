/*
 * Holds a CompositeDisposable that subclasses add Rx subscriptions to; onCleared disposes them all
 * when the view model is cleared.
 */
package app.base

import androidx.lifecycle.ViewModel

abstract class DisposableViewModel : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
