// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.TrackingEvent, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking;

import java.util.UUID;

/** One tracked load: its id ties the waterfall's events together. */
public class TrackingEvent {
    private final String id = UUID.randomUUID().toString();

    public String getId() {
        return id;
    }
}
