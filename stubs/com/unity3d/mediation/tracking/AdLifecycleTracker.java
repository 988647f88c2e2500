// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.AdLifecycleTracker, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/** Reports the events of a shown ad. */
public interface AdLifecycleTracker {
    void trackRewarded(String lineItemId, AdNetwork adNetwork, WaterfallTrackingData data, String appId, String adUnitId, String instanceId, Enums.UsageType usageType, String waterfallId, int attempt);

    void trackShown(String lineItemId, AdNetwork adNetwork, WaterfallTrackingData data, String appId, String adUnitId, String instanceId, Enums.UsageType usageType, String waterfallId, int attempt);

    void trackImpression(String lineItemId, AdNetwork adNetwork, WaterfallTrackingData data, String appId, String adUnitId, String instanceId, Enums.UsageType usageType, String waterfallId, int attempt);

    void trackClicked(String lineItemId, AdNetwork adNetwork, WaterfallTrackingData data, String appId, String adUnitId, String instanceId, Enums.UsageType usageType, String waterfallId, int attempt);

    void trackClosed(String lineItemId, AdNetwork adNetwork, WaterfallTrackingData data, String appId, String adUnitId, String instanceId, Enums.UsageType usageType, String waterfallId, int attempt);
}
