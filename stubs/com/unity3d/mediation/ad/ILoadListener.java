// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.ad.ILoadListener, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.ad;

import com.unity3d.mediation.errors.LoadError;

/** Hears how an ad unit's load ended. */
public interface ILoadListener {
    void onLoaded();

    void onFailedLoad(LoadError error, String message);
}
