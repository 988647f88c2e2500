/*
 * Finishes one banner load attempt in one of two forms, chosen by the constructor. The wrapper
 * form, built with a loaded view, marks a loading banner as loaded and dispatches a ViewAttacher
 * to add the view. It also records the load time, schedules a refresh when a delay is set, and
 * stores the attempt's message and number. The error form keeps the refresh cycle going after a
 * failed refresh, or on a first attempt resets the banner to unloaded and reports a failed load.
 * Both forms end by counting down the banner's load latch, which releases any thread waiting on
 * it.
 */
package com.unity3d.mediation;

import android.os.SystemClock;
import android.view.View;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.TrackingEvent;
import com.unity3d.mediation.waterfallservice.Waterfall;

public final class BannerAdViewLoadTask implements Runnable {
    /**
     * 0 for the error form built from a BannerAdView, 1 for the success form built from a wrapper.
     * run treats any non-zero code as the success form.
     */
    public final int action;
    /**
     * Holds a BannerAdView for code 0 and a BannerAdViewWrapper for code 1; run casts it to match.
     */
    public final Object target;
    /**
     * The LoadError for code 0, the loaded View for code 1.
     */
    public final Object payload;
    /**
     * Values above 1 mean this load is a refresh of an earlier one, which changes both the failure
     * path and the listener callback.
     */
    public final int attempt;
    /**
     * Interval handed to RefreshTimer.schedule; zero or less schedules no further refresh.
     */
    public final long delay;
    public final Waterfall request;
    public final Sdk.ConfigurationResponse config;
    public final AdObjectData adInfo;
    public final TrackingEvent trackingEvent;
    public final String message;

    public BannerAdViewLoadTask(final BannerAdView adView, final int attempt,
                         final long delay,
                         final Waterfall request,
                         final Sdk.ConfigurationResponse config,
                         final AdObjectData adInfo,
                         final TrackingEvent trackingEvent,
                         final LoadError error,
                         final String message) {
        this.action = 0;
        this.target = adView;
        this.attempt = attempt;
        this.delay = delay;
        this.request = request;
        this.config = config;
        this.adInfo = adInfo;
        this.trackingEvent = trackingEvent;
        this.payload = error;
        this.message = message;
    }

    public BannerAdViewLoadTask(final BannerAdViewWrapper adViewWrapper,
                         final View view,
                         final Waterfall request,
                         final Sdk.ConfigurationResponse config,
                         final AdObjectData adInfo,
                         final TrackingEvent trackingEvent,
                         final long delay,
                         final int attempt,
                         final String message) {
        this.action = 1;
        this.target = adViewWrapper;
        this.payload = view;
        this.request = request;
        this.config = config;
        this.adInfo = adInfo;
        this.trackingEvent = trackingEvent;
        this.delay = delay;
        this.attempt = attempt;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (action) {
            default:
                BannerAdViewWrapper adViewWrapper = (BannerAdViewWrapper) target;
                final View view = (View) payload;

                // Only a banner still in LOADING moves to LOADED, so a state already changed
                // elsewhere is left alone.
                if (adViewWrapper.adView.adStateHolder.getAdState() == AdState.LOADING) {
                    adViewWrapper.adView.adStateHolder.setAdState(AdState.LOADED);
                }

                // The view is added through the dispatcher, while the timing, timer and latch work
                // below carries on in this task.
                adViewWrapper.adView.dispatcher.dispatch(new ViewAttacher(adViewWrapper, view, request, config, adInfo, trackingEvent, delay, attempt));
                adViewWrapper.adView.lastLoadTime = SystemClock.elapsedRealtime();
                // A positive delay schedules the next refresh. The timer is created on first use
                // and reused afterwards; with a delay of 0 nothing is scheduled.
                if (delay > 0) {
                    final BannerAdView owner = adViewWrapper.adView;
                    final BannerAdViewRetryTask refreshTask = new BannerAdViewRetryTask(adViewWrapper, request, config, adInfo, trackingEvent, delay);
                    if (owner.refreshTimer == null) {
                        owner.refreshTimer = new RefreshTimer(owner.lifecycleTracker, refreshTask);
                    }
                    owner.refreshTimer.schedule(delay);
                }

                // Message and attempt are set before the latch opens, so a waiter reads this
                // attempt's values.
                adViewWrapper.adView.loadMessage.set(message);
                adViewWrapper.adView.loadAttempt.set(attempt);
                adViewWrapper.adView.loadLatch.countDown();
                break;
            case 0:
                final BannerAdView adView = (BannerAdView) target;
                final LoadError error = (LoadError) payload;

                // A failed refresh keeps the banner's state and may schedule another try. A failed
                // first load (attempt 1 or less) returns the banner to UNLOADED instead. For
                // example, attempt 2 with delay 0 reports the refresh error but schedules nothing.
                if (this.attempt > 1) {
                    if (delay > 0) {
                        final BannerAdViewRetryTask retryTask = new BannerAdViewRetryTask(adView, request, config, adInfo, trackingEvent, delay);
                        if (adView.refreshTimer == null) {
                            adView.refreshTimer = new RefreshTimer(adView.lifecycleTracker, retryTask);
                        }
                        adView.refreshTimer.schedule(delay);
                    }
                    // Callbacks go through the dispatcher; with no listener, nothing is reported.
                    if (adView.listener != null) {
                        adView.dispatcher.dispatch(new BannerAdViewCallback(adView, error, message, 0));
                    }
                } else {
                    adView.adStateHolder.setAdState(AdState.UNLOADED);
                    if (adView.listener != null) {
                        adView.dispatcher.dispatch(new BannerAdViewCallback(adView, error, message, 1));
                    }
                }
                // Counted down on both branches, so a waiter is released whichever way the load
                // failed.
                adView.loadLatch.countDown();
                break;
        }
    }
}
