// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.s2s.v1.proto.S2SAdNetwork, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.s2s.v1.proto;

public enum S2SAdNetwork { UNKNOWN, ADMOB, FACEBOOK, UNITY, MOPUB, ADCOLONY, IRONSOURCE, APPLOVIN, VUNGLE, MINTEGRAL, SNAPCHAT, UNRECOGNIZED }
