// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.ad.banner.BannerAdAdapter, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter.ad.banner;

/** A loaded banner: it hands its view to the listener. */
public interface BannerAdAdapter {
    /** Receives the banner's view. */
    interface ViewListener {
    }

    String getAdapterInfo();

    void requestView(ViewListener listener);
}
