package com.renmerel.trueads.admob.open

/**
 * What AppOpenAdAdmob reports to the screen waiting on an app-open ad.
 */
interface AppOpenAdsListener {
    fun onAdLoaded()

    fun onAdFailed()

    /** No ad could be shown now (none cached, or the wait timed out). */
    fun onAdNotShown()

    fun onAdClosed()

    fun onAdDismissed()

    /**
     * The empty default lets implementers skip click handling.
     */
    fun onAdClicked() {}
}
