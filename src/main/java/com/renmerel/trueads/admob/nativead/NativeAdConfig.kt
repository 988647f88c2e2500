/*
 * Gson model of the bundled local ads JSON; bindFallbackAd picks one entry from its ads_rollback
 * list.
 */
package com.renmerel.trueads.admob.nativead

import com.google.gson.annotations.SerializedName

class NativeAdConfig {
    @SerializedName("ratio")
    var ratio = 0

    @SerializedName("ads_rollback")
    var adRollbacks: ArrayList<NativeAdItem> = ArrayList()
}
