/*
 * Process-wide state shared by the interstitial classes: the loader writes ad, and the dismissal
 * callback clears it and reads adUnitId to request the next one.
 */
package com.renmerel.trueads.admob.interstital

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.renmerel.trueads.ironsource.InterstitialCallback

object InterstitialManager {
    @JvmField var ad: InterstitialAd? = null
    @JvmField var adUnitId: String = ""
    var listener: InterstitialEventListener? = null
    var ironSourceAd: InterstitialCallback? = null
}
