// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.InitializationConfiguration, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** What the host passes to SdkInitializer.initialize: its game id and who hears the outcome. */
public final class InitializationConfiguration {
    private final String gameId;
    private final IInitializationListener initializationListener;

    public InitializationConfiguration(@NonNull String gameId, @Nullable IInitializationListener initializationListener) {
        this.gameId = gameId;
        this.initializationListener = initializationListener;
    }

    @NonNull
    public String getGameId() {
        return gameId;
    }

    @Nullable
    public IInitializationListener getInitializationListener() {
        return initializationListener;
    }
}
