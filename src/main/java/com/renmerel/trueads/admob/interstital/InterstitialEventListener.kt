package com.renmerel.trueads.admob.interstital

/**
 * Hooks for the screen showing an interstitial.
 */
interface InterstitialEventListener {
    fun onAdFailedToShow()
    fun onAdClicked()
    fun onAdDismissed()
}
