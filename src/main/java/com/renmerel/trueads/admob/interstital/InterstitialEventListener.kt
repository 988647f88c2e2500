package com.renmerel.trueads.admob.interstital

/**
 * Hooks for the screen showing an interstitial.
 */
interface InterstitialEventListener {
    fun onAdFailedToShow()
    fun onAdClicked()
    fun onAdDismissed()

    /** The ad was not shown at all (too soon after the last one, or none loaded). */
    fun onAdNotShown()
}
