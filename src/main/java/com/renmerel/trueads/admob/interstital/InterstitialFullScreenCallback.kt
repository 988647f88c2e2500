/*
 * Reacts to the display lifecycle of an AdMob interstitial by forwarding click, dismissal and
 * show-failure events to an optional InterstitialEventListener. Dismissal does the most work: it
 * may record the time in shared preferences, tells the listener, empties InterstitialManager.ad
 * and starts loading the next ad, whose result InterstitialAdLoader writes back into that slot.
 */
package com.renmerel.trueads.admob.interstital

import android.app.Activity
import android.content.ContentValues.TAG
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/**
 * The activity supplies both the preferences store and the context for the follow-up load.
 */
class InterstitialFullScreenCallback(
    val activity: Activity,
    private val listener: InterstitialEventListener?
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        listener?.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d(TAG, "Ad was dismissed.")
        val remoteConfig = Firebase.remoteConfig
        // The timestamp is written unless the remote value is exactly 1; a key absent from Remote
        // Config reads as 0, so it is recorded then too.
        if (remoteConfig.getLong("ads_optimize") != 1L) {
            // Remember when the interstitial was last shown
            val editor = activity.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE).edit()
            editor.putLong("type_ads_admob_interstitial", System.currentTimeMillis())
            editor.apply()
        }
        // The listener runs before the slot is cleared, so during onAdDismissed
        // InterstitialManager.ad still holds the ad that was just dismissed.
        listener?.onAdDismissed()
        InterstitialManager.ad = null
        val adRequest = AdRequest.Builder().build()
        if (InterstitialManager.ad == null) {
            InterstitialAd.load(
                activity,
                InterstitialManager.adUnitId,
                adRequest,
                InterstitialAdLoader()
            )
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        Log.d(TAG, "Ad failed to show.")
        // Nothing is cleared or reloaded on this path, so the loaded ad stays in
        // InterstitialManager.ad.
        listener?.onAdFailedToShow()
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d(TAG, "Ad showed fullscreen content.")
    }
}
