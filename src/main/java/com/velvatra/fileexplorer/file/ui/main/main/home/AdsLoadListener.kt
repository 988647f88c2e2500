/*
 * Native-ad callback that hides the home fragment's loading-ads layout once the ad loads, fails or
 * closes, so the placeholder never outlives the request; clicks change nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

import android.view.View
import com.renmerel.trueads.admob.nativead.NativeAdCallback

class AdsLoadListener(private val fragment: HomeFragment) : NativeAdCallback {
    override fun onAdClicked() {
    }

    override fun onAdClosed() {
        fragment.binding.layoutLoadingAds.visibility = View.GONE
    }

    override fun onAdFailed() {
        fragment.binding.layoutLoadingAds.visibility = View.GONE

    }

    override fun onAdLoaded() {
        fragment.binding.layoutLoadingAds.visibility = View.GONE
    }
}
