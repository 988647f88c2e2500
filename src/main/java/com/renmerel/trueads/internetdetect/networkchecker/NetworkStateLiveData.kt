/*
 * Shared LiveData of NetworkState, created on the first getInstance call and reused afterwards;
 * the private constructor leaves getInstance as the only source.
 */
package com.renmerel.trueads.internetdetect.networkchecker

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData

class NetworkStateLiveData private constructor() : MutableLiveData<NetworkState>() {
    companion object {
        var mInstance: NetworkStateLiveData? = null

        @MainThread
        fun getInstance() = (mInstance ?: NetworkStateLiveData()).also {
            mInstance = it
        }
    }
}
