// Stand-in for the Unity Mediation SDK's session manager (named by its shrunk name com.ironsource.sdk.controller.z in the first commit), which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import java.util.UUID;

/** The SDK's session: one random id for the life of the process's MediationSdkCore. */
public class SessionManager {
    public final String sessionId = UUID.randomUUID().toString();
}
