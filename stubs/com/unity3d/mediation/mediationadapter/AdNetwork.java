// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.AdNetwork, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter;

public enum AdNetwork { ADMOB, FACEBOOK, UNITY, MOPUB, ADCOLONY, IRONSOURCE, APPLOVIN, VUNGLE, MINTEGRAL, SNAPCHAT, UNKNOWN }
