/*
 * Starts one ad network adapter from an initialization-response entry and reports the outcome
 * through the tracker. A missing adapter is tracked as a failure and handling stops there.
 * Otherwise the start is tracked, header-bidder adapters are registered by network name, and the
 * adapter is initialized with a callback built from the same game id, configuration and tracker.
 * Anything the adapter throws from its own initialize goes to that same callback as an unknown
 * failure, so the caller never sees the exception.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.ad.AdUtils;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MissingAdapterException;
import com.unity3d.mediation.mediationadapter.errors.InitializationError;
import com.unity3d.mediation.tracking.Tracker;

import java.util.Map;

public class AdapterInitializer {

    public final Tracker tracker;
    public final String gameId;
    public final AdapterRegistry adapterRegistry;

    public AdapterInitializer(@NonNull String gameId,
                       @NonNull Tracker tracker,
                       @NonNull AdapterRegistry adapterRegistry) {
        this.tracker = tracker;
        this.gameId = gameId;
        this.adapterRegistry = adapterRegistry;
    }

    public void initialize(@NonNull Sdk.InitializationResponse.AdapterClass adapterClass, @Nullable AdNetworkAdapter adapter, @NonNull Map<String, String> initializationConfiguration){
        // The network is resolved up front so both the failure event and the start event carry it.
        final AdNetwork adNetwork = AdUtils.toMediationAdapter(adapterClass.getAdnetworkName());
        // A null adapter means no implementation exists for this network; the failure is tracked
        // with MissingAdapterException as its cause and no start event is sent.
        if (adapter == null){
            MediationLogger.logInfo("Initialization adapter for the following SDK does not exist: " + adapterClass.getAdnetworkName().name() + ".");
            tracker.trackInitializationFailure(gameId, MissingAdapterException.class, "00000000-0000-0000-0000-000000000000", null, adNetwork);
            return;
        }

        // The start event is sent before registration and initialization, so it comes before
        // anything the callback reports.
        tracker.trackInitializationStart(gameId, "00000000-0000-0000-0000-000000000000", adNetwork, initializationConfiguration, adapterClass.getUsageType());

        // Only header-bidder adapters go into the registry; other usage types are initialized but
        // not registered. The cast assumes the adapter is an AdapterBridge.
        if (adapterClass.getUsageType() == Enums.UsageType.HEADER_BIDDER) {
            adapterRegistry.registerAdapter(((AdapterBridge) adapter).getAdNetworkName().name(), adapter);
        }

        final AdapterInitializationCallback initializationCallback =  new AdapterInitializationCallback(gameId, initializationConfiguration, adapter, tracker);
        try {
            ((AdapterBridge)adapter).initialize(initializationCallback, initializationConfiguration);
        } catch (Throwable err) {
            // A thrown error becomes an UNKNOWN initialization failure on the same callback, so
            // thrown and reported failures end on one path.
            initializationCallback.onInitializationFailed(InitializationError.UNKNOWN, err.getMessage());
        }
    }
}
