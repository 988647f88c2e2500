// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.TokenRequest, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter;

/** What a header-bidding token is asked for: the ad unit it will be used with. */
public class TokenRequest {
    public final String adUnitId;

    public TokenRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
