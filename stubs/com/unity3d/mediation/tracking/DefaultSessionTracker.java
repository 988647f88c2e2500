// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.DefaultSessionTracker, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.HostUrlManager;
import com.unity3d.mediation.SessionManager;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider2;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.retrymanager.RetryManager;

/** Like EventTracker, sends nothing to the tracking service (not rebuilt here): it logs each event at FINE. */
public class DefaultSessionTracker implements SessionTracker {
    public final HostUrlManager hostUrlManager;
    public final SessionManager sessionManager;
    public final EventSender eventSender;
    public final Tracker tracker;
    public final DeviceInfoProvider2 deviceInfoProvider;
    public final RetryManager retryManager;

    public DefaultSessionTracker(HostUrlManager hostUrlManager, SessionManager sessionManager, EventSender eventSender, Tracker tracker,
                                 DeviceInfoProvider2 deviceInfoProvider, RetryManager retryManager) {
        this.hostUrlManager = hostUrlManager;
        this.sessionManager = sessionManager;
        this.eventSender = eventSender;
        this.tracker = tracker;
        this.deviceInfoProvider = deviceInfoProvider;
        this.retryManager = retryManager;
    }

    /**
     * Only adUnitId and the event text reach the log here. The session shown is sessionManager's
     * current one, not the sessionId that trackLoad or trackShow is given. None of it goes to the
     * tracking service, as it does in the SDK.
     */
    private void log(String event, String adUnitId) {
        MediationLogger.logFine("session event " + event + " for " + adUnitId + " (session " + sessionManager.sessionId + ")");
    }

    @Override
    public void trackLoad(String sessionId, String adUnitId, String loadId, String installationId) {
        log("load", adUnitId);
    }

    @Override
    public void trackShow(String sessionId, String adUnitId, String loadId, String installationId) {
        log("show", adUnitId);
    }

    @Override
    public void trackWaterfallRequest(TrackingEvent trackingEvent, String gameId, String adUnitId, String impressionId, String installationId, int attempt) {
        log("waterfall request " + trackingEvent.getId(), adUnitId);
    }

    @Override
    public void trackAdLoaded(String instanceId, AdNetwork adNetwork, TrackingEvent trackingEvent, String gameId, String adUnitId, String impressionId, Enums.UsageType usageType, String installationId, int attempt) {
        log("ad loaded from " + adNetwork, adUnitId);
    }

    @Override
    public void trackAdFailed(String instanceId, AdNetwork adNetwork, TrackingEvent trackingEvent, String gameId, String adUnitId, String impressionId, Enums.UsageType usageType, String installationId, int attempt) {
        log("ad failed from " + adNetwork, adUnitId);
    }
}
