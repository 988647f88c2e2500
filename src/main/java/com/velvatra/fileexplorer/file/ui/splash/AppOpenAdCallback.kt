package com.velvatra.fileexplorer.file.ui.splash

import com.renmerel.trueads.admob.open.AppOpenAdsListener

class AppOpenAdCallback(val activity: SplashActivity) :
    AppOpenAdsListener {

    override fun onAdLoaded() {}

    /**
     * A failed load leaves nothing to wait for, so navigation goes on as after a closed ad.
     */
    override fun onAdFailed() {
        activity.pendingNavigation = true
        activity.triggerNavigation()
    }

    /**
     * Only marks navigation as pending, so it happens on the next onResume instead of right away.
     */
    override fun onAdNotShown() {
        activity.pendingNavigation = true
    }

    /**
     * Sets pending as well, so if the post is not observed while paused, onResume retries it.
     */
    override fun onAdClosed() {
        activity.pendingNavigation = true
        activity.triggerNavigation()
    }

    override fun onAdDismissed() {
        activity.pendingNavigation = true
        activity.triggerNavigation()
    }
}
