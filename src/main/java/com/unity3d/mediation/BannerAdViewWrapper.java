/*
 * Holds the context of one banner load attempt and serves as the listener passed to a banner
 * adapter's requestView. The context is the owning view, waterfall request, configuration, ad
 * info, tracking event, start time, attempt and message. BannerAdViewLoadTask and ViewAttacher
 * read these fields to attach the view, schedule refreshes and report the result.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdAdapter;
import com.unity3d.mediation.tracking.TrackingEvent;
import com.unity3d.mediation.waterfallservice.Waterfall;

public class BannerAdViewWrapper implements BannerAdAdapter.ViewListener {

    public final BannerAdView adView;
    public final Waterfall request;
    public final Sdk.ConfigurationResponse config;
    public final AdObjectData adInfo;
    public final TrackingEvent trackingEvent;
    public final long startTime;
    /**
     * Values above 1 mark a refresh; ViewAttacher then calls onBannerAdViewRefreshed instead of
     * onBannerAdViewLoaded.
     */
    public final int attempt;
    public final String message;

    public BannerAdViewWrapper(final BannerAdView adView,
                        final Waterfall request,
                        final Sdk.ConfigurationResponse config,
                        final AdObjectData adInfo,
                        final TrackingEvent trackingEvent,
                        final long startTime,
                        final int attempt,
                        final String message) {
        this.adView = adView;
        this.request = request;
        this.config = config;
        this.adInfo = adInfo;
        this.trackingEvent = trackingEvent;
        this.startTime = startTime;
        this.attempt = attempt;
        this.message = message;
    }
}
