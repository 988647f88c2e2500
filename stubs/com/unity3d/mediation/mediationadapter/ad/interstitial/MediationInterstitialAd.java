// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.ad.interstitial.MediationInterstitialAd, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter.ad.interstitial;

import com.unity3d.mediation.mediationadapter.ad.LoadParams;
import com.unity3d.mediation.mediationadapter.ad.MediationAd;
import com.unity3d.mediation.mediationadapter.ad.ShowParams;

public interface MediationInterstitialAd extends MediationAd<LoadParams, ShowParams> {
    void load(InterstitialLoadListener listener);
}
