// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.AdObjectData, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import com.unity3d.mediation.tracking.Tracker;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.waterfallservice.WaterfallProvider;

/** What one load of an ad unit carries into the waterfall. */
public final class AdObjectData<A> {
    public final String gameId;
    public final String adUnitId;
    public final AdUnitFormat trackingAdUnitFormat;
    public final Tracker.Attributes eventExtras;
    public final WaterfallProvider<A> adapterFactory;

    public AdObjectData(String gameId, String adUnitId, AdUnitFormat trackingAdUnitFormat, Tracker.Attributes eventExtras, WaterfallProvider<A> adapterFactory) {
        this.gameId = gameId;
        this.adUnitId = adUnitId;
        this.trackingAdUnitFormat = trackingAdUnitFormat;
        this.eventExtras = eventExtras;
        this.adapterFactory = adapterFactory;
    }
}
