// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.v2.proto.EventType, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking.v2.proto;

public enum EventType { EVENT_TYPE_UNKNOWN, EVENT_TYPE_EXECUTION_CRASH, EVENT_TYPE_ANR_DETECTED, EVENT_TYPE_ANR_REPORT_SENT, UNRECOGNIZED }
