// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.s2s.DefaultS2SClient, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.s2s;

import com.unity3d.mediation.ServiceUrlProvider;
import com.unity3d.mediation.SessionManager;
import com.unity3d.mediation.retrymanager.RetryManager;
import com.unity3d.mediation.tracking.EventSender;

public class DefaultS2SClient implements S2SClient {
    public final ServiceUrlProvider urlProvider;
    public final SessionManager sessionManager;
    public final RetryManager retryManager;
    public final EventSender eventSender;

    public DefaultS2SClient(ServiceUrlProvider urlProvider, SessionManager sessionManager, RetryManager retryManager, EventSender eventSender) {
        this.urlProvider = urlProvider;
        this.sessionManager = sessionManager;
        this.retryManager = retryManager;
        this.eventSender = eventSender;
    }
}
