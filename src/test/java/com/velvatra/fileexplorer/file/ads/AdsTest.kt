/*
 * Starts the whole app in each test and checks how it uses the ads helper. It checks whether an
 * interstitial is requested before a category screen opens, and what the home screen shows when no
 * native ad is filled. The @Before method resets the helper's static fields so that each test
 * begins with no ad, no unit and no last load time.
 */
package com.velvatra.fileexplorer.file.ads

import android.content.Context
import android.view.View
import android.widget.TextView
import com.renmerel.trueads.admob.interstital.InterstitialManager
import com.renmerel.trueads.admob.nativead.NativeAdLoader
import com.renmerel.trueads.admob.open.AppOpenAdAdmob
import com.renmerel.trueads.internetdetect.networkchecker.NetworkChecker
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.home.home
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /** Each test is a fresh process: the ads helper's process-wide state starts empty. */
    @Before
    fun freshProcess() {
        AppOpenAdAdmob.instance = null
        InterstitialManager.ad = null
        InterstitialManager.adUnitId = ""
        NativeAdLoader.lastLoadTime = 0L
    }

    /**
     * Clicks the button, runs the looper, then checks that navigation landed on the expected
     * destination.
     */
    private fun openCategory(main: MainActivity, button: View, destination: Int) {
        button.performClick()
        AppStarter.idle()
        assertEquals(destination, main.navController!!.currentDestination!!.id)
    }

    @Test
    fun anInterstitialDueIsRequestedWithItsUnitAndTheCategoryOpensAfterNoFill() {
        val main = AppStarter.startMain().get()
        openCategory(main, main.home().binding.btnImage, R.id.fragment_image)
        // adUnitId starts empty after the reset, so holding the interstitial unit shows a request
        // was made with it.
        assertEquals(main.getString(R.string.admob_id_interstitial), InterstitialManager.adUnitId)
    }

    @Test
    fun soonAfterTheLastInterstitialNoneIsRequestedAndTheCategoryOpens() {
        val app = RuntimeEnvironment.getApplication()
        // A timestamp of now under this key makes the last interstitial look recent. commit writes
        // it before the app reads it at start.
        app.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE).edit()
            .putLong("type_ads_admob_interstitial", System.currentTimeMillis()).commit()
        val main = AppStarter.startMain().get()
        openCategory(main, main.home().binding.btnVideo, R.id.fragment_video)
        // Still empty, so no interstitial request was made.
        assertEquals("", InterstitialManager.adUnitId)
    }

    @Test
    fun onNoFillHomeShowsTheLocalAdWhoseButtonOpensTheStore() {
        val main = AppStarter.startMain().get()
        // the device reports a network to the callback the splash registered
        NetworkChecker.getInstance(main).onAvailable(ShadowNetwork.newInstance(1))
        AppStarter.idle()

        val home = main.home().binding
        val ad = home.flAds.nativeAdView
        // The loading placeholder is hidden once the local ad is shown.
        assertEquals(View.GONE, home.layoutLoadingAds.visibility)
        assertEquals("File Manager", ad.findViewById<TextView>(R.id.primary).text.toString())
        val install = ad.findViewById<TextView>(R.id.cta)
        assertEquals("INSTALL", install.text.toString())
        // Tapping the call-to-action must start an activity for the store listing of the app's own
        // package.
        install.performClick()
        assertEquals("market://details?id=com.velvatra.fileexplorer.file",
            shadowOf(main).nextStartedActivity.data.toString())
    }
}
