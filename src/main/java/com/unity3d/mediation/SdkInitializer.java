/*
 * Contract for SDK initialization: exposes the game id, installation id, state and session id,
 * takes a listener, and starts initialization from a configuration.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SdkInitializer {

    @NonNull
    String getGameId();

    @Nullable
    String getInstallationId();

    @NonNull
    InitializationState getState();

    @NonNull
    String getSessionId();

    void setInitializationListener(@NonNull IInitializationListener initializationListener);

    void initialize(@NonNull InitializationConfiguration initConfiguration);

}
