/*
 * Builds a substitute native ad from a bundled JSON asset. bindFallbackAd reads the file named by
 * NativeAdConstants.localJsonFile and parses it with Gson into NativeAdConfig. It then picks one
 * NativeAdItem at random and writes its title, description and icon, plus the install string, into
 * the headline, body, icon and call-to-action views. Unless a NativeAdView already in the
 * container shows a headline, the container is emptied and given the bound view.
 */
package com.renmerel.trueads.admob.nativead

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.Random

object NativeAdLoader {
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var lastLoadTime: Long = 0L

    // Fills the ad view with a random entry from the bundled local ads file
    fun bindFallbackAd(activity: Activity, nativeAdView: NativeAdView, container: FrameLayout) {
        // A null file name or an IOException leaves json empty, which yields no ad item.
        val json = NativeAdConstants.localJsonFile?.let { localJsonFile ->
            try {
                val `is` = activity.assets.open(localJsonFile)
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                String(buffer, StandardCharsets.UTF_8)
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
        } ?: ""
        val adItem = if (!TextUtils.isEmpty(json)) {
            val nativeAdConfig = Gson().fromJson(json, NativeAdConfig::class.java)
            val adRollbacks = nativeAdConfig?.adRollbacks
            val size = adRollbacks?.size ?: 0
            // The bound works out to nextInt(size), a uniform index from 0 to size - 1; with three
            // entries it yields 0, 1 or 2.
            if (adRollbacks != null && size > 0) adRollbacks[Random().nextInt(0 + size - 1 + 1) + 0] else null
        } else null
        timber.log.Timber.e("setNativeAdmobFailed " + adItem?.title)
        if (adItem != null) {
            val mediaContent = adItem.id
            // Views are looked up by id inside nativeAdView; an id not found there leaves that
            // slot null, and its block below is skipped.
            nativeAdView.headlineView =
                nativeAdView.findViewById(R.id.primary)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.body)
            nativeAdView.callToActionView =
                nativeAdView.findViewById(R.id.cta)
            nativeAdView.iconView = nativeAdView.findViewById(androidx.media.R.id.icon)
            // If the container's last child is a NativeAdView whose headline already has text, the
            // method returns without touching the container, so that view is kept and nativeAdView
            // is not added.
            if (container.childCount > 0) {
                val parent = container.getChildAt(container.childCount - 1)
                if (parent is NativeAdView) {
                    parent.headlineView = parent.findViewById(R.id.primary)
                    val parentHeadline = parent.headlineView
                    // The previous ad view already shows content, keep it
                    if (parentHeadline != null && !TextUtils.isEmpty((parentHeadline as TextView).text)) {
                        return
                    }
                }
            }
            if (nativeAdView.headlineView != null) {
                val headline = nativeAdView.headlineView as TextView
                headline.text = adItem.title
            }
            if (nativeAdView.bodyView != null) {
                nativeAdView.bodyView!!.visibility = View.VISIBLE
                val body = nativeAdView.bodyView as TextView
                body.text = adItem.description
                // Body, call to action and icon each get a PlayStoreClickListener with the item's
                // id and their own last argument: 0, 1 and 2.
                nativeAdView.bodyView!!
                    .setOnClickListener(PlayStoreClickListener(activity, mediaContent, 0))
            }
            if (nativeAdView.callToActionView != null) {
                nativeAdView.callToActionView!!.visibility = View.VISIBLE
                val callToAction = nativeAdView.callToActionView as TextView
                val install = activity.resources.getString(R.string.install)
                // Locale.ROOT keeps the uppercasing independent of the device language.
                callToAction.text = install.uppercase(Locale.ROOT)
                nativeAdView.callToActionView!!
                    .setOnClickListener(PlayStoreClickListener(activity, mediaContent, 1))
            }
            if (nativeAdView.iconView != null) {
                nativeAdView.iconView!!.visibility = View.VISIBLE
                try {
                    // Exceptions thrown by the lookup or the Glide call are printed, and the icon
                    // still gets its click listener below.
                    val iconResId = activity.resources.getIdentifier(
                        adItem.icon, "drawable",
                        activity.packageName
                    )
                    Glide.get(activity).requestManagerRetriever.get(activity).load(iconResId)
                        .into(nativeAdView.iconView as ImageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                nativeAdView.iconView!!
                    .setOnClickListener(PlayStoreClickListener(activity, mediaContent, 2))
            }
        }
        timber.log.Timber.e("setNativeAdmobFailed End  $container")
        // This is also reached when no item was found, and then nativeAdView is added with
        // whatever its views already held.
        container.removeAllViews()
        container.addView(nativeAdView)
    }
}
