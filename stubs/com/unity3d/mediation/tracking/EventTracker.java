// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.EventTracker, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.GameInfo;
import com.unity3d.mediation.HostUrlManager;
import com.unity3d.mediation.InitState;
import com.unity3d.mediation.SessionManager;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider2;
import com.unity3d.mediation.errors.ErrorCode;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.MediationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.errors.AdapterConfigurationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterEventError;
import com.unity3d.mediation.mediationadapter.errors.AdapterInstanceError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.unity3d.mediation.mediationadapter.errors.AdapterStateError;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.tracking.v2.proto.EventDetails;

import java.util.Map;

/**
 * The SDK's tracker. Unity's tracking service is not rebuilt here, so this stand-in sends no
 * tracking events: it logs each event's name (at FINE) with the session it belongs to.
 */
public class EventTracker implements Tracker {
    public final HostUrlManager hostUrlManager;
    public final GameInfo gameInfo;
    public final EventSender eventSender;
    public final SessionManager sessionManager;
    public final DeviceInfoProvider2 deviceInfoProvider;

    public EventTracker(HostUrlManager hostUrlManager, GameInfo gameInfo, EventSender eventSender, SessionManager sessionManager, DeviceInfoProvider2 deviceInfoProvider) {
        this.hostUrlManager = hostUrlManager;
        this.gameInfo = gameInfo;
        this.eventSender = eventSender;
        this.sessionManager = sessionManager;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Each track method below passes this helper only its own name, so all its arguments (errors,
     * times, networks, attributes) go unused here, while the SDK's tracker builds its tracking
     * event from them.
     */
    private void log(String event) {
        MediationLogger.logFine("tracking event " + event + " (session " + sessionManager.sessionId + ")");
    }

    @Override
    public void trackAdapterConfigurationFailed(String usageId, String namespace, AdNetwork network, Map<String, String> configuration, long time, String auctionId, AdapterConfigurationError error) {
        log("trackAdapterConfigurationFailed");
    }

    @Override
    public void trackAdapterConfigured(String usageId, String namespace, AdNetwork network, Map<String, String> configuration, long time) {
        log("trackAdapterConfigured");
    }

    @Override
    public void trackAdapterUsage(String usageId, String namespace, AdNetwork network, Map<String, String> configuration, Enums.UsageType usageType) {
        log("trackAdapterUsage");
    }

    @Override
    public void trackAdapterStateError(String usageId, String namespace, AdNetwork network, InitState initState, AdapterStateError error, String auctionId, long timeout) {
        log("trackAdapterStateError");
    }

    @Override
    public void trackAdapterState(String namespace, String mediationId, AdNetwork network, long time, InitState initState) {
        log("trackAdapterState");
    }

    @Override
    public void trackInstanceFailure(String namespace, String usageId, EventDetails builder, String auctionId, String advFlags, AdNetwork network, AdapterInstanceError error, String instanceId, long time, Attributes additionalProperties) {
        log("trackInstanceFailure");
    }

    @Override
    public void trackInstanceError(String namespace, EventDetails builder, String instanceId, String auctionId, String advFlags, AdNetwork network, Enums.UsageType usageType, MediationError error, String value) {
        log("trackInstanceError");
    }

    @Override
    public void trackAdapterError(String namespace, EventDetails builder, String instanceId, String auctionId, String advFlags, AdNetwork network, Enums.UsageType usageType, AdapterEventError error, String value) {
        log("trackAdapterError");
    }

    @Override
    public void trackNamespaceEvent(String usageId, String namespace) {
        log("trackNamespaceEvent");
    }

    @Override
    public void trackNetworkEvent(String usageId, String namespace, String name, AdNetwork network, String auctionId, String value) {
        log("trackNetworkEvent");
    }

    @Override
    public void trackCount(String usageId, String namespace, String name, String auctionId, int value) {
        log("trackCount");
    }

    @Override
    public void trackAdState(String usageId, String namespace, String name, AdState state, Tracker.Attributes additionalProperties) {
        log("trackAdState");
    }

    @Override
    public void trackInstanceState(String usageId, String namespace, String instanceId, AdNetwork network, Enums.UsageType usageType, AdState state, Tracker.Attributes additionalProperties) {
        log("trackInstanceState");
    }

    @Override
    public void trackRequestState(String namespace, String usageId, String requestId, String instanceId, Enums.UsageType usageType, AdNetwork instance, AdState state, Tracker.Attributes additionalProperties) {
        log("trackRequestState");
    }

    @Override
    public void trackInstanceTiming(String namespace, EventDetails builder, String instanceId, String usageId, AdNetwork instance, String adapterVersion, Enums.UsageType usageType, long time, Tracker.Attributes additionalProperties) {
        log("trackInstanceTiming");
    }

    @Override
    public void trackLoadError(String namespace, EventDetails builder, String instanceId, String requestId, LoadError loadError, long time, Tracker.Attributes additionalParams) {
        log("trackLoadError");
    }

    @Override
    public void trackNetworkUsage(String usageId, String namespace, String name, AdNetwork network, Enums.UsageType usageType, String value, Tracker.Attributes additionalParams) {
        log("trackNetworkUsage");
    }

    @Override
    public void trackDetailedCount(String usageId, String namespace, String name, String auctionId, String advFlags, int value) {
        log("trackDetailedCount");
    }

    @Override
    public void trackBannerRequestCount(String usageId, String namespace, String bannerRequestCategory, int value) {
        log("trackBannerRequestCount");
    }

    @Override
    public void trackEvent(String usageId, String namespace) {
        log("trackEvent");
    }

    @Override
    public void trackBannerRequest(String usageId, String namespace, String bannerRequestCategory) {
        log("trackBannerRequest");
    }

    @Override
    public void trackRequestCounts(String usageId, String namespace, String name, String value, int count, int total) {
        log("trackRequestCounts");
    }

    @Override
    public void trackAdapterClass(String namespace, Class<?> adapterClass, String message, String usageId, AdNetwork network) {
        log("trackAdapterClass");
    }

    @Override
    public void trackWaitTime(String namespace, EventDetails builder, String instanceId, int count, int waitTime, Attributes additionalParams) {
        log("trackWaitTime");
    }

    @Override
    public void trackResult(boolean success) {
        log("trackResult");
    }

    @Override
    public void trackEventData(String namespace, EventDetails builder, String usageId, Attributes additionalParams) {
        log("trackEventData");
    }

    @Override
    public void trackTimeout(String namespace, EventDetails builder, String usageId, String auctionId, AdNetwork network, Enums.UsageType usageType, long timeout) {
        log("trackTimeout");
    }

    @Override
    public void trackNetworkState(String namespace, String usageId, AdNetwork network, Enums.UsageType usageType, AdState state, Tracker.Attributes additionalProperties) {
        log("trackNetworkState");
    }

    @Override
    public void trackAdUnitCreated(String sessionId, AdUnitFormat format, String adUnitId, Attributes attributes) {
        log("trackAdUnitCreated");
    }

    @Override
    public void trackLoadRequested(String sessionId, AdUnitFormat format, String adUnitId, int loadRequests, int adLoads, Attributes attributes) {
        log("trackLoadRequested");
    }

    @Override
    public void trackShowRequested(String sessionId, AdUnitFormat format, String adUnitId, String instanceId, AdNetwork network, Enums.UsageType usageType, long lastShowTime) {
        log("trackShowRequested");
    }

    /**
     * This overload and the one below log the same name, so a failure given as an ErrorCode and
     * one given as an AdapterShowError look alike in the log, and both drop the message.
     */
    @Override
    public void trackShowFailed(String sessionId, AdUnitFormat format, String adUnitId, String instanceId, String lineItemId, AdNetwork network, Enums.UsageType usageType, ErrorCode error, String message) {
        log("trackShowFailed");
    }

    @Override
    public void trackShowFailed(String sessionId, AdUnitFormat format, String adUnitId, String instanceId, String lineItemId, AdNetwork network, Enums.UsageType usageType, AdapterShowError error, String message) {
        log("trackShowFailed");
    }

    @Override
    public void trackLoadFailed(String sessionId, AdUnitFormat format, String adUnitId, String instanceId, LoadError error, long time, Attributes attributes) {
        log("trackLoadFailed");
    }

    @Override
    public void trackLoadSuccess(String gameId, AdUnitFormat format, String adUnitId, String trackingId, AdNetwork network, String instanceId, String waterfallId, long startTime, Attributes attributes) {
        log("trackLoadSuccess");
    }

    @Override
    public void trackInitializationStart(String gameId, String instanceId, AdNetwork network, Map<String, String> configuration, Enums.UsageType usageType) {
        log("trackInitializationStart");
    }

    @Override
    public void trackInitializationFailure(String gameId, Class<?> errorClass, String instanceId, String message, AdNetwork network) {
        log("trackInitializationFailure");
    }

    @Override
    public void trackReward(String gameId, String adUnitId, String instanceId, AdNetwork network, String type, String amount) {
        log("trackReward");
    }

    @Override
    public void trackMediation(String gameId, String adUnitId) {
        log("trackMediation");
    }

    @Override
    public void trackHttpFailure(String gameId, String adUnitId, String url, int statusCode) {
        log("trackHttpFailure");
    }
}
