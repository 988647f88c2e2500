/*
 * Forwards IronSource interstitial events to the callback that IronSourceInterstitialManager
 * currently holds. After a close it records the close time when optimization is off, clears the
 * callback and starts loading the next ad with a new listener. The stored time is what the manager
 * compares against its interval.
 */
package com.renmerel.trueads.ironsource

import android.content.Context
import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

class IronSourceListener(val context: Context?) : InterstitialListener {

    override fun onInterstitialAdReady() {
        IronSourceInterstitialManager.currentCallback?.onAdLoaded()
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
        Log.d("InterstitialIronSource", "onInterstitialAdLoadFailed ${error?.errorMessage}")
        IronSourceInterstitialManager.currentCallback?.onAdLoadFailed()
    }

    override fun onInterstitialAdOpened() {

    }

    override fun onInterstitialAdClosed() {
        // Runs only when ads_optimize is not 1, because otherwise the manager already stored the
        // show time; a null context skips the write.
        if (Firebase.remoteConfig.getLong("ads_optimize") != 1L)
            context?.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)?.edit()?.apply {
                putLong("type_ads_ironsrc_interstitial", System.currentTimeMillis())
                apply()
            }

        IronSourceInterstitialManager.currentCallback?.onAdClosed()
        // Cleared after onAdClosed so later events cannot reach a finished caller; then the next ad
        // is loaded with a fresh listener.
        IronSourceInterstitialManager.currentCallback = null
        // Passes the same context on, so later closes keep recording their times.
        IronSource.setInterstitialListener(IronSourceListener(context))
        IronSource.loadInterstitial()
    }

    override fun onInterstitialAdShowSucceeded() {

    }

    /**
     * Unlike a close, this leaves currentCallback set and starts no new load.
     */
    override fun onInterstitialAdShowFailed(error: IronSourceError?) {
        Log.d("InterstitialIronSource", "onInterstitialAdLoadFailed ${error?.errorMessage}")
        IronSourceInterstitialManager.currentCallback?.onAdShowFailed()
    }

    override fun onInterstitialAdClicked() {
        IronSourceInterstitialManager.currentCallback?.onAdClicked()
    }
}
