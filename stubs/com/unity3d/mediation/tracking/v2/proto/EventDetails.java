// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.v2.proto.EventDetails, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking.v2.proto;

import com.unity3d.mediation.protostub.WireMessage;

/** Event details the Tracker interface takes; no in-tree code builds one. */
public final class EventDetails extends WireMessage {
}
