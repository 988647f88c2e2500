// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.SessionTracker, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/** Reports the events of a session's ad loads and shows. */
public interface SessionTracker {
    void trackLoad(String sessionId, String adUnitId, String loadId, String installationId);

    void trackShow(String sessionId, String adUnitId, String loadId, String installationId);

    void trackWaterfallRequest(TrackingEvent trackingEvent, String gameId, String adUnitId, String impressionId, String installationId, int attempt);

    void trackAdLoaded(String instanceId, AdNetwork adNetwork, TrackingEvent trackingEvent, String gameId, String adUnitId, String impressionId, Enums.UsageType usageType, String installationId, int attempt);

    void trackAdFailed(String instanceId, AdNetwork adNetwork, TrackingEvent trackingEvent, String gameId, String adUnitId, String impressionId, Enums.UsageType usageType, String installationId, int attempt);
}
