/*
 * Decides whether an interstitial or an app-open ad may be shown by comparing a last-shown time in
 * the CONTROL_ADS_PREFS preferences with an interval from Firebase Remote Config. Each should-show
 * method reads its stored time and treats the getLong default of 30000 as never shown. Otherwise
 * it needs the stored time plus the interval to lie strictly before now. When count is true, a
 * positive check also stores now, so the next interval starts from this decision.
 */
package com.renmerel.trueads.common

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

object AdsTimeChecker {

    /**
     * Example: stored 1,000,000 and interval 60,000; a call at 1,060,000 returns false and one at
     * 1,060,001 returns true. With count false nothing is written, so the check can be repeated
     * without side effects.
     */
    fun shouldShowInterstitial(context: Context, count: Boolean): Boolean {
        val remoteConfig = Firebase.remoteConfig
        Log.d("checkTimeShowAds ", "admob ${remoteConfig.getLong("ads_admob_interstitial_show_after_times")}")
        val lastShown = getInterstitialLastShownTime(context)

        // 30000 is the preference default, i.e. no time has been stored yet
        if (lastShown == 30000L) {
            if (count) setInterstitialLastShownTime(context, System.currentTimeMillis())
            return true
        } else {
            if (getInterstitialLastShownTime(context) + remoteConfig.getLong("ads_admob_interstitial_show_after_times") < System.currentTimeMillis()) {
                if (count) setInterstitialLastShownTime(context, System.currentTimeMillis())
                return true
            }
        }
        return false
    }

    fun shouldShowOpenAd(context: Context, count: Boolean): Boolean {
        val remoteConfig = Firebase.remoteConfig
        val lastShown = getOpenLastShownTime(context)

        // 30000 is the preference default, i.e. no time has been stored yet
        if (lastShown == 30000L) {
            if (count) setOpenLastShownTime(context, System.currentTimeMillis())
            return true
        } else {
            if (getOpenLastShownTime(context) + remoteConfig.getLong("ads_admob_open_show_after_times") < System.currentTimeMillis()) {
                if (count) setOpenLastShownTime(context, System.currentTimeMillis())
                return true
            }
        }
        return false
    }

    /**
     * True only when ads_optimize is exactly 1; any other value means off.
     */
    fun isOptimizeEnabled(): Boolean {
        return Firebase.remoteConfig.getLong("ads_optimize") == 1L
    }

    /**
     * IronSourceInterstitialManager reads this same key, so interstitial times written here also
     * hold back IronSource interstitials.
     */
    fun getInterstitialLastShownTime(context: Context): Long {
        val sharedPref: SharedPreferences = context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
        return sharedPref.getLong("type_ads_admob_interstitial", 30000)
    }

    fun getOpenLastShownTime(context: Context): Long {
        val sharedPref: SharedPreferences = context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
        return sharedPref.getLong("type_ads_admob_open", 30000)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    fun setInterstitialLastShownTime(context: Context, time: Long) {
        val sharedPref: SharedPreferences = context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putLong("type_ads_admob_interstitial", time)
            apply()
        }
    }

    fun setOpenLastShownTime(context: Context, time: Long) {
        val sharedPref: SharedPreferences = context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putLong("type_ads_admob_open", time)
            apply()
        }
    }
}
