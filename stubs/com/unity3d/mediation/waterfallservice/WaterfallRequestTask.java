// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.WaterfallRequestTask, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.tracking.Tracker;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a waterfall: each line item's network loads an ad in turn, within the item's load timeout,
 * until one gives an ad; the listener hears each outcome and the waterfall's done completes.
 */
public final class WaterfallRequestTask<A> implements Runnable {
    public final DefaultWaterfallService service;
    public final WaterfallListener<A> listener;
    public final WaterfallProvider<A> provider;
    public final Waterfall waterfall;
    public final String trackingId;
    public final String gameId;
    public final String adUnitId;
    public final AdUnitFormat adUnitFormat;
    public final Tracker.Attributes eventExtras;

    public WaterfallRequestTask(DefaultWaterfallService service, WaterfallListener<A> listener, WaterfallProvider<A> provider, Waterfall waterfall,
                                String trackingId, String gameId, String adUnitId, AdUnitFormat adUnitFormat, Tracker.Attributes eventExtras) {
        this.service = service;
        this.listener = listener;
        this.provider = provider;
        this.waterfall = waterfall;
        this.trackingId = trackingId;
        this.gameId = gameId;
        this.adUnitId = adUnitId;
        this.adUnitFormat = adUnitFormat;
        this.eventExtras = eventExtras;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        for (WaterfallLineItem item : waterfall.lineItems) {
            AtomicReference<Object> loaded = new AtomicReference<>();
            CountDownLatch finished = new CountDownLatch(1);
            try {
                provider.createAdFactory(item.adNetwork).loadAd(item.itemParameters, new WaterfallLoadListener() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        loaded.set(ad);
                        finished.countDown();
                    }

                    @Override
                    public void onAdFailedToLoad(AdapterLoadError loadError, String errorMessage) {
                        MediationLogger.logInfo("Line item " + item.lineItemId + " (" + item.adNetwork + ") failed to load: " + loadError + " " + errorMessage);
                        finished.countDown();
                    }
                });
                finished.await(item.loadTimeoutMs, TimeUnit.MILLISECONDS);
            } catch (IllegalArgumentException e) {
                MediationLogger.logInfo("No adapter for " + item.adNetwork + ": " + e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            if (loaded.get() != null) {
                listener.onAdLoaded((A) loaded.get(), item.lineItemId, item.adNetwork, new WaterfallResult(waterfall.waterfallId, item), item.usageType);
                waterfall.done.complete(true);
                return;
            }
            listener.onAdFailed(item.lineItemId, item.adNetwork, item.usageType);
        }
        waterfall.done.complete(false);
    }
}
