// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.anrmonitor.AnrHandler, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.anrmonitor;

import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.reporting.AnrReporter;
import com.unity3d.mediation.tracking.v2.proto.EventType;

import java.util.Collections;

/** Reports a detected ANR with the threads' stack traces. */
public class AnrHandler {
    public void handle(AnrReporter reporter) {
        try {
            reporter.sendAnrEvent(EventType.EVENT_TYPE_ANR_DETECTED, Collections.singletonMap("ANR_THREADS", reporter.getAnrThreadsJson()));
        } catch (Exception e) {
            MediationLogger.logError("Exception while reporting an ANR: ", e);
        }
    }
}
