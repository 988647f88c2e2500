// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.WaterfallListener, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/** Hears each line item's outcome while a waterfall runs. */
public interface WaterfallListener<A> {
    void onAdLoaded(A ad, String adapterInstanceId, AdNetwork adNetwork, WaterfallResult result, Enums.UsageType usageType);

    void onAdFailed(String adapterInstanceId, AdNetwork adNetwork, Enums.UsageType usageType);
}
