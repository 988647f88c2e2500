package com.renmerel.trueads.ironsource

/**
 * What the IronSource interstitial flow reports to the screen that asked for the ad.
 */
interface InterstitialCallback {
    fun onAdLoaded()

    fun onAdLoadFailed()

    /** The ad was not shown (too soon after the last one, or not ready). */
    fun onAdNotShown()

    /**
     * Showing was attempted and failed; onAdNotShown covers the cases where no attempt was made.
     */
    fun onAdShowFailed()

    fun onAdClicked()

    fun onAdClosed()
}
