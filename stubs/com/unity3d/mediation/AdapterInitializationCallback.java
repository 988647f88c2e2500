// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.AdapterInitializationCallback, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.mediationadapter.InitializationListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.InitializationError;
import com.unity3d.mediation.tracking.Tracker;

import java.util.Map;

/** Hears an ad network adapter's initialisation and logs its outcome. */
public class AdapterInitializationCallback implements InitializationListener {
    public final String gameId;
    public final Map<String, String> configuration;
    public final AdNetworkAdapter adapter;
    public final Tracker tracker;

    public AdapterInitializationCallback(String gameId, Map<String, String> configuration, AdNetworkAdapter adapter, Tracker tracker) {
        this.gameId = gameId;
        this.configuration = configuration;
        this.adapter = adapter;
        this.tracker = tracker;
    }

    @Override
    public void onInitialized() {
        MediationLogger.logInfo("Adapter " + adapter.getAdNetworkName() + " initialized.");
    }

    @Override
    public void onInitializationFailed(AdapterInitializationError errorCode, String message) {
        MediationLogger.logInfo("Adapter " + adapter.getAdNetworkName() + " failed to initialize: " + errorCode + " " + message);
    }

    public void onInitializationFailed(InitializationError errorCode, String message) {
        MediationLogger.logInfo("Adapter " + adapter.getAdNetworkName() + " failed to initialize: " + errorCode + " " + message);
    }
}
