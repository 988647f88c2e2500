// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.ad.IShowListener, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.ad;

import com.unity3d.mediation.errors.ShowError;

/** Hears how an ad unit's show went. */
public interface IShowListener {
    void onFailedShow(ShowError error, String message);
}
