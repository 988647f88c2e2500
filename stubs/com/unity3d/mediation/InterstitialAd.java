// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.InterstitialAd, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.interstitial.MediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.LoadParams;
import com.unity3d.mediation.mediationadapter.ad.ShowParams;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.waterfallservice.WaterfallProvider;

/** An interstitial ad unit: loads through the interstitial adapters of its waterfall. */
public class InterstitialAd extends AbstractAdUnit<LoadParams, ShowParams, MediationInterstitialAd> {
    public InterstitialAd(@NonNull Activity activity, @NonNull String adUnitId) {
        super(activity, adUnitId, AdUnitFormat.AD_UNIT_FORMAT_INTERSTITIAL);
    }

    @Override
    public WaterfallProvider<MediationInterstitialAd> createWaterfall() {
        return new InterstitialWaterfallProvider(activity);
    }
}
