/*
 * Declares the reporting contract for mediation tracking, with one method per kind of event. These
 * cover adapter configuration and state, instance and adapter errors, ad, request and network
 * state, counters, timings, and the ad-unit lifecycle. Every method returns void, so callers get
 * nothing back from reporting. Nullability annotations mark which arguments an implementation may
 * receive as null. Attributes carries optional extra string and integer parameters.
 */
package com.unity3d.mediation.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.InitState;
import com.unity3d.mediation.errors.ErrorCode;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.MediationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.errors.AdapterConfigurationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterEventError;
import com.unity3d.mediation.mediationadapter.errors.AdapterInstanceError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.unity3d.mediation.mediationadapter.errors.AdapterStateError;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.tracking.v2.proto.EventDetails;

import java.util.HashMap;
import java.util.Map;

public interface Tracker {

    /**
     * Extra parameters for an event. Both maps start empty for each instance and are filled by the
     * caller before the object is passed in.
     */
    class Attributes {
        public final Map<String, String> stringParams = new HashMap<>();

        public final Map<String, Integer> intParams = new HashMap<>();
    }

    /**
     * Only usageId, namespace and network are annotated non-null here. configuration, auctionId
     * and error carry no annotation.
     */
    void trackAdapterConfigurationFailed(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull AdNetwork network,
            Map<String, String> configuration,
            long time,
            String auctionId,
            AdapterConfigurationError error
    );

    /**
     * Takes usageId before namespace. Several methods below take namespace first instead.
     */
    void trackAdapterConfigured(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull AdNetwork network,
            @NonNull Map<String, String> configuration,
            @NonNull long time
    );

    void trackAdapterUsage(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull AdNetwork network,
            @NonNull Map<String, String> configuration,
            @NonNull Enums.UsageType usageType
    );

    /**
     * timeout is a plain long. The error and auctionId must be non-null.
     */
    void trackAdapterStateError(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull AdNetwork network,
            @NonNull InitState initState,
            @NonNull AdapterStateError error,
            @NonNull String auctionId,
            long timeout
    );

    /**
     * namespace comes before the second String id here. Since both are Strings, the compiler
     * cannot catch a swapped pair.
     */
    void trackAdapterState(
            @NonNull String namespace,
            @NonNull String mediationId,
            @NonNull AdNetwork network,
            long time,
            @NonNull InitState initState
    );

    /**
     * Another method that takes namespace then usageId. It also has a long run of String
     * parameters where a swap goes unnoticed at compile time.
     */
    void trackInstanceFailure(
            @NonNull String namespace,
            @NonNull String usageId,
            @NonNull EventDetails builder,
            @NonNull String auctionId,
            @NonNull String advFlags,
            @NonNull AdNetwork network,
            @NonNull AdapterInstanceError error,
            @NonNull String instanceId,
            long time,
            @Nullable Attributes additionalProperties
    );

    /**
     * Has the same parameter list as trackAdapterError except for the error type: a MediationError
     * here, an AdapterEventError there.
     */
    void trackInstanceError(
            @NonNull String namespace,
            @NonNull EventDetails builder,
            @NonNull String instanceId,
            @NonNull String auctionId,
            @NonNull String advFlags,
            @NonNull AdNetwork network,
            @NonNull Enums.UsageType usageType,
            @NonNull MediationError error,
            @NonNull String value
    );

    /**
     * Counterpart of trackInstanceError for adapter-side event errors.
     */
    void trackAdapterError(
            @NonNull String namespace,
            @NonNull EventDetails builder,
            @NonNull String instanceId,
            @NonNull String auctionId,
            @NonNull String advFlags,
            @NonNull AdNetwork network,
            @NonNull Enums.UsageType usageType,
            @NonNull AdapterEventError error,
            @NonNull String value
    );

    void trackNamespaceEvent(
            @NonNull String usageId,
            @NonNull String namespace
    );

    void trackNetworkEvent(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull String name,
            @NonNull AdNetwork network,
            @NonNull String auctionId,
            @NonNull String value
    );

    /**
     * value is an int count, whereas trackNetworkEvent reports its value as a String.
     */
    void trackCount(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull String name,
            @NonNull String auctionId,
            int value
    );

    /**
     * Both state and the extra attributes may be null.
     */
    void trackAdState(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull String name,
            @Nullable AdState state,
            @Nullable Tracker.Attributes additionalProperties
    );

    /**
     * Everything after namespace may be null, so an implementation must cope with an
     * instance-level event that has no instance, network or state.
     */
    void trackInstanceState(
            @NonNull String usageId,
            @NonNull String namespace,
            @Nullable String instanceId,
            @Nullable AdNetwork network,
            @Nullable Enums.UsageType usageType,
            @Nullable AdState state,
            @Nullable Tracker.Attributes additionalProperties
    );

    /**
     * Namespace first. The AdNetwork parameter is named instance, and state, unlike most of its
     * neighbours, is non-null.
     */
    void trackRequestState(
            @NonNull String namespace,
            @NonNull String usageId,
            @NonNull String requestId,
            @Nullable String instanceId,
            @Nullable Enums.UsageType usageType,
            @Nullable AdNetwork instance,
            @NonNull AdState state,
            @Nullable Tracker.Attributes additionalProperties
    );

    /**
     * Both adapterVersion and the network, here named instance, are required. time is a plain
     * long.
     */
    void trackInstanceTiming(
            @NonNull String namespace,
            @NonNull EventDetails builder,
            @NonNull String instanceId,
            @NonNull String usageId,
            @NonNull AdNetwork instance,
            @NonNull String adapterVersion,
            @NonNull Enums.UsageType usageType,
            long time,
            @Nullable Tracker.Attributes additionalProperties
    );

    /**
     * Takes a LoadError object rather than an error code, plus a long time and optional extra
     * parameters.
     */
    void trackLoadError(
            @NonNull String namespace,
            @NonNull EventDetails builder,
            @NonNull String instanceId,
            @NonNull String requestId,
            @NonNull LoadError loadError,
            long time,
            @Nullable Tracker.Attributes additionalParams
    );

    void trackNetworkUsage(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull String name,
            @NonNull AdNetwork network,
            @NonNull Enums.UsageType usageType,
            @NonNull String value,
            @Nullable Tracker.Attributes additionalParams
    );

    /**
     * Same as trackCount with an extra advFlags String placed before the count.
     */
    void trackDetailedCount(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull String name,
            @NonNull String auctionId,
            @NonNull String advFlags,
            int value
    );

    void trackBannerRequestCount(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull String bannerRequestCategory,
            int value
    );

    void trackEvent(
            @NonNull String usageId,
            @NonNull String namespace
    );

    void trackBannerRequest(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull String bannerRequestCategory
    );

    /**
     * Carries two ints, count and total, alongside a String value.
     */
    void trackRequestCounts(
            @NonNull String usageId,
            @NonNull String namespace,
            @NonNull String name,
            @NonNull String value,
            int count,
            int total
    );

    /**
     * message and usageId may be null. The adapter is identified by its Class object.
     */
    void trackAdapterClass(
            @NonNull String namespace,
            @NonNull Class<?> adapterClass,
            @Nullable String message,
            @Nullable String usageId,
            @NonNull AdNetwork network
    );

    /**
     * count and waitTime are both int.
     */
    void trackWaitTime(
            @NonNull String namespace,
            @NonNull EventDetails builder,
            @NonNull String instanceId,
            int count,
            int waitTime,
            @Nullable Attributes additionalParams
    );

    /**
     * Takes only a success flag, with no identifiers.
     */
    void trackResult(boolean success);
    /**
     * Namespace first, then the event details and usageId, with optional extra parameters.
     */
    void trackEventData(
            @NonNull String namespace,
            @NonNull EventDetails builder,
            @NonNull String usageId,
            @Nullable Attributes additionalParams
    );

    /**
     * timeout is a plain long. Every reference argument is marked non-null.
     */
    void trackTimeout(
            @NonNull String namespace,
            @NonNull EventDetails builder,
            @NonNull String usageId,
            @NonNull String auctionId,
            @NonNull AdNetwork network,
            @NonNull Enums.UsageType usageType,
            long timeout
    );

    /**
     * Only namespace and usageId are required. The network, usage type, state and extra properties
     * may all be null.
     */
    void trackNetworkState(
            @NonNull String namespace,
            @NonNull String usageId,
            @Nullable AdNetwork network,
            @Nullable Enums.UsageType usageType,
            @Nullable AdState state,
            @Nullable Tracker.Attributes additionalProperties
    );

    // The events the SDK's ad units, initializer and instantiation client report.
    void trackAdUnitCreated(@NonNull String sessionId, @NonNull AdUnitFormat format, @NonNull String adUnitId, @Nullable Attributes attributes);
    /**
     * Takes two separate ints, loadRequests and adLoads, for the same ad unit.
     */
    void trackLoadRequested(@NonNull String sessionId, @NonNull AdUnitFormat format, @NonNull String adUnitId, int loadRequests, int adLoads, @Nullable Attributes attributes);
    void trackShowRequested(@NonNull String sessionId, @NonNull AdUnitFormat format, @NonNull String adUnitId, @Nullable String instanceId, @Nullable AdNetwork network, @Nullable Enums.UsageType usageType, long lastShowTime);
    /**
     * Overloaded with the next method. The compiler picks the version by the static type of error:
     * ErrorCode or AdapterShowError.
     */
    void trackShowFailed(@NonNull String sessionId, @NonNull AdUnitFormat format, @NonNull String adUnitId, @Nullable String instanceId, @Nullable String lineItemId, @Nullable AdNetwork network, @Nullable Enums.UsageType usageType, @NonNull ErrorCode error, @NonNull String message);
    void trackShowFailed(@NonNull String sessionId, @NonNull AdUnitFormat format, @NonNull String adUnitId, @Nullable String instanceId, @Nullable String lineItemId, @Nullable AdNetwork network, @Nullable Enums.UsageType usageType, @NonNull AdapterShowError error, @NonNull String message);
    /**
     * instanceId is required here, while the show events above allow it to be null.
     */
    void trackLoadFailed(@NonNull String sessionId, @NonNull AdUnitFormat format, @NonNull String adUnitId, @NonNull String instanceId, @NonNull LoadError error, long time, @Nullable Attributes attributes);
    /**
     * Takes a String gameId where its ad-unit siblings take sessionId. waterfallId may be null.
     * startTime is a plain long.
     */
    void trackLoadSuccess(@NonNull String gameId, @NonNull AdUnitFormat format, @NonNull String adUnitId, @NonNull String trackingId, @NonNull AdNetwork network, @NonNull String instanceId, @Nullable String waterfallId, long startTime, @Nullable Attributes attributes);
    /**
     * configuration is a non-null String map, and usageType is required.
     */
    void trackInitializationStart(@NonNull String gameId, @NonNull String instanceId, @NonNull AdNetwork network, @NonNull Map<String, String> configuration, @NonNull Enums.UsageType usageType);
    /**
     * The failure is described by the error's Class object plus an optional message.
     */
    void trackInitializationFailure(@NonNull String gameId, @NonNull Class<?> errorClass, @NonNull String instanceId, @Nullable String message, @NonNull AdNetwork network);
    /**
     * type and amount are passed as nullable Strings, not numbers.
     */
    void trackReward(@NonNull String gameId, @NonNull String adUnitId, @Nullable String instanceId, @Nullable AdNetwork network, @Nullable String type, @Nullable String amount);
    void trackMediation(@NonNull String gameId, @NonNull String adUnitId);
    /**
     * statusCode is the int HTTP status, and the URL is required.
     */
    void trackHttpFailure(@NonNull String gameId, @NonNull String adUnitId, @NonNull String url, int statusCode);
}
