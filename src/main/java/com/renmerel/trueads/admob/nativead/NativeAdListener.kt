/*
 * Relays AdMob native ad events to a NativeAdCallback. When loading fails, it also fills the
 * template's ad view with a random entry from the bundled local ads.
 */
package com.renmerel.trueads.admob.nativead

import android.app.Activity
import android.util.Log
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(
    private val callback: NativeAdCallback,
    private val activity: Activity,
    private val templateView: TemplateView
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        callback.onAdClicked()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Log.d("NativeAdmobNoMedia", "onAdFailedToLoad ${error.message}")
        callback.onAdFailed()
        // The callback hears of the failure before the fallback is bound, and the TemplateView
        // itself serves as the container that receives the ad view.
        NativeAdLoader.bindFallbackAd(activity, templateView.nativeAdView, templateView)
        error.domain
        error.code
        error.message
        error.responseInfo
        Log.d("Ads", error.toString())
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        callback.onAdLoaded()
    }
}
