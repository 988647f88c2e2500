// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.AdUnitConfigurationFetcher, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.instantiationservice.InstantiationServiceClient;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.SessionTracker;

import java.io.IOException;

/** Asks the instantiation service for the waterfall, with the privacy consents stored on the device. */
public class AdUnitConfigurationFetcher implements ConfigurationFetcher {
    public final InstantiationServiceClient client;
    public final SessionTracker sessionTracker;

    public AdUnitConfigurationFetcher(InstantiationServiceClient client, SessionTracker sessionTracker) {
        this.client = client;
        this.sessionTracker = sessionTracker;
    }

    @Override
    public Sdk.ConfigurationResponse fetchConfiguration(@NonNull String gameId, @NonNull String adUnitId, @Nullable String bundleId,
                                                        @Nullable String installationId, @NonNull Context context) throws IOException {
        // No header-bidding adapters run here, so no adapter tokens go with the request; the
        // advertising id is sent only when one is available (never, without Play services).
        return client.fetchWaterfallConfiguration(gameId, adUnitId, bundleId, null, DataPrivacy.getConsentSettings(context), false, installationId);
    }
}
