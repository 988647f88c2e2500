// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.s2s.v1.proto.S2SAction, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.s2s.v1.proto;

public enum S2SAction { S2S_ACTION_UNKNOWN, S2S_ACTION_REDEEM_CALLBACKS, UNRECOGNIZED }
