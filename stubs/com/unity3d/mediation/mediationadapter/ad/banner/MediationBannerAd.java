// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.ad.banner.MediationBannerAd, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter.ad.banner;

import com.unity3d.mediation.waterfallservice.WaterfallLoadListener;

public interface MediationBannerAd extends BannerAdAdapter {
    void load(WaterfallLoadListener listener);
}
