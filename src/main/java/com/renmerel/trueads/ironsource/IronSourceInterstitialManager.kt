package com.renmerel.trueads.ironsource

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.ironsource.mediationsdk.IronSource
import timber.log.Timber
import kotlin.math.abs

/**
 * IronSource allows one interstitial listener at a time, so the callback for the pending show is
 * kept here.
 */
object IronSourceInterstitialManager {

    var currentCallback: InterstitialCallback? = null

    fun loadInterstitial(context: Context?) {
        currentCallback = null
        IronSource.setInterstitialListener(IronSourceListener(context))
        IronSource.loadInterstitial()
    }

    /**
     * Shows only when both the AdMob interstitial time and the IronSource time are at least the
     * interval ago; otherwise onAdNotShown is called.
     */
    fun showInterstitialIfAllowed(context: Context, callback: InterstitialCallback?) {
        val timeInterval = Firebase.remoteConfig.getLong("ads_iron_interstitial_show_after_times")
        // Interleaved with AdMob: the AdMob interstitial time must be past the interval too
        val overTimeAds = context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
            .getLong("type_ads_admob_interstitial", 30000) + timeInterval < System.currentTimeMillis()
        Timber.d("checkTimeInterstitialIronSrcInterleaved timeInterval $timeInterval overTimeInterleaved $overTimeAds")
        val overTimeIronSrc = if (overTimeAds) {
            // abs keeps a stored time that lies in the future, for example after a clock change,
            // from blocking ads forever.
            val deltaTime = abs(System.currentTimeMillis() - context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
                .getLong("type_ads_ironsrc_interstitial", 30000))
            Timber.d("checkTimeInterstitialIronSrcInterleaved deltaTime $deltaTime")
            deltaTime >= timeInterval
        } else false

        if (overTimeIronSrc) {
            // With optimization on, the show time is stored here instead of on close
            if (Firebase.remoteConfig.getLong("ads_optimize") == 1L && IronSource.isInterstitialReady()) {
                context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
                    .edit()
                    .apply {
                        putLong("type_ads_ironsrc_interstitial", System.currentTimeMillis())
                        apply()
                    }
            }

            // Set before the show so the listener events go to this caller; a not-ready ad reports
            // onAdShowFailed and starts a new load.
            currentCallback = callback
            if (IronSource.isInterstitialReady()) IronSource.showInterstitial()
            else {
                currentCallback?.onAdShowFailed()
                loadInterstitial(context.applicationContext)
            }
        } else callback?.onAdNotShown()
    }
}
