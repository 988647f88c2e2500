// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.v2.proto.NetworkType, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking.v2.proto;

public enum NetworkType { NETWORK_TYPE_UNKNOWN, NETWORK_TYPE_CELLULAR, NETWORK_TYPE_WIFI, UNRECOGNIZED }
