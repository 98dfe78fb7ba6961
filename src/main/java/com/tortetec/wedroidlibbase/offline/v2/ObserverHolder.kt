/*
 * Holds a callback that takes a T, plus a MutableLiveData of T that is created only on first
 * access.
 */
package com.tortetec.wedroidlibbase.offline.v2

import androidx.lifecycle.MutableLiveData

class ObserverHolder<T>(observer: (T) -> Unit) {
    private val viewModel: MutableLiveData<T> by lazy { MutableLiveData<T>() }
    private var observer: (T) -> Unit
    init {
        this.observer = observer
    }
}
