// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.v2.proto.AdUnitFormat, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking.v2.proto;

public enum AdUnitFormat { AD_UNIT_FORMAT_UNKNOWN, AD_UNIT_FORMAT_INTERSTITIAL, AD_UNIT_FORMAT_REWARDED, AD_UNIT_FORMAT_BANNER, UNRECOGNIZED }
