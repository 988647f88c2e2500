/*
 * localJsonFile names the asset that bindFallbackAd reads; null leaves no fallback item.
 */
package com.renmerel.trueads.admob.nativead

object NativeAdConstants {

    var preloadedAds = ArrayList<NativeAdItem?>()
    var localJsonFile: String? = "ads_local.json"
}
