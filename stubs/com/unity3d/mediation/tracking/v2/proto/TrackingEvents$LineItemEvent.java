// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.v2.proto.TrackingEvents.LineItemEvent, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking.v2.proto;

import com.unity3d.mediation.protostub.WireMessage;

public final class TrackingEvents$LineItemEvent extends WireMessage {
    public static final class Builder {
        public TrackingEvents$LineItemEvent message = new TrackingEvents$LineItemEvent();
        public TrackingEvents$LineItemEvent build() { return message.copyTo(new TrackingEvents$LineItemEvent()); }
    }
}
