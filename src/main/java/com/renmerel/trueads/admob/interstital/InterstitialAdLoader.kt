/*
 * Stores the outcome of an AdMob interstitial load in the shared InterstitialManager.ad slot: the
 * loaded ad on success, null on failure.
 */
package com.renmerel.trueads.admob.interstital

import android.content.ContentValues.TAG
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdLoader : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("InterstitialAdAdmob", "onAdFailedToLoad ${adError.message}")
        // Clearing on failure means later readers of the slot find no ad rather than one left from
        // an earlier load.
        InterstitialManager.ad = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d(TAG, "Ad was loaded.")
        InterstitialManager.ad = ad
    }
}
