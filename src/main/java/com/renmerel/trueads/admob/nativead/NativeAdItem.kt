/*
 * One ad entry from the local ads JSON, filled by Gson through the SerializedName keys, including
 * the private cover field.
 */
package com.renmerel.trueads.admob.nativead

import com.google.gson.annotations.SerializedName

/**
 * Ads Item in Native Ads
 *
 */
class NativeAdItem {
    @SerializedName("id")
    var id: String? = null

    /**
     * A drawable resource name, resolved with getIdentifier when the item is bound.
     */
    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("star")
    var star = 0f

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("cover")
    private var cover: String? = null

    @SerializedName("action")
    var action = 0
}
