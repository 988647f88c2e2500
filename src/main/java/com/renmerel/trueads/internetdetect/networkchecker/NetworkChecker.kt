package com.renmerel.trueads.internetdetect.networkchecker

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Network callback that publishes whether any network is connected through NetworkStateLiveData;
 * the caller registers it with connectivityManager.
 */
class NetworkChecker private constructor(context: Context) : ConnectivityManager.NetworkCallback() {
    val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAvailable(network: Network) = publish(true)

    /**
     * Another network may still be up when this one is lost, so the active network is read back
     * rather than reporting false.
     */
    override fun onLost(network: Network) = publish(connectivityManager.activeNetwork != null)

    private fun publish(connected: Boolean) {
        // Callbacks arrive on a binder thread; the LiveData is created and set on the main thread.
        mainHandler.post { NetworkStateLiveData.getInstance().value = NetworkState(connected) }
    }

    companion object {
        private var instance: NetworkChecker? = null

        /**
         * Created on the first call, holding only the application context, so no Activity is kept
         * alive by the process-wide instance.
         */
        fun getInstance(context: Context): NetworkChecker =
            instance ?: NetworkChecker(context).also { instance = it }
    }
}
