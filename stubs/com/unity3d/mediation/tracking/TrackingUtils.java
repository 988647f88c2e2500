// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.TrackingUtils, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.mediationadapter.AdNetwork;

public final class TrackingUtils {
    private TrackingUtils() {
    }

    /** The ad source's name as impressions report it: the network's name, lower case. */
    public static String getAdSourceName(AdNetwork adNetwork) {
        return adNetwork == null ? "unknown" : adNetwork.name().toLowerCase(java.util.Locale.ROOT);
    }
}
