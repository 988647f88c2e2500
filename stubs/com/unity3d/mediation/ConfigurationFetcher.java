// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.ConfigurationFetcher, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;

/** Fetches an ad unit's waterfall configuration from the instantiation service. */
public interface ConfigurationFetcher {
    Sdk.ConfigurationResponse fetchConfiguration(@NonNull String gameId, @NonNull String adUnitId, @Nullable String bundleId,
                                                 @Nullable String installationId, @NonNull android.content.Context context) throws IOException;
}
