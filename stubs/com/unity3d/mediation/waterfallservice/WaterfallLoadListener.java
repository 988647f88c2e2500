// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.WaterfallLoadListener, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;

/** Hears one line item's load. */
public interface WaterfallLoadListener {
    void onAdLoaded(Object ad);

    void onAdFailedToLoad(AdapterLoadError loadError, String errorMessage);
}
