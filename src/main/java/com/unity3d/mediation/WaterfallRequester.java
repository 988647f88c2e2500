/*
 * Starts an ad load through the waterfall service and connects its results to tracking and to the
 * caller. It records the waterfall request, then builds a listener for the outcomes. That listener
 * tracks each adapter failure it is told of. On a load it tracks the success in both the session
 * tracker and the main tracker, then passes the ad and result to the caller's handler. The request
 * runs as a WaterfallRequestTask submitted to the service's executor, and loadAd returns once the
 * task is submitted.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.tracking.SessionTracker;
import com.unity3d.mediation.tracking.Tracker;
import com.unity3d.mediation.tracking.TrackingEvent;
import com.unity3d.mediation.waterfallservice.DefaultWaterfallService;
import com.unity3d.mediation.waterfallservice.Waterfall;
import com.unity3d.mediation.waterfallservice.WaterfallListener;
import com.unity3d.mediation.waterfallservice.WaterfallRequestTask;
import com.unity3d.mediation.waterfallservice.WaterfallResult;
import com.unity3d.mediation.waterfallservice.WaterfallService;

/**
 * Class to handle requesting an ad using a AdObjectData
 */
public class WaterfallRequester<A> implements AdLoader2<A> {

    public final Tracker tracker;
    public final SessionTracker trackingEvents;
    public final WaterfallService waterfallService;
    public final SdkInitializer sdkInitializer;

    public WaterfallRequester(@NonNull Tracker tracker,
                       @NonNull SessionTracker trackingEvents,
                       @NonNull WaterfallService waterfallService,
                       @NonNull SdkInitializer sdkInitializer) {

        this.tracker = tracker;
        this.trackingEvents = trackingEvents;
        this.waterfallService = waterfallService;
        this.sdkInitializer = sdkInitializer;
    }

    @Override
    public void loadAd(@NonNull Waterfall waterfall, @NonNull final AdLoadListener resultHandler, @NonNull final AdObjectData<A> adObjectData, @NonNull final TrackingEvent trackingEvent, @NonNull String impressionId, @NonNull final long startTime, final int attempt) {
        // The request is tracked before the task is submitted, so it is recorded whatever the
        // waterfall later returns.
        trackingEvents.trackWaterfallRequest(trackingEvent, adObjectData.gameId, adObjectData.adUnitId, impressionId, sdkInitializer.getInstallationId(), attempt);

        // The listener captures the tracking event, ad data, impression id, start time and
        // attempt, so each event it sends carries this request's identifiers.
        WaterfallListener<A> listener = new WaterfallListener<A>() {
            @Override
            public void onAdLoaded(final A ad, final String adapterInstanceId, AdNetwork adNetwork, WaterfallResult result, Enums.UsageType usageType) {
                trackingEvents.trackAdLoaded(adapterInstanceId, adNetwork, trackingEvent, adObjectData.gameId, adObjectData.adUnitId, impressionId, usageType, sdkInitializer.getInstallationId(), attempt);
                // Both trackers run before resultHandler.onAdLoaded, so the success is recorded
                // even if the handler throws.
                tracker.trackLoadSuccess(adObjectData.gameId, adObjectData.trackingAdUnitFormat, adObjectData.adUnitId, trackingEvent.getId(), adNetwork, adapterInstanceId, result.waterfallId, startTime, adObjectData.eventExtras);
                resultHandler.onAdLoaded(ad, result);
            }

            @Override
            public void onAdFailed(String adapterInstanceId, AdNetwork adNetwork, Enums.UsageType usageType) {
                // A single adapter's failure is only tracked; this listener sends the caller's
                // handler nothing on failure.
                trackingEvents.trackAdFailed(adapterInstanceId, adNetwork, trackingEvent, adObjectData.gameId, adObjectData.adUnitId, impressionId, usageType, sdkInitializer.getInstallationId(), attempt);
            }
        };
        // The cast requires the injected WaterfallService to be a DefaultWaterfallService; any
        // other implementation throws ClassCastException here.
        DefaultWaterfallService service = (DefaultWaterfallService) waterfallService;
        // The task carries the ad's adapter factory, the waterfall and the identifiers used for
        // tracking.
        service.executor.submit(new WaterfallRequestTask(service, listener, adObjectData.adapterFactory, waterfall, trackingEvent.getId(), adObjectData.gameId, adObjectData.adUnitId, adObjectData.trackingAdUnitFormat, adObjectData.eventExtras));
    }
}
