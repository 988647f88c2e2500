/*
 * Runs the splash screen. It starts the ad SDKs, Firebase Remote Config and a network callback,
 * plays an animation and asks the app-open ad helper to show an ad. Navigation goes through
 * navigationEvent: triggerNavigation posts to it, and the observer set in initView opens
 * MainActivity after 500 ms. pendingNavigation, set by the ad callback, makes onResume post the
 * event again. animationEnded decides whether the loading indicator may appear once no ad is on
 * screen.
 */
package com.velvatra.fileexplorer.file.ui.splash

import android.animation.Animator
import android.content.Intent
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.facebook.ads.AudienceNetworkAds
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.LoadingBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingActivity
import com.google.android.gms.ads.MobileAds
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.renmerel.trueads.admob.AdMobInitListener
import com.renmerel.trueads.admob.open.AppOpenAdAdmob
import com.renmerel.trueads.common.RemoteConfigSettingsInitializer
import com.renmerel.trueads.internetdetect.networkchecker.NetworkChecker

class SplashActivity : BaseBindingActivity<LoadingBinding, SplashViewModel>() {
    var pendingNavigation = false
    var animationEnded = false

    /**
     * The flag is cleared before posting, so a later onResume does not post a second event for the
     * same request.
     */
    fun triggerNavigation() {
        pendingNavigation = false
        viewModel.navigationEvent.postValue(true)
    }

    override fun initData(savedInstanceState: Bundle?) {
        MobileAds.initialize(this, AdMobInitListener.instance)

        Firebase.initialize(this)
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings(RemoteConfigSettingsInitializer)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The listener is empty, so nothing here waits for the fetch to finish.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) {}

        val networkChecker = NetworkChecker.getInstance(this)
        val networkRequest = NetworkRequest.Builder().build()
        networkChecker.connectivityManager.registerNetworkCallback(networkRequest, networkChecker)
        AudienceNetworkAds.initialize(application)
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                animationEnded = true

                val app = application
                // The loading indicator appears only when no app-open ad is on screen. Otherwise
                // it waits for onResume, which runs the same check.
                AppOpenAdAdmob.getInstance(app)!!
                    .takeIf { !it.isShowingAds }
                    ?.run {
                        if (animationEnded) {
                            binding.loading.visibility = View.VISIBLE
                        }
                    }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })

        AppOpenAdAdmob.getInstance(application)!!.let {
            it.typeShowAds = 1
            it.show(
                this,
                getString(R.string.admob_id_open_app),
                AppOpenAdCallback(this)
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // A request left pending, for example by onAdNotShown, is posted now that the activity is
        // in the foreground.
        if (pendingNavigation) {
            triggerNavigation()
        }

        AppOpenAdAdmob.getInstance(application)!!
            .takeIf { !it.isShowingAds }
            ?.run {
                if (animationEnded) {
                    binding.loading.visibility = View.VISIBLE
                }
            }
    }

    override fun initView() {
        viewModel.navigationEvent.observe(this) {
            val navigateToMainAction = NavigateToMainAction(this)

            val delayUI = 500L

            // MainActivity is started on the main thread 500 ms after each event delivered to this
            // observer.
            Handler(Looper.getMainLooper()).postDelayed(
                { navigateToMainAction() },
                delayUI
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher start into an already running task closes this extra splash screen.
        if (!isTaskRoot) {
            val intent = getIntent()
            val intentAction = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.contains(
                    Intent.ACTION_MAIN
                )
            ) {
                finish()
            }
        }
    }


    /**
     * Back is ignored while an app-open ad is showing. Otherwise isShowAdsBack is set to false
     * before the normal back handling runs.
     */
    override fun onBackPressed() {
        AppOpenAdAdmob.getInstance(application)!!
            .takeIf { !it.isShowingAds }
            ?.run {
                isShowAdsBack = false
                super.onBackPressed()
            }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
