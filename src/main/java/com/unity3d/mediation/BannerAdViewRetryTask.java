/*
 * Runs a banner refresh with a stored waterfall request, configuration, ad info, tracking event
 * and delay; RefreshTimer is built with this task. The constructor decides whether the target is
 * the BannerAdView itself or a BannerAdViewWrapper around it. run resolves either one to the same
 * view and calls its refresh with the stored values unchanged.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.TrackingEvent;
import com.unity3d.mediation.waterfallservice.Waterfall;

public final class BannerAdViewRetryTask implements Runnable {

    /**
     * 0 when built from a BannerAdView, 1 when built from a wrapper; run treats any non-zero code
     * as the wrapper form.
     */
    public final int action;
    public final Object target;
    public final Waterfall waterfall;
    public final Sdk.ConfigurationResponse config;
    public final AdObjectData adInfo;
    public final TrackingEvent trackingEvent;
    /**
     * Passed unchanged into refresh, so every refresh from this task reuses the interval it was
     * created with.
     */
    public final long delay;

    public BannerAdViewRetryTask(final BannerAdView adView,
                          final Waterfall waterfall,
                          final Sdk.ConfigurationResponse config,
                          final AdObjectData adInfo,
                          final TrackingEvent trackingEvent,
                          final long delay) {
        this.action = 0;
        this.target = adView;
        this.waterfall = waterfall;
        this.config = config;
        this.adInfo = adInfo;
        this.trackingEvent = trackingEvent;
        this.delay = delay;
    }

    public BannerAdViewRetryTask(final BannerAdViewWrapper adViewWrapper,
                          final Waterfall waterfall,
                          final Sdk.ConfigurationResponse config,
                          final AdObjectData adInfo,
                          final TrackingEvent trackingEvent,
                          final long delay) {
        this.action = 1;
        this.target = adViewWrapper;
        this.waterfall = waterfall;
        this.config = config;
        this.adInfo = adInfo;
        this.trackingEvent = trackingEvent;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // Both branches end in the same refresh call; only the route to the BannerAdView differs.
        switch (this.action) {
            case 0:
                final BannerAdView adView = (BannerAdView) this.target;
                adView.refresh(this.waterfall, this.config, this.adInfo, this.trackingEvent, this.delay);
                break;
            default:
                final BannerAdViewWrapper adViewWrapper = (BannerAdViewWrapper) this.target;
                adViewWrapper.adView.refresh(this.waterfall, this.config, this.adInfo, this.trackingEvent, this.delay);
        }
    }
}
