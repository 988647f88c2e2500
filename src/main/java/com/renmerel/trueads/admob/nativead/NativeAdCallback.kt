/*
 * Notifications that NativeAdListener relays from AdMob native ad events.
 */
package com.renmerel.trueads.admob.nativead

interface NativeAdCallback {
    fun onAdFailed()
    fun onAdClosed()
    fun onAdClicked()
    fun onAdLoaded()
}
