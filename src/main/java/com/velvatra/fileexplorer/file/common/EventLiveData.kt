package com.velvatra.fileexplorer.file.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events: each value set or posted reaches the observer once, and is not
 * delivered again when the observer comes back (after a configuration change, say).
 */
class EventLiveData<T> : MutableLiveData<T>() {
    /**
     * True from setValue until the first delivery; an observer that re-subscribes later finds it
     * false and gets nothing.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            // With several observers, only the first to clear the flag receives the value.
            if (pending.compareAndSet(true, false)) observer.onChanged(it)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
