package com.velvatra.fileexplorer.file.ui.main.capacity

import android.view.View

/**
 * Native ad callback for CapacityFragment that hides the progress bar once an ad loads, fails or
 * closes. A click on the ad changes nothing, so the spinner never outlasts the load attempt.
 */
class NativeAdListener(
    private val fragment: CapacityFragment
) : com.renmerel.trueads.admob.nativead.NativeAdCallback {
    override fun onAdLoaded() {
        fragment.binding.progressBar.visibility = View.GONE
    }

    override fun onAdFailed() {
        fragment.binding.progressBar.visibility = View.GONE
    }

    override fun onAdClicked() {
        // No action needed
    }

    override fun onAdClosed() {
        fragment.binding.progressBar.visibility = View.GONE
    }
}
