// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.ad.interstitial.MediationInterstitialAdapter, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter.ad.interstitial;

import android.content.Context;

import java.util.Map;

public interface MediationInterstitialAdapter {
    MediationInterstitialAd createInterstitialAd(Context context, Map<String, String> parameters);
}
