// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.reporting.AnrReporter, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.reporting;

import com.unity3d.mediation.tracking.v2.proto.EventType;

import org.json.JSONException;

import java.util.Map;

public interface AnrReporter {
    void sendAnrEvent(EventType evt, Map<String, String> map);

    String getAnrThreadsJson() throws JSONException;
}
