// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.AdapterLoader, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

import java.util.Map;

/** Makes and loads one network's banner of type T for a line item. */
public interface AdapterLoader<T> {
    void loadAd(Map<String, String> parameters, WaterfallLoadListener listener);
}
