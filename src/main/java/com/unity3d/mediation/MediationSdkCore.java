/*
 * Builds the SDK's shared services once and wires them together. A single hostname registry, game
 * info, event sender, session manager and device info provider are handed to the crash reporter,
 * the trackers, the S2S sender and the initialization client, so all of them draw on the same
 * endpoints and session state. AbstractAdUnit's default constructor reads the public fields below
 * through the static instance. applyConfiguration later rewrites the hosts, the retry and load
 * limits from a server response, and may start an ANR monitor.
 */
package com.unity3d.mediation;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.unity3d.mediation.anrmonitor.AnrDetector;
import com.unity3d.mediation.anrmonitor.AnrHandler;
import com.unity3d.mediation.anrmonitor.AnrMonitor;
import com.unity3d.mediation.anrmonitor.AnrMonitorConfig;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.reporting.AnrEventReporter;
import com.unity3d.mediation.reporting.CrashEventReporter;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider2;
import com.unity3d.mediation.executorservice.ReportingThreadPoolExecutor;
import com.unity3d.mediation.instantiationservice.InstantiationServiceClient;
import com.unity3d.mediation.retrymanager.RetryManager;
import com.unity3d.mediation.s2s.S2sEventSender;
import com.unity3d.mediation.s2s.S2sSender;
import com.unity3d.mediation.tracking.DefaultSessionTracker;
import com.unity3d.mediation.tracking.EventSender;
import com.unity3d.mediation.tracking.EventTracker;
import com.unity3d.mediation.tracking.HttpTrackingClient;
import com.unity3d.mediation.tracking.SessionTracker;
import com.unity3d.mediation.tracking.Tracker;
import com.unity3d.mediation.utilities.DefaultUtilityProvider;
import com.unity3d.mediation.utilities.UtilityProvider;
import com.unity3d.mediation.waterfallservice.WaterfallRunner;

import java.util.concurrent.ExecutorService;

public class MediationSdkCore implements SdkApi {

    @NonNull public final HostnameRegistry hostnameRegistry = new HostnameRegistry();
    @NonNull public final GameInfo engineCache =
            new GameInfo();
    @NonNull public final ActivityTracker activityTracker;
    @NonNull public final EventSender eventSender;
    @NonNull public final DeviceInfoProvider2 deviceInfoProvider2;
    @NonNull public final RetryManager retryManager;
    @NonNull public final ExecutorService executorService;
    @NonNull public final SessionManager controller;

    /**
     * Declared as SdkApi, so readers such as AbstractAdUnit cast it to MediationSdkCore to reach
     * the fields of this class.
     */
    public static SdkApi instance;
    @NonNull public final CrashEventReporter crashEventReporter;
    @NonNull public final UtilityProvider utilities;
    @NonNull public final TaskExecutor taskExecutor;
    @NonNull public final Tracker tracker;
    @NonNull public final SessionTracker sessionTracker;
    @NonNull public final S2sSender s2sSender;
    @NonNull public final AdapterRegistry adapterRegistry;
    @NonNull public final SdkInitializer sdkInitializer;
    @NonNull public final ConfigurationFetcher configurationFetcher;
    @NonNull public final Requester requester;
    @NonNull public final LoadAttemptCounter loadLimits;

    public MediationSdkCore(@NonNull Context context) {
        // The application context is cast to Application, so a context whose application context
        // is not an Application fails here with ClassCastException.
        activityTracker = new LifecycleActivityTracker((Application) context.getApplicationContext());
        eventSender = new HttpTrackingClient();
        retryManager = new RetryManager();
        controller = new SessionManager();
        deviceInfoProvider2 = new DeviceInfoProvider(context);
        // The crash reporter is built before the executor because ReportingThreadPoolExecutor
        // takes it as an argument.
        crashEventReporter = new CrashEventReporter(hostnameRegistry, engineCache,
                eventSender, controller, deviceInfoProvider2);
        executorService = new ReportingThreadPoolExecutor(8, crashEventReporter);

        tracker = new EventTracker(
                hostnameRegistry,
                engineCache,
                eventSender,
                controller,
                deviceInfoProvider2
        );

        sessionTracker = new DefaultSessionTracker(
                hostnameRegistry,
                controller,
                eventSender,
                tracker,
                deviceInfoProvider2,
                retryManager
        );

        s2sSender = new S2sEventSender(
                hostnameRegistry,
                controller,
                eventSender,
                retryManager
        );

        utilities = new DefaultUtilityProvider();

        // This client is kept local but shared by InitializationManager and
        // AdUnitConfigurationFetcher, so ad unit configuration is fetched through the same client
        // that initialized the SDK.
        InstantiationServiceClient sdkInitializerInstance = new InstantiationServiceClient(
                hostnameRegistry,
                eventSender,
                controller,
                tracker,
                utilities,
                deviceInfoProvider2,
                new CounterStore(0)
        );

        // AbstractAdUnit calls waitForAdapters on this registry during each load.
        adapterRegistry = new HeaderBiddingTokenCollector(tracker);

        MediationContext mediationContext = new MediationContext(context);
        taskExecutor = new MainThreadExecutor();
        // InitializationManager receives this core before configurationFetcher, requester and
        // loadLimits are assigned. Those fields are still null while its constructor runs.
        sdkInitializer = new InitializationManager(
            this,
            sdkInitializerInstance,
            adapterRegistry,
            sessionTracker,
            tracker,
            mediationContext,
            taskExecutor,
            executorService,
            crashEventReporter,
            context
        );

        configurationFetcher = new AdUnitConfigurationFetcher(sdkInitializerInstance, sessionTracker);
        // AbstractAdUnit casts requester to AdLoader2 to run a waterfall, so whatever is assigned
        // here must implement that interface.
        requester = new WaterfallRequester<>(tracker, sessionTracker, new WaterfallRunner(executorService, tracker), sdkInitializer);
        loadLimits = new LoadAttemptCounter();
    }

    /**
     * The four host entries are overwritten even when sdkConfiguration is null. The same registry
     * object was given to the trackers, reporters and clients, so any of them that read the map
     * afterwards see the server's hosts.
     */
    @Override
    public void applyConfiguration(@NonNull Sdk.HostNames hostNames, @Nullable Sdk.InitializationResponse.SdkConfiguration sdkConfiguration) {
        hostnameRegistry.hostnameMap.put(HostUrlManager.EndpointType.INSTANTIATION, hostNames.getWaterfallInstantiationHostname());
        hostnameRegistry.hostnameMap.put(HostUrlManager.EndpointType.TRACKING, hostNames.getTrackingHostname());
        hostnameRegistry.hostnameMap.put(HostUrlManager.EndpointType.DIAGNOSTICS, hostNames.getDiagnosticEventHostname());
        hostnameRegistry.hostnameMap.put(HostUrlManager.EndpointType.S2S, hostNames.getS2SHostname());

        // With no configuration, only the hosts change. Retry and load limits and the ANR monitor
        // stay as they were.
        if (sdkConfiguration == null) {
            return;
        }

        retryManager.maxRetries = (int) sdkConfiguration.getHttpMaxNumRetries();
        // a zero value means the limit was not configured, so the default is used
        int maxLoadAttempts = (int) sdkConfiguration.getMaximumLoadAttemptsPerAdUnitIdCount();
        // For example, a response with 0 attempts and a 0 ms timeframe sets the limits to 3 and
        // 30000 ms, while 5 and 60000 are kept as given.
        loadLimits.maxLoadAttempts.set(maxLoadAttempts != 0 ? maxLoadAttempts : 3);
        long loadAttemptsTimeframeMs = sdkConfiguration.getMaximumLoadAttemptsTimeframeInMilliseconds();
        loadLimits.loadAttemptsTimeframeMs.set(loadAttemptsTimeframeMs != 0L ? loadAttemptsTimeframeMs : 30000L);

        // Each call with monitoring enabled creates a new monitor and adds another lifecycle
        // observer. The reporting flag goes to the reporter separately from this switch.
        if(sdkConfiguration.getAnrMonitorEnabled()) {
            AnrEventReporter anrEventReporter = new AnrEventReporter(sdkConfiguration.getAnrReportingEnabled(), hostnameRegistry, engineCache, eventSender, controller, deviceInfoProvider2);
            AnrMonitor anrMonitor = new AnrMonitor(new AnrMonitorConfig(), new AnrDetector.Factory(), new AnrHandler(), anrEventReporter);

            ProcessLifecycleOwner.get().getLifecycle().addObserver(anrMonitor);
            Lifecycle.State appLifecycleState = ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
            // start() is called directly only when the process state is exactly STARTED. In any
            // other state, RESUMED included, no direct start is made here.
            if (appLifecycleState == Lifecycle.State.STARTED) {
                anrMonitor.start();
            }
        }
    }

}
