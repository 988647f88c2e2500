/*
 * Runs one banner view operation chosen by an integer code, so a single Runnable type can be
 * posted to a handler or submitted to an executor. Code 0 tears the banner down. Codes 1 and 5
 * only resubmit themselves to the view's executor as codes 8 and 7. Codes 2, 3, 4 and 6 call
 * straight into show, ad-unit handling, load and reload.
 */
package com.unity3d.mediation;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdAdapter;
import com.unity3d.mediation.utilities.ViewAttachmentTracker;

public final class BannerAdViewAction implements Runnable {

    /**
     * Selects the branch in run. Any code outside 0–7, such as the 8 that code 1 submits, takes
     * the default background-load branch.
     */
    public final int action;
    public BannerAdViewAction(final BannerAdView adView, final int action) {
        this.action = action;
        // Every code stores the view the same way; the switch has only one branch.
        switch (this.action) {
            case 0:
            default:
                this.adView = adView;
                break;
        }
    }

    public final BannerAdView adView;

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // Tears down the refresh timer, lifecycle tracking and the attached ad view
                BannerAdView adView = this.adView;
                RefreshTimer timer = adView.refreshTimer;
                if (timer != null) {
                    RefreshTimer.ThreadHandler handler = timer.threadHandler;
                    // Everything queued on the timer's handler is removed first, so nothing
                    // pending runs after teardown.
                    if (((Handler)handler.handler).hasMessages(0)) {
                        ((Handler)handler.handler).removeCallbacksAndMessages(null);
                    }
                    Looper looper = (Looper) timer.threadHandler.looper;
                    if (looper != null) {
                        // quitSafely lets messages that are already due finish, then stops the
                        // timer thread's loop.
                        looper.quitSafely();
                    }
                    ActivityLifecycleTracker lifecycle = timer.lifecycleTracker;
                    final ActivityLifecycleTracker.Listener observer = timer.lifecycleListener;
                    // Unhooks the timer's own listener so activity lifecycle events stop driving
                    // this timer.
                    lifecycle.listeners.remove(observer);
                }
                final BannerAdView adView2 = this.adView;
                final ActivityLifecycleTracker lifecycle2 = adView2.lifecycleTracker;
                // All remaining listeners are then dropped and the application callbacks are
                // unregistered, which ends all lifecycle tracking for this view.
                lifecycle2.listeners.clear();
                lifecycle2.activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle2.lifecycleCallbacks);
                final BannerAdView adView3 = this.adView;
                // Both the banner's own tracker and the current ad view's tracker, if there is
                // one, are told the view is detached.
                adView3.bannerViewTracker.onDetached();
                final ViewAttachmentTracker view = adView3.adViewTracker.get();
                if (view != null) {
                    view.onDetached();
                }
                // The banner ad is cleared before the view is removed. The parent is checked
                // because a view that was never added has none.
                this.adView.setBannerAd((BannerAdAdapter) null);
                if (this.adView.getParent() != null) {
                    ((ViewGroup)this.adView.getParent()).removeView(this.adView);
                    break;
                }
                break;
            }
            case 1:
                // Codes 1 and 5 run on the caller's thread and only forward work to the executor,
                // where codes 8 and 7 do the actual load and refresh.
                adView.executor.submit(new BannerAdViewAction(adView, 8));
                break;
            case 2:
                BannerAdView.performShow(adView);
                break;
            case 3:
                adView.adUnitHandler.handle(adView.adUnitKey);
                break;
            case 4:
                BannerAdView.performLoad(adView);
                break;
            case 5:
                adView.executor.submit(new BannerAdViewAction(adView, 7));
                break;
            case 6:
                BannerAdView.performReload(adView);
                break;
            case 7:
                BannerAdView.refreshInBackground(adView);
                break;
            default:
                BannerAdView.loadInBackground(adView);
                break;
        }
    }
}
