// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialLoadListener, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter.ad.interstitial;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;

public interface InterstitialLoadListener {
    void onError(@NonNull AdapterLoadError loadError, @NonNull String errorMessage);

    void onAdLoaded();
}
