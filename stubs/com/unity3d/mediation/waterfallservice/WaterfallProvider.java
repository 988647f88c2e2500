// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.WaterfallProvider, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.mediationadapter.AdNetwork;

public interface WaterfallProvider<T> {
    AdFactory<T> createAdFactory(AdNetwork adNetwork) throws IllegalArgumentException;

    Class<?> getAdClass();
}
