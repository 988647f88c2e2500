/*
 * Loads one AdMob app-open ad, keeps it with its load time, and shows it over a tracked activity
 * when lifecycle events say the app has come to the front. The instance registers itself for
 * activity lifecycle callbacks and for the process lifecycle, so those events update isResumed,
 * isAdActivityShowing and currentActivity, which showAdsWithDelay, showAdIfAvailable and showAds
 * then read. typeShowAds picks which events trigger a show and what follows a dismissal or
 * failure. A caller starts with show, which stores the activity, listener and ad unit id. The
 * listener gets one outcome and is then cleared, and timeouts run on handler through showRunnable.
 */
package com.renmerel.trueads.admob.open

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.renmerel.trueads.common.AdsTimeChecker
import com.ironsource.sdk.controller.ControllerActivity
import com.unity3d.services.ads.adunit.AdUnitActivity
import kotlin.math.abs
import kotlin.math.max
import timber.log.Timber

@RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class AppOpenAdAdmob(var application: Application) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver, LifecycleEventObserver {
    /**
     * Set in onAdLoaded and cleared on dismissal, so the next request after a shown ad loads a new
     * one.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * A new callback is built in each loadAd call before AppOpenAd.load receives it.
     */
    lateinit var loadCallBack: AppOpenAd.AppOpenAdLoadCallback
    /**
     * Milliseconds of the last successful load; isAdAvailable measures the ad's age from it.
     */
    var loadTime: Long = 0
    var isResumed = false
    var isShowingAds: Boolean = false
    var isLoading: Boolean = false
    var currentActivity: Activity? = null
    var openAdsAdmobListener: AppOpenAdsListener? = null
    /**
     * Mode 1 reacts to resume events with a load timeout, mode 2 to start events and reloads after
     * dismissal, and mode 3 to resume events and resets to 0 after dismissal.
     */
    var typeShowAds: Int = 0
    /**
     * Set when an ad activity resumes; showAdsWithDelay waits 25000 ms after it in modes other
     * than 1.
     */
    var lastAdActivityTime: Long = 0
    /**
     * Set while an ad activity is started or resumed and cleared when it stops.
     */
    var isAdActivityShowing = false
    var handler = Handler(Looper.getMainLooper())
    /**
     * showAds does nothing while this is false; onActivityStarted sets it for the tracked
     * activity.
     */
    var isShowAdsBack: Boolean = true
    /**
     * Last showAds flag given to showAdIfAvailable, reused by the delayed shows.
     */
    var isShowAds: Boolean = true
    /**
     * The mode-1 timeout in onActivityResumed is measured from this construction time.
     */
    var startTime = System.currentTimeMillis()
    /**
     * Ad unit id from the last show call; every reload reuses it.
     */
    var lastRequestSource: String = ""
    var isShowOnStart = true

    // Stops waiting for the ad and lets the listener continue
    val showRunnable = Runnable {
        openAdsAdmobListener?.onAdNotShown()
        // Clearing the listener makes the report one-shot, so a later load or dismissal cannot
        // call it again.
        openAdsAdmobListener = null
    }

    /**
     * Matches the listed ad SDK activities, and any activity at all while isAdActivityShowing is
     * set.
     */
    fun isAdActivity(activity: Activity?): Boolean {
        return activity is AdActivity || activity is ControllerActivity || activity is AdUnitActivity || activity is com.facebook.ads.AudienceNetworkActivity ||
                isAdActivityShowing
    }

    /**
     * False when nothing is tracked, so the lifecycle branches for the tracked activity are
     * skipped then.
     */
    fun isCurrentActivity(activity: Activity?): Boolean {
        return currentActivity != null && currentActivity == activity
    }

    /**
     * 4 * 3600000 ms is four hours; an ad held for 14,400,000 ms or more counts as unavailable.
     */
    fun isAdAvailable(): Boolean {
        val dateDifference: Long = (System.currentTimeMillis() - loadTime)
        return appOpenAd != null && dateDifference < (4 * 3600000)
    }

    fun loadAd(source: String) {
        // A load in flight or a fresh cached ad ends the call, so repeated calls start at most one
        // request.
        if (isLoading || isAdAvailable()) {
            return
        }
        isLoading = true

        loadCallBack = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoading = false
                appOpenAd = ad
                loadTime = (System.currentTimeMillis())
                // The ad arrived, so the pending timeout must not also fire onAdNotShown.
                handler.removeCallbacks(showRunnable)
                Timber.d("onAdLoaded $openAdsAdmobListener currentActivity $currentActivity $isShowAds")
                // The ad is shown only if a caller is waiting and an activity is tracked;
                // otherwise it stays cached.
                if (openAdsAdmobListener != null) {
                    openAdsAdmobListener?.onAdLoaded()
                    if (currentActivity != null) {
                        showAdIfAvailable(currentActivity!!, isShowAds)
                    }
                }
            }

            override fun onAdFailedToLoad(ad: LoadAdError) {
                Log.d("AppOpenAdAdmob", "onAdFailedToLoad ${ad.message}")
                isLoading = false
                // A failure cancels the timeout and reports onAdFailed in place of onAdNotShown.
                handler.removeCallbacks(showRunnable)
                openAdsAdmobListener?.onAdFailed()

                openAdsAdmobListener = null
            }
        }
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            application, source, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallBack
        )
    }

    fun showAdIfAvailable(
        activity: Activity,
        showAds: Boolean,
    ) {
        Timber.d("showAdOpenIfAvailable $openAdsAdmobListener currentActivity $currentActivity $isShowAds")
        // With no fresh ad and no load running, report not shown and reload with the last ad unit
        // id; while a load runs, onAdLoaded calls back here.
        if (!isAdAvailable()) {
            if (!isLoading) {
                openAdsAdmobListener?.onAdNotShown()
                if (openAdsAdmobListener != null) {
                    openAdsAdmobListener = null
                }
                handler.removeCallbacks(showRunnable)
                loadAd(lastRequestSource)
            }
            return
        }
        this.isShowAds = showAds
        // Installed again on each call so the dismissal handler captures this activity.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                appOpenAd = null
                isShowingAds = false
                openAdsAdmobListener?.onAdDismissed()
                openAdsAdmobListener = null
                // Records when the ad was closed in private shared preferences.
                activity.run {
                    getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
                        .edit()
                        .putLong("type_ads_admob_open", System.currentTimeMillis())
                        .apply()
                }
                // Mode 2 loads the next ad right away, so the next return to the app need not
                // wait.
                if (typeShowAds == 2) {
                    loadAd(lastRequestSource)
                }
                if (typeShowAds == 3) {
                    typeShowAds = 0
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                isShowingAds = false
                // In mode 1 onAdNotShown comes from showRunnable 2000 ms later; other modes report
                // at once.
                if (typeShowAds == 1) {
                    handler.postDelayed(showRunnable, 2000)
                } else {
                    openAdsAdmobListener?.onAdNotShown()
                    openAdsAdmobListener = null
                }
                Log.d("AppOpenAdAdmob", "onAdFailedToShowFullScreenContent ${adError.message}")
            }

            override fun onAdShowedFullScreenContent() {}
            override fun onAdClicked() {
                super.onAdClicked()
                openAdsAdmobListener?.onAdClicked()
            }
        }
        Timber.d("showAdOpenIfAvailable111 $openAdsAdmobListener currentActivity $currentActivity resume $isResumed isShowAds $showAds")

        // Without a waiting listener only mode 3, or mode 2 with isShowOnStart, may show on their
        // own; otherwise the ad stays cached.
        if (openAdsAdmobListener == null && !(typeShowAds == 2 && isShowOnStart) && typeShowAds != 3) {
            return
        }

        // An AppCompatActivity must be at least STARTED, so the ad is not opened over a screen
        // that has gone to the background.
        if (showAds && isResumed) {
            if (activity is AppCompatActivity) {
                val state = activity.lifecycle.currentState
                Timber.d("showAdOpenIfAvailable2222 $openAdsAdmobListener currentActivity $currentActivity resume $isResumed state ${state.name}")
                if (state.isAtLeast(Lifecycle.State.STARTED)) showAds(activity)
            } else {
                showAds(activity)
            }
        }
    }

    fun showAds(activity: Activity) {
        Timber.d("showAds $openAdsAdmobListener currentActivity $currentActivity resume $isResumed isShowingAds $isShowingAds isShowAdsBack $isShowAdsBack")
        // isShowingAds blocks a second show while one is on screen; dismissal or failure clears
        // it.
        if (isShowingAds || !isShowAdsBack) {
            return
        }
        isShowingAds = true
        handler.removeCallbacks(showRunnable)
        // This class reaches this only after showAdIfAvailable found isAdAvailable true.
        appOpenAd!!.show(activity)
    }

    fun showAdsWithDelay(activity: Activity) {
        Timber.d("showAdsDelay $openAdsAdmobListener currentActivity $currentActivity resume $isResumed isShowingAds $isShowingAds isShowAdsBack $isShowAdsBack typeShowAds $typeShowAds")
        // While loading, onAdLoaded does the showing instead.
        if (isLoading) {
            return
        }
        // Mode 1 shows 500 ms later unless an ad activity is on screen.
        if (typeShowAds == 1 && !isAdActivityShowing) {
            Handler(Looper.getMainLooper()).postDelayed({
                showAdIfAvailable(activity, isShowAds)
            }, 500)
        } else {
            if (typeShowAds == 3) AdsTimeChecker.shouldShowOpenAd(activity, false)
            // Other modes need AdsTimeChecker's approval, isShowOnStart, no ad activity on screen
            // and 25000 ms since one resumed; an ad activity resumed 10000 ms ago blocks the show.
            if (AdsTimeChecker.shouldShowOpenAd(activity, false) && abs(System.currentTimeMillis() - lastAdActivityTime) >= 25000 && isShowOnStart && !isAdActivityShowing) {
                isShowAds = true
                Handler(Looper.getMainLooper()).postDelayed({
                    showAdIfAvailable(activity, isShowAds)
                }, 300)
            } else {
                return
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Timber.d("onActivityCreated $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        Timber.d("onActivityStarted $activity")
        // Returning to the tracked activity re-enables shows; in mode 2 another activity starting
        // clears isResumed so no ad opens over it.
        if (isCurrentActivity(activity)) {
            isShowAdsBack = true
            if (typeShowAds == 2) {
                isResumed = true
                showAdsWithDelay(activity)
            }
        } else {
            if (typeShowAds == 2) {
                isResumed = false
            }
            if (isAdActivity(activity)) {
                isAdActivityShowing = true
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isCurrentActivity(activity)) {
            if (typeShowAds == 3) isResumed = true
            if (typeShowAds == 1) {
                isResumed = true
                // In mode 1 with a load running, showRunnable fires when the timeout from
                // "ads_admob_open_show_time_out" runs out, 30000 ms if unset or not positive:
                // after 12000 ms the delay is 18000, after 29900 max gives 200, and past the
                // timeout it is 200.
                if (isLoading) {
                    val timePass = abs(System.currentTimeMillis() - startTime)
                    var timeOut = Firebase.remoteConfig.getLong("ads_admob_open_show_time_out")
                    if (timeOut <= 0L) timeOut =
                        30000
                    if (timePass >= timeOut) {
                        handler.postDelayed(showRunnable, 200)
                    } else {
                        timeOut = Firebase.remoteConfig.getLong("ads_admob_open_show_time_out")
                        if (timeOut <= 0L) timeOut =
                            30000
                        val delay: Long = max(timeOut - timePass, 200L)
                        handler.postDelayed(showRunnable, delay)
                    }
                } else {
                    showAdsWithDelay(activity)
                }
            }
        } else if (isAdActivity(activity)) {
            isAdActivityShowing = true
            lastAdActivityTime = System.currentTimeMillis()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Pausing in modes 1 and 3 cancels the pending timeout so onAdNotShown is not reported
        // meanwhile.
        if (isCurrentActivity(activity) && (typeShowAds == 1 || typeShowAds == 3)) {
            handler.removeCallbacks(showRunnable)
            isResumed = false
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (isCurrentActivity(activity)) {
            if (typeShowAds == 2) {
                isResumed = false
            }
        } else if (isAdActivity(activity)) {
            isAdActivityShowing = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Dropping the reference keeps a destroyed activity from being held or used for a show.
        if (isCurrentActivity(activity)) {
            currentActivity = null
        }
    }

    /**
     * Shows the app-open ad for this activity, loading it first when none is cached; the listener
     * hears the outcome.
     */
    fun show(activity: Activity, adUnitId: String, listener: AppOpenAdsListener) {
        // State is stored before loading because onAdLoaded reads the listener and currentActivity
        // to decide whether to show.
        currentActivity = activity
        openAdsAdmobListener = listener
        lastRequestSource = adUnitId
        if (isAdAvailable()) showAdIfAvailable(activity, isShowAds) else loadAd(adUnitId)
    }

    companion object {
        var instance: AppOpenAdAdmob? = null

        /**
         * The first call creates the instance and later calls return it, ignoring their
         * application argument.
         */
        fun getInstance(application: Application): AppOpenAdAdmob =
            instance ?: AppOpenAdAdmob(application).also { instance = it }
    }

    init {
        Handler(Looper.getMainLooper())
        // Every constructed instance registers itself, so each one receives these callbacks.
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        Timber.d(
            "onStateChanged $openAdsAdmobListener currentActivity $currentActivity openAdsAdmobListener $openAdsAdmobListener resume $isResumed event $event "
        )
        // Modes 1 and 3 react to the process ON_RESUME, mode 2 to ON_START, scheduling a show over
        // the tracked activity.
        if (event == Lifecycle.Event.ON_RESUME && (typeShowAds == 1 || typeShowAds == 3)
            || event == Lifecycle.Event.ON_START && typeShowAds == 2
        ) {
            currentActivity?.let {
                showAdsWithDelay(it)
            }
        }
    }
}
