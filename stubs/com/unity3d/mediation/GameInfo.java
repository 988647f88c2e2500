// Stand-in for the Unity Mediation SDK's game-info holder (named by its shrunk name com.bumptech.glide.load.engine.s in the first commit), which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import java.util.concurrent.atomic.AtomicReference;

/** The game id and installation id the SDK was initialised with; empty until then. */
public class GameInfo {
    public final AtomicReference<String> appId = new AtomicReference<>();
    public final AtomicReference<String> installationId = new AtomicReference<>();

    public String getInstallationId() {
        return installationId.get();
    }
}
