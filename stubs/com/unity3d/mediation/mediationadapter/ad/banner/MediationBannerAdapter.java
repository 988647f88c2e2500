// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.ad.banner.MediationBannerAdapter, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter.ad.banner;

import android.content.Context;

import com.unity3d.mediation.BannerAdViewSize;

import java.util.Map;

public interface MediationBannerAdapter {
    MediationBannerAd createBannerAd(Context context, BannerAdViewSize size, Map<String, String> parameters);
}
