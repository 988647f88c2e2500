package com.unity3d.mediation;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.unity3d.mediation.ad.AdStateException;
import com.unity3d.mediation.ad.AdStateMachine;
import com.unity3d.mediation.ad.AdUtils;
import com.unity3d.mediation.ad.ILoadListener;
import com.unity3d.mediation.ad.IShowListener;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider2;
import com.unity3d.mediation.errors.ErrorCode;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.LoadParams;
import com.unity3d.mediation.mediationadapter.ad.MediationAd;
import com.unity3d.mediation.mediationadapter.ad.ShowParams;
import com.unity3d.mediation.reporting.CrashReporter;
import com.unity3d.mediation.tracking.SessionTracker;
import com.unity3d.mediation.tracking.Tracker;
import com.unity3d.mediation.tracking.TrackingContext;
import com.unity3d.mediation.tracking.TrackingEvent;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.utilities.UtilityProvider;
import com.unity3d.mediation.waterfallservice.Waterfall;
import com.unity3d.mediation.waterfallservice.WaterfallLoadInfo;
import com.unity3d.mediation.waterfallservice.WaterfallProvider;

import java.io.IOException;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * @param <TLoad> The implementation of the LoadParams used by the mediated ad.
 * @param <TShow> The implementation of the ShowParams used by the mediated ad.
 * @param <TAd>   The mediated ad type.
 */
public abstract class AbstractAdUnit<
        TLoad extends LoadParams,
        TShow extends ShowParams,
        TAd extends MediationAd<TLoad, TShow>> {

    public final Activity activity;
    public final String adUnitId;
    public final AdUnitFormat adUnitProto;
    public final AdStateMachine adStateMachine;
    public final SdkInitializer sdkInitializer;
    public final AdapterRegistry adapterRegistry;
    public final UtilityProvider utilities;
    public final CrashReporter crashReporter;
    public final ConfigurationFetcher configurationFetcher;
    public final Requester requester;
    public final Tracker tracker;
    public final ExecutorService executorService;
    public final ImpressionData.Builder impressionDataBuilder;
    public final String packageName;
    public final DeviceInfoProvider2 deviceInfoProvider2;
    public final SessionTracker sessionTracker;
    public final LoadAttemptCounter counterStore;

    // Thread safe ad reference
    public final AtomicReference<TAd> adRef = new AtomicReference<>();
    public final AtomicReference<String> adUnitIdRef = new AtomicReference<>();
    public final AtomicReference<AdNetwork> adNetworkRef = new AtomicReference<>();
    public final AtomicReference<Enums.UsageType> usageTypeRef = new AtomicReference<>();
    public final AtomicReference<TrackingContext> trackingRef = new AtomicReference<>();
    public final AtomicReference<String> loadId = new AtomicReference<>();

    public volatile boolean isLoading = false;

    /**
     * Sent with the show-requested event and reset to zero after each show.
     */
    public long lastShowTime = 0;

    /**
     * @param activity                                  the activity that created the mediated ad.
     * @param adUnitId                                  the ad unit that this adNetwork interacts with.
     * @param adUnitProto                            the proto to represent the ad unit
     */
    public AbstractAdUnit(@NonNull Activity activity,
                   @NonNull String adUnitId,
                   @NonNull AdUnitFormat adUnitProto) {
        this(activity, adUnitId, adUnitProto,
                ((MediationSdkCore) MediationSdkCore.instance).executorService,
                ((MediationSdkCore) MediationSdkCore.instance).tracker,
                ((MediationSdkCore) MediationSdkCore.instance).sessionTracker,
                ((MediationSdkCore) MediationSdkCore.instance).adapterRegistry,
                ((MediationSdkCore) MediationSdkCore.instance).sdkInitializer,
                ((MediationSdkCore) MediationSdkCore.instance).utilities,
                ((MediationSdkCore) MediationSdkCore.instance).deviceInfoProvider2,
                ((MediationSdkCore) MediationSdkCore.instance).configurationFetcher,
                ((MediationSdkCore) MediationSdkCore.instance).requester,
                ((MediationSdkCore) MediationSdkCore.instance).crashEventReporter,
                ((MediationSdkCore) MediationSdkCore.instance).loadLimits);
    }

    public AbstractAdUnit(@NonNull Activity activity,
                   @NonNull String adUnitId,
                   @NonNull AdUnitFormat adUnitProto,
                   @NonNull ExecutorService executorService,
                   @NonNull Tracker tracker,
                   @NonNull SessionTracker sessionTracker,
                   @NonNull AdapterRegistry adapterRegistry,
                   @NonNull SdkInitializer sdkInitializer,
                   @NonNull UtilityProvider utilities,
                   @NonNull DeviceInfoProvider2 deviceInfoProvider2,
                   @NonNull ConfigurationFetcher configurationFetcher,
                   @NonNull Requester requester,
                   @NonNull CrashReporter crashReporter,
                   @NonNull LoadAttemptCounter counterStore) {
        this.activity = Objects.requireNonNull(activity);
        this.adUnitId = Objects.requireNonNull(adUnitId);
        this.adUnitProto = Objects.requireNonNull(adUnitProto);
        this.sdkInitializer = Objects.requireNonNull(sdkInitializer);
        this.executorService = Objects.requireNonNull(executorService);
        this.sessionTracker = Objects.requireNonNull(sessionTracker);
        this.adapterRegistry = Objects.requireNonNull(adapterRegistry);
        this.utilities = Objects.requireNonNull(utilities);
        this.tracker = Objects.requireNonNull(tracker);
        // Tracked before the remaining fields are assigned, so only the tracker and the
        // initializer may be used at this point.
        tracker.trackAdUnitCreated(getAdNetworkName(), this.adUnitProto, this.adUnitId, null);
        this.deviceInfoProvider2 = Objects.requireNonNull(deviceInfoProvider2);
        this.configurationFetcher = Objects.requireNonNull(configurationFetcher);
        this.requester = Objects.requireNonNull(requester);
        this.adStateMachine = new AdStateMachine(adUnitId);
        this.impressionDataBuilder = new ImpressionData.Builder();
        this.packageName = activity.getPackageName();
        this.crashReporter = Objects.requireNonNull(crashReporter);
        this.counterStore = Objects.requireNonNull(counterStore);
    }

    /**
     * @return The session id of the SDK initializer, reported with the tracking events.
     */
    public final String getAdNetworkName() {
        return this.sdkInitializer.getSessionId();
    }

    /**
     * The AdState represents the state of the ad at a given point in the ad lifecycle.
     *
     * @return The state of this ad.
     */
    @NonNull
    public AdState getAdState() {
        return adStateMachine.getAdState();
    }

    /**
     * The ad unit ID for which this ad is loading ads.
     *
     * @return ad unit ID
     */
    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Load an advertisement.
     *
     * @param listener The listener to be notified of load events.
     * @throws IllegalArgumentException If the load listener is null
     */
    public void load(ILoadListener listener) {
        // listener can not be null
        if (listener == null) {
            String failedNullMsg = "You must pass in a valid LoadListener.";
            throw new IllegalArgumentException(failedNullMsg);
        }

        try {
            // Counts every request, even a rejected one; this call can throw
            // TooManyLoadsException, which is reported to the listener instead of thrown.
            counterStore.registerLoadRequest(adUnitId);
            // Load counters restart only when a load begins from an unloaded ad unit, so repeat
            // calls while loading or loaded keep adding to the same window.
            if (adStateMachine.getAdState() == AdState.UNLOADED) {
                counterStore.resetLoadRequests(adUnitId);
                counterStore.incrementAdLoadCount(adUnitId);
            }
            // throws AdStateException if the ad cannot be loaded in its current state
            adStateMachine.load();
            // A fresh id per load ties the later show event to the load that produced the ad.
            loadId.set(UUID.randomUUID().toString());
            sessionTracker.trackLoad(this.sdkInitializer.getSessionId(), this.adUnitId, loadId.get(), this.sdkInitializer.getInstallationId());
            tracker.trackLoadRequested(this.sdkInitializer.getSessionId(), this.adUnitProto, this.adUnitId, counterStore.getLoadRequestCount(adUnitId), counterStore.getAdLoadCount(adUnitId), null);
            // Taken before the work is queued so that the measured load time includes waiting in
            // the executor.
            long startTime = SystemClock.elapsedRealtime();

            // The header-bidding adapters get ready while the configuration is fetched.
            executorService.submit(() -> adapterRegistry.waitForAdapters(5000L));
            // The load: fetch the waterfall, run it, and tell the listener how it ended.
            executorService.submit(() -> {
                try {
                    if (sdkInitializer.getState() != InitializationState.INITIALIZED) {
                        throw new IllegalStateException("The SDK is not initialized.");
                    }
                    Waterfall waterfall = new WaterfallConfigMapper(configurationFetcher.fetchConfiguration(sdkInitializer.getGameId(), adUnitId, packageName, sdkInitializer.getInstallationId(), activity)).buildWaterfall();
                    AdLoadListener<TAd> waterfallOutcome = new AdLoadListener<TAd>() {
                        @Override
                        public void onAdLoaded(TAd ad, WaterfallLoadInfo info) {
                            adRef.set(ad);
                            adStateMachine.setAdState(AdState.LOADED);
                            activity.runOnUiThread(listener::onLoaded);
                        }

                        @Override
                        public void onAdLoadFailed(LoadError error, String message) {
                            adStateMachine.setAdState(AdState.UNLOADED);
                            reportLoadFailure(AdUtils.getElapsedMillis(startTime), error, new IOException(message), listener);
                        }
                    };
                    @SuppressWarnings("unchecked") AdLoader2<TAd> loader = (AdLoader2<TAd>) requester;
                    loader.loadAd(waterfall, waterfallOutcome, new AdObjectData<>(sdkInitializer.getGameId(), adUnitId, adUnitProto, null, createWaterfall()), new TrackingEvent(), loadId.get(), startTime, 1);
                    if (!waterfall.done.get()) {
                        waterfallOutcome.onAdLoadFailed(LoadError.NO_FILL, "no line item of the waterfall for " + adUnitId + " had an ad to give");
                    }
                } catch (Exception e) {
                    adStateMachine.setAdState(AdState.UNLOADED);
                    reportLoadFailure(AdUtils.getElapsedMillis(startTime), e instanceof IllegalStateException ? LoadError.SDK_NOT_INITIALIZED : LoadError.NETWORK_ERROR, e, listener);
                }
            });
        }catch (AdStateException e) {
            // Loading an ad that is already loaded is treated as success rather than as an error.
            if (e.state == AdState.LOADED) {
                listener.onLoaded();
                return;
            }

            LoadError loadError = LoadError.UNKNOWN;

            if (e.state == AdState.LOADING) {
                loadError = LoadError.AD_UNIT_LOADING;
            } else if (e.state == AdState.SHOWING) {
                loadError = LoadError.AD_UNIT_SHOWING;
            }

            listener.onFailedLoad(loadError, e.message);
        } catch (LoadAttemptCounter.TooManyLoadsException rle) {
            LoadError loadError = LoadError.TOO_MANY_LOAD_REQUESTS;
            listener.onFailedLoad(loadError, rle.getMessage());
        }
    }

    /**
     * Show an advertisement.
     *
     * @param listener The listener to be notified of show events.
     * @param showParameters The parameters passed to the mediated ad.
     */
    public void show(IShowListener listener, TShow showParameters) {
        if (listener == null) {
            reportActionBlocked(String.format("AdUnit with adUnitId: %s can't be shown. ShowListener is null.", adUnitId));
            throw new IllegalArgumentException("You must pass in a valid ShowListener.");
        }

        try {
            // throws AdStateException if the ad cannot be shown in its current state
            adStateMachine.show();
            this.sessionTracker.trackShow(this.sdkInitializer.getSessionId(), this.adUnitId, loadId.get(), this.sdkInitializer.getInstallationId());
            // The state machine can allow a show while no ad is held; that case is reported and
            // moves the unit back to UNLOADED.
            if (adRef.get() != null) {
                adRef.get().show(this.activity, showParameters);
                this.tracker.trackShowRequested(this.sdkInitializer.getSessionId(), this.adUnitProto, this.adUnitId, getInstanceId(), this.adNetworkRef.get(), this.usageTypeRef.get(), this.lastShowTime);
                lastShowTime = 0;
            } else {
                reportShowFailure(listener, ShowError.AD_NOT_LOADED, "the mediation ad was null");
            }
        } catch (AdStateException e) {
            String msg = e.getMessage() == null ? "UNKNOWN" : e.getMessage();
            reportActionBlocked(msg);
            listener.onFailedShow(ShowError.AD_NOT_LOADED, msg);
        } catch (Throwable e) {
            // Any other failure, including one thrown by the ad network during show, is reported on
            // the executor and passed to the listener rather than thrown to the caller.
            executorService.submit(() -> crashReporter.onCrash(e));
            adStateMachine.setAdState(AdState.UNLOADED);
            listener.onFailedShow(ShowError.AD_NOT_LOADED, e.toString());
        }
    }

    private String getInstanceId() {
        TrackingContext context = this.trackingRef.get();
        return context == null ? "" : context.getInstanceId();
    }

    public final void reportShowFailure(IShowListener listener, ShowError error, String msg) {
         msg = String.format("Ad failed to show because %s.", msg);
        // An empty instance id is sent when trackingRef is not set.
        this.tracker.trackShowFailed(this.sdkInitializer.getSessionId(), this.adUnitProto, this.adUnitId, getInstanceId(), this.adUnitIdRef.get(), this.adNetworkRef.get(), this.usageTypeRef.get(), ErrorCode.AD_NOT_LOADED, msg);
        adStateMachine.setAdState(AdState.UNLOADED);
        listener.onFailedShow(error, msg);
    }

    public final void reportActionBlocked(@NonNull String message) {
        // Empty ids and UNKNOWN values are sent because a blocked action may come before any ad
        // was loaded.
        this.tracker.trackShowFailed(this.sdkInitializer.getSessionId(), this.adUnitProto, this.adUnitId, "", "", AdNetwork.UNKNOWN, Enums.UsageType.UNKNOWN_USAGE_TYPE, ErrorCode.ACTION_BLOCKED, message);
    }

    public final void reportLoadFailure(long timeMetric, LoadError error, Throwable exception, ILoadListener listener) {
        // The listener is notified on the UI thread, while logging and tracking happen on the
        // calling thread.
        this.activity.runOnUiThread(() -> notifyLoadFailed(listener, error, exception));
        MediationLogger.logError(exception.toString(), null);
        // An all-zero id is reported because no ad instance exists when a load fails.
        this.tracker.trackLoadFailed(this.sdkInitializer.getSessionId(), this.adUnitProto, this.adUnitId, "00000000-0000-0000-0000-000000000000", error, timeMetric, null);
    }

    /**
     * Passes the load error and the exception's message to the load listener.
     *
     * @param listener  The listener to be notified
     * @param error     The load error
     * @param exception The exception whose message is passed
     */
    public static void notifyLoadFailed(ILoadListener listener, LoadError error, Throwable exception) {
        listener.onFailedLoad(error, exception.getMessage());
    }

    /**
     * Creates the provider of the mediated ads for this ad unit's waterfall.
     *
     * @return WaterfallProvider for the ad type of this ad unit
     */
    public abstract WaterfallProvider<TAd> createWaterfall();
}
