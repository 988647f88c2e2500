// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.InitializationManager, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.instantiationservice.InstantiationServiceClient;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.reporting.CrashEventReporter;
import com.unity3d.mediation.tracking.SessionTracker;
import com.unity3d.mediation.tracking.Tracker;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Initialises the SDK: on the executor it asks the instantiation service's /v1/initialize for the
 * hosts and configuration, hands them to MediationSdkCore.applyConfiguration, stores the scrub-PII
 * flag and initialises the ad network adapters the response names; the listeners then hear the
 * outcome on the main thread. (Written from the first commit's merged-lambda body of the SDK's
 * obfuscated InitializationManager, case 19 of androidx/browser/trusted/c.java.)
 */
public class InitializationManager implements SdkInitializer {
    public final SdkApi sdk;
    public final InstantiationServiceClient instantiationService;
    public final AdapterRegistry adapterRegistry;
    public final SessionTracker sessionTracker;
    public final Tracker tracker;
    public final MediationContext mediationContext;
    public final TaskExecutor taskExecutor;
    public final ExecutorService executorService;
    public final CrashEventReporter crashReporter;
    public final Context context;
    public final AtomicReference<InitializationState> state = new AtomicReference<>(InitializationState.UNINITIALIZED);
    public final List<IInitializationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String gameId = "";

    public InitializationManager(SdkApi sdk, InstantiationServiceClient instantiationService, AdapterRegistry adapterRegistry,
                                 SessionTracker sessionTracker, Tracker tracker, MediationContext mediationContext,
                                 TaskExecutor taskExecutor, ExecutorService executorService, CrashEventReporter crashReporter,
                                 Context context) {
        this.sdk = sdk;
        this.instantiationService = instantiationService;
        this.adapterRegistry = adapterRegistry;
        this.sessionTracker = sessionTracker;
        this.tracker = tracker;
        this.mediationContext = mediationContext;
        this.taskExecutor = taskExecutor;
        this.executorService = executorService;
        this.crashReporter = crashReporter;
        this.context = context;
    }

    @NonNull
    @Override
    public String getGameId() {
        return gameId;
    }

    @Nullable
    @Override
    public String getInstallationId() {
        return crashReporter.gameInfoService.getInstallationId();
    }

    @NonNull
    @Override
    public InitializationState getState() {
        return state.get();
    }

    @NonNull
    @Override
    public String getSessionId() {
        return crashReporter.sessionManager.sessionId;
    }

    @Override
    public void setInitializationListener(@NonNull IInitializationListener initializationListener) {
        listeners.add(initializationListener);
    }

    @Override
    public void initialize(@NonNull InitializationConfiguration initConfiguration) {
        IInitializationListener listener = initConfiguration.getInitializationListener();
        if (state.get() == InitializationState.INITIALIZED) {
            if (listener != null) taskExecutor.dispatch(listener::onInitializationComplete);
            return;
        }
        if (!state.compareAndSet(InitializationState.UNINITIALIZED, InitializationState.INITIALIZING)) {
            if (listener != null) listeners.add(listener);
            return;
        }
        gameId = initConfiguration.getGameId();
        crashReporter.gameInfoService.appId.set(gameId);
        executorService.submit(() -> run(gameId, getInstallationId(), listener));
    }

    private void run(String gameId, String installationId, IInitializationListener listener) {
        long initializationDelay = 0;
        try {
            Sdk.InitializationResponse response = instantiationService.initialize(gameId, installationId, DataPrivacy.getConsentSettings(context));
            sdk.applyConfiguration(response.getHostNames(), response.getSdkConfiguration());
            if (response.hasSdkConfiguration()) {
                initializationDelay = response.getSdkConfiguration().getInitializationDelayInMilliseconds();
            }
            SharedPreferences.Editor edit = context.getSharedPreferences(DataPrivacy.PREFERENCES, Context.MODE_PRIVATE).edit();
            edit.putBoolean("scrub_pii", response.getScrubPii());
            edit.apply();
            AdapterInitializer adapterInitializer = new AdapterInitializer(gameId, tracker, adapterRegistry);
            for (Sdk.InitializationResponse.AdapterClass adapterClass : response.getAdapterClassList()) {
                HashMap<String, String> parameters = new HashMap<>(adapterClass.getInitParametersMap());
                adapterInitializer.initialize(adapterClass, MediationAdaptersManager.INSTANCE.getAdapterBridge(mediationContext, adapterClass.getAdnetworkName()), parameters);
            }
        } catch (Throwable th) {
            state.set(InitializationState.UNINITIALIZED);
            String message = th.getMessage();
            MediationLogger.logError("Initialization has failed due to: " + message, null);
            for (IInitializationListener pending : listeners) {
                taskExecutor.dispatch(() -> pending.onInitializationFailed(SdkInitializationError.NETWORK_ERROR, message));
            }
            listeners.clear();
            if (listener != null) {
                taskExecutor.dispatch(() -> listener.onInitializationFailed(SdkInitializationError.NETWORK_ERROR, message));
            }
            crashReporter.onCrash(th);
            return;
        }
        if (initializationDelay > 0) {
            try {
                Thread.sleep(initializationDelay);
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        state.set(InitializationState.INITIALIZED);
        MediationLogger.logInfo("The Unity Mediation SDK has been initialized.");
        for (IInitializationListener pending : listeners) {
            taskExecutor.dispatch(pending::onInitializationComplete);
        }
        listeners.clear();
        if (listener != null) {
            taskExecutor.dispatch(listener::onInitializationComplete);
        }
    }
}
