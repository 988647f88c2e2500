// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.s2s.S2SRetryListener, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.s2s;

import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.tracking.EventSender;

import okhttp3.Response;

public final class S2SRetryListener implements EventSender.Callback {
    @Override
    public void onFailure(Exception e) {
        MediationLogger.logFine("S2S redeem callback failed: " + e.getMessage());
    }

    @Override
    public void onResponse(Response response) {
        MediationLogger.logFine("S2S redeem callback sent.");
        response.close();
    }
}
