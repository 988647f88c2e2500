// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.RewardedAd, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import com.unity3d.mediation.ad.AdStateMachine;

/** A rewarded ad unit, as RewardedAdWrapper sees it: its id and its state. */
public class RewardedAd {
    public final String adUnitId;
    public final AdStateMachine stateMachine;

    public RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.stateMachine = new AdStateMachine(adUnitId);
    }
}
