/*
 * Turns a won waterfall result into a banner on screen. Through the view's dispatcher it sets the
 * banner ad and waits for that step to finish. It then fills the view's impression data builder
 * from the result, the adapter and the configuration, and records the line item, ad source and
 * waterfall id on the view. Finally it asks the adapter for its view through a BannerAdViewWrapper
 * that carries the load context forward. Nothing happens if the view is already destroyed.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdAdapter;
import com.unity3d.mediation.tracking.TrackingEvent;
import com.unity3d.mediation.tracking.TrackingUtils;
import com.unity3d.mediation.waterfallservice.Waterfall;
import com.unity3d.mediation.waterfallservice.WaterfallResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BannerAdViewShowTask implements Runnable {
    /**
     * Its outer field is the BannerAdView being loaded; every access to the view in run goes
     * through it.
     */
    public final BannerAdView.BannerLoadListener bannerView;
    public final BannerAdAdapter bannerAd;
    public final WaterfallResult waterfallResult;
    public final Sdk.ConfigurationResponse config;
    public final Waterfall request;
    public final AdObjectData adInfo;
    public final TrackingEvent trackingEvent;
    public final String message;
    /**
     * Passed unchanged to the wrapper as its start time.
     */
    public final long startTime;
    public final int attempt;


    public BannerAdViewShowTask(final BannerAdView.BannerLoadListener bannerView,
                         final BannerAdAdapter bannerAd,
                         final WaterfallResult waterfallResult,
                         final Sdk.ConfigurationResponse config,
                         final Waterfall request,
                         final AdObjectData adInfo,
                         final TrackingEvent trackingEvent,
                         final String message,
                         final long startTime,
                         final int attempt) {
        this.bannerView = bannerView;
        this.bannerAd = bannerAd;
        this.waterfallResult = waterfallResult;
        this.config = config;
        this.request = request;
        this.adInfo = adInfo;
        this.trackingEvent = trackingEvent;
        this.message = message;
        this.startTime = startTime;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        // A destroyed view skips the whole show, so no ad is set and no view is requested.
        if (!bannerView.outer.destroyed.get()) {
            // The latch makes this thread wait until the dispatcher has set the banner ad, so the
            // impression data and the view request come after it.
            final CountDownLatch latch = new CountDownLatch(1);
            bannerView.outer.dispatcher.dispatch(() -> {
                bannerView.outer.setBannerAd(bannerAd);
                latch.countDown();
            });
            try {
                // The wait is capped at ten seconds; after that the task carries on whether or not
                // the ad was set.
                latch.await(10L, TimeUnit.SECONDS);
            } catch (InterruptedException err) {
                // Restores the interrupt flag that catching the exception cleared, then continues
                // with the show.
                Thread.currentThread().interrupt();
            }

            final ImpressionData.Builder infoBuilder = bannerView.outer.impressionDataBuilder;
            infoBuilder.currency = waterfallResult.currency;
            // Revenue is kept both in micros and in whole currency units: 2500000 micros gives
            // 2.5.
            infoBuilder.revenue = (double) waterfallResult.revenueMicros / 1000000.0;
            infoBuilder.revenueMicros = waterfallResult.revenueMicros;
            infoBuilder.adSourceName = TrackingUtils.getAdSourceName(waterfallResult.adSourceNetwork);
            infoBuilder.lineItemId = waterfallResult.lineItemId;
            infoBuilder.lineItemName = waterfallResult.lineItemName;
            // Enum values are stored by their names.
            infoBuilder.lineItemType = waterfallResult.lineItemType.name();
            infoBuilder.adapterInfo = bannerAd.getAdapterInfo();
            infoBuilder.adUnitId = bannerView.outer.getAdUnitId();
            infoBuilder.appVersion = bannerView.outer.appConfiguration.getAppVersion();
            infoBuilder.isoCountryCode = config.getIsoCountryCode();
            infoBuilder.setAdUnitFormat(config.getAdUnit().getAdUnitFormat());
            infoBuilder.adUnitName = config.getAdUnit().getAdUnitName();
            infoBuilder.instanceId = config.getInstanceId();
            infoBuilder.revenueAccuracy = waterfallResult.revenueAccuracy.name();
            // These holders on the view are updated before the view request is made.
            final BannerAdView outer = bannerView.outer;
            outer.lineItemId.set(waterfallResult.lineItemId);
            outer.adSourceNetwork.set(waterfallResult.adSourceNetwork);
            outer.waterfallId.set(waterfallResult.waterfallId);
            // The wrapper carries the request, configuration, ad info, tracking event, start time,
            // attempt and message, so the view listener can finish the load with the same context.
            bannerAd.requestView(new BannerAdViewWrapper(bannerView.outer, request, config, adInfo, trackingEvent, startTime, attempt, message));
        }
    }
}
