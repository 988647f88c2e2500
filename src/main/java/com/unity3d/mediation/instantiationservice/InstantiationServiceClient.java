/*
 * Builds protobuf requests for the instantiation host's initialize and waterfall endpoints, posts
 * them synchronously over HTTP, and parses the protobuf replies. fetchWaterfallConfiguration fills
 * a ConfigurationRequest with app, session, consent, advertising id, device, platform and adapter
 * details, then waits out a delay kept per base URL, game and unit before sending. initialize
 * sends a smaller request carrying only consent and the installation id, with no delay. Both
 * methods take the same base URL and consent mapping, and they fail the same way: parse and I/O
 * errors are reported through the Tracker, and the method then throws an IOException whose message
 * names the URL and the cause.
 */
package com.unity3d.mediation.instantiationservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.unity3d.mediation.HostUrlManager;
import com.unity3d.mediation.CounterStore;
import com.unity3d.mediation.HostnameRegistry;
import com.unity3d.mediation.SessionManager;
import com.unity3d.mediation.deviceinfo.ConnectivityType;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider2;
import com.unity3d.mediation.deviceinfo.ExtendedDeviceDetails;
import com.unity3d.mediation.deviceinfo.Orientation;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.mediationadapter.privacy.ConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.PrivacyKey;
import com.unity3d.mediation.tracking.EventSender;
import com.unity3d.mediation.tracking.HttpTrackingClient;
import com.unity3d.mediation.tracking.Tracker;
import com.unity3d.mediation.utilities.AdvertisingIdProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import okhttp3.Response;

/**
 * Client for interacting with the Instantiation Service.
 */
public class InstantiationServiceClient implements InstantiationService {

    public final HostUrlManager endpoints;
    /**
     * Both request methods cast this to HttpTrackingClient to call sendSync, so it must be that
     * type.
     */
    public final EventSender requestSender;
    public final SessionManager sessionInfo;
    public final Tracker trackingReporter;
    public final AdvertisingIdProvider utilities;
    public final DeviceInfoProvider2 deviceInfoProvider;
    /**
     * Holds failure records keyed by base URL, game id and unit id; each record is a pair of
     * failure count and a millisecond timestamp, and it is read while holding the lock on this
     * object.
     */
    public final CounterStore backoffState;

    @NonNull
    public final String getBaseUrl() {
        // The cast means endpoints must be a HostnameRegistry; the host is looked up under the
        // INSTANTIATION endpoint type.
        String controlPlaneHost = ((HostnameRegistry) endpoints).hostnameMap.get(HostUrlManager.EndpointType.INSTANTIATION);
        if (controlPlaneHost == null) {
            controlPlaneHost = "";
        }
        // With no host registered the result is just /v1, so the request URLs become bare paths
        // such as /v1/waterfall.
        return controlPlaneHost + "/v1";
    }

    public InstantiationServiceClient(@NonNull HostUrlManager endpoints,
                                      EventSender requestSender,
                                      SessionManager sessionInfo,
                                      Tracker trackingReporter,
                                      @NonNull AdvertisingIdProvider utilities,
                                      @NonNull DeviceInfoProvider2 deviceInfoProvider,
                                      @NonNull CounterStore backoffState
                                      ) {
        this.endpoints = endpoints;
        this.requestSender = requestSender;
        this.sessionInfo = sessionInfo;
        this.trackingReporter = trackingReporter;
        this.utilities = utilities;
        this.deviceInfoProvider = deviceInfoProvider;
        this.backoffState = backoffState;
    }

    /**
     * Maps a consent value to the wire enum: DENIED becomes REFUSED, GRANTED becomes GIVEN, and
     * null or any other value becomes UNKNOWN, so a law that is absent from the consent map is
     * sent as unknown.
     */
    @NonNull
    public final Enums.PermissionStatus toPermissionStatus(@Nullable ConsentStatus status) {
        if (status == null) {
            return Enums.PermissionStatus.PERMISSION_STATUS_UNKNOWN;
        }

        switch (status) {
            case DENIED:
                return Enums.PermissionStatus.PERMISSION_STATUS_REFUSED;
            case GRANTED:
                return Enums.PermissionStatus.PERMISSION_STATUS_GIVEN;
            default:
                return Enums.PermissionStatus.PERMISSION_STATUS_UNKNOWN;
        }
    }


    /**
     * Returns the parsed waterfall configuration or throws IOException; it blocks the calling
     * thread for both the backoff sleep and the HTTP call.
     */
    @Override
    public Sdk.ConfigurationResponse fetchWaterfallConfiguration(
            @NonNull String gameId,
            @NonNull String unitId,
            @Nullable String bundleId,
            @Nullable ArrayList<BannerAdViewAction> adapters,
            @NonNull Map<PrivacyKey, ConsentStatus> consentData,
            boolean isLimitedAdTracking,
            @Nullable String installationId
    ) throws IOException {
        // Prepare the Tracking Endpoint
        String urlPath = getBaseUrl();
        // With host h the request goes to h/v1/waterfall.
        final String url = urlPath + "/waterfall";

        // Each catch block appends the caught exception's text to this prefix to build the message
        // of the final IOException.
        String errorMessage = "Request to " + url + " failed due to ";
        // Records whether the app permits cleartext HTTP traffic; the result is attached to the
        // request further down.
        Sdk.ConfigurationRequest.PlatformInformation platformInformation = Sdk.ConfigurationRequest.PlatformInformation.newBuilder()
                .setAndroidInformation(Sdk.ConfigurationRequest.PlatformInformation.AndroidInformation.newBuilder()
                        .setUsesClearTextTraffic(deviceInfoProvider.isCleartextTrafficAllowed())
                        .build())
                .build();

        // Assemble a ConfigurationRequest
        Sdk.ConfigurationRequest.Builder configurationRequestBuilder =
                Sdk.ConfigurationRequest.newBuilder()
                        .setAppId(gameId)
                        .setAppVersion(deviceInfoProvider.getAppVersion())
                        .setPlatform(Enums.Platform.ANDROID)
                        .setSessionId(sessionInfo.sessionId)
                        .setSdkVersion("1.0.0");

        // Each law is looked up on its own, so an empty consentData map sends UNKNOWN for all
        // four.
        Enums.PermissionStatus ccpaStatus = toPermissionStatus(consentData.get(PrivacyKey.CCPA));
        Enums.PermissionStatus gdprStatus = toPermissionStatus(consentData.get(PrivacyKey.GDPR));
        Enums.PermissionStatus piplPersonalization = toPermissionStatus(consentData.get(PrivacyKey.PIPL_AD_PERSONALIZATION));
        Enums.PermissionStatus piplSharingStatus = toPermissionStatus(consentData.get(PrivacyKey.PIPL_DATA_TRANSPORT));

        Sdk.ConfigurationRequest.PrivacyInformation.LawConsent.Builder lawConsent = Sdk.ConfigurationRequest.PrivacyInformation.LawConsent.newBuilder()
                .setCcpa(ccpaStatus)
                .setGdpr(gdprStatus)
                .setPiplPersonalization(piplPersonalization)
                .setPiplSharingOutsideChina(piplSharingStatus);

        Sdk.ConfigurationRequest.PrivacyInformation.Builder privacyInformation = Sdk.ConfigurationRequest.PrivacyInformation.newBuilder()
                .setLawConsent(lawConsent.build());

        String ifa = utilities.getAdvertisingId();
        // The advertising id is sent only when the provider returns one and the caller reports
        // that limited ad tracking is off; otherwise the ifa field stays unset.
        if (ifa != null && !isLimitedAdTracking) {
            privacyInformation.setIfa(ifa);
        }

        //Build the request
        configurationRequestBuilder.setPrivacyInformation(privacyInformation.build());

        // Add the Ad Unit Id to the ad information request
        configurationRequestBuilder.setAdUnitId(unitId);

        // Set Device Information
        ExtendedDeviceDetails deviceDetails = deviceInfoProvider.getExtendedDeviceDetails();

        Enums.NetworkType networkType;
        // The mapping works by enum position: ordinal 0 becomes cellular, 1 becomes Wi-Fi and any
        // other value becomes unknown, so reordering the ConnectivityType constants changes what
        // is sent.
        int connectivityOrdinal = ((ConnectivityType) deviceDetails.connectivityType).ordinal();
        if (connectivityOrdinal == 0) {
            networkType = Enums.NetworkType.NETWORK_TYPE_CELLULAR;
        } else if (connectivityOrdinal == 1) {
            networkType = Enums.NetworkType.NETWORK_TYPE_WIFI;
        } else {
            networkType = Enums.NetworkType.NETWORK_TYPE_UNKNOWN;
        }

        Enums.DeviceType deviceType;
        // Mapped by position as well: 0 is phone, 1 tablet, 2 TV and anything else unknown.
        int deviceTypeOrdinal = deviceDetails.deviceType.ordinal();
        if (deviceTypeOrdinal == 0) {
            deviceType = Enums.DeviceType.DEVICE_TYPE_PHONE;
        } else if (deviceTypeOrdinal == 1) {
            deviceType = Enums.DeviceType.DEVICE_TYPE_TABLET;
        } else if (deviceTypeOrdinal == 2) {
            deviceType = Enums.DeviceType.DEVICE_TYPE_TV;
        } else {
            deviceType = Enums.DeviceType.DEVICE_TYPE_UNKNOWN;
        }

        Enums.DeviceOrientation deviceOrientation;
        Orientation screenOrientation = deviceDetails.orientation;
        // A null orientation is sent as unknown; otherwise ordinal 0 is landscape, 1 is portrait
        // and any other value is unknown.
        if (screenOrientation != null) {
            int orientationOrdinal = screenOrientation.ordinal();
            if (orientationOrdinal == 0) {
                deviceOrientation = Enums.DeviceOrientation.LANDSCAPE;
            } else if (orientationOrdinal == 1) {
                deviceOrientation = Enums.DeviceOrientation.PORTRAIT;
            } else {
                deviceOrientation = Enums.DeviceOrientation.UNKNOWN_ORIENTATION;
            }
        } else {
            deviceOrientation = Enums.DeviceOrientation.UNKNOWN_ORIENTATION;
        }

        // Protobuf string setters reject null, so make, model, osVersion, userAgent and language
        // must all be non-null at this point; apiLevel is sent as decimal text, so 30 becomes
        // "30".
        Sdk.ConfigurationRequest.DeviceInformation deviceInformation = Sdk.ConfigurationRequest.DeviceInformation.newBuilder()
                .setMake(deviceDetails.make)
                .setModel(deviceDetails.model)
                .setApiLevel(String.valueOf(deviceDetails.apiLevel))
                .setOsVersion((String) deviceDetails.osVersion)
                .setNetworkType(networkType)
                .setDisplayHeightPx(deviceDetails.screenHeight)
                .setDisplayWidthPx(deviceDetails.screenWidth)
                .setUserAgent(deviceDetails.userAgent)
                .setLanguage(deviceDetails.language)
                .setDeviceType(deviceType)
                .setDeviceOrientation(deviceOrientation)
                .build();

        configurationRequestBuilder.setDeviceInformation(deviceInformation);

        //Set Platform information
        configurationRequestBuilder.setPlatformInformation(platformInformation);

        // Set Bundle ID if we have it
        if (bundleId != null && !bundleId.isEmpty()) {
            // A null or empty bundle id leaves the field unset instead of sending an empty string.
            configurationRequestBuilder.setBundleId(bundleId);
        }

        // A null list and an empty list both send no adapter configs.
        if (adapters != null) {
            ArrayList<Sdk.ConfigurationRequest.AdapterConfiguration> adapterConfigurations = new ArrayList<>();

            for (BannerAdViewAction adapter : adapters) {
                // Each adapter becomes one AdapterConfiguration holding its action string as the
                // network name, its SDK and adapter versions, its token and its extra key-value
                // map, kept in list order.
                Sdk.ConfigurationRequest.AdapterConfiguration adapterConfiguration = Sdk.ConfigurationRequest.AdapterConfiguration.newBuilder()
                        .setAdnetworkName(adapter.action)
                        .setAdNetworkSdkVersion(adapter.sdkVersion)
                        .setAdNetworkAdapterVersion(adapter.adapterVersion)
                        .setToken(adapter.token)
                        .putAllExtra(adapter.extras)
                        .build();
                adapterConfigurations.add(adapterConfiguration);
            }

            configurationRequestBuilder.addAllAdapterConfigs(adapterConfigurations);
        }

        if (installationId != null) {
            configurationRequestBuilder.setInstallationId(installationId);
        }

        // Build the ConfigurationRequest
        Sdk.ConfigurationRequest configurationRequest = configurationRequestBuilder.build();

        // Backoff http requests
        String backoffKey = urlPath + gameId + unitId;
        // The backoff key joins base URL, game id and unit id with no separator, so each game and
        // unit pair on a host has its own record.
        long backoffWindow;
        synchronized (backoffState) {
            Pair failureRecord = (Pair) ((ConcurrentHashMap) backoffState.store).get(backoffKey);
            // With no record for the key the request is sent at once.
            if (failureRecord == null) {
                backoffWindow = 0L;
            } else {
                // Exponential delay from the recorded failure count, reduced by the time since the recorded timestamp
                int failureCount = ((Number) failureRecord.getFirst()).intValue();
                // The delay is min(2^count, 30) seconds, minus the milliseconds since the recorded
                // time, and never below 0. Example: 3 failures recorded 2500 ms ago give 8000 -
                // 2500 = 5500 ms; 5 failures give 32 s, capped to 30 s; once the window has passed
                // the delay is 0.
                backoffWindow = Math.max(0L,
                        TimeUnit.SECONDS.toMillis(kotlin.ranges.RangesKt.coerceAtMost((long) Math.pow(2.0, failureCount), 30L))
                                - (System.currentTimeMillis() - ((Number) failureRecord.getSecond()).longValue()));
            }
        }

        Response httpResponse = null;
        try {
            if (backoffWindow > 0) {
                MediationLogger.logInfo("Load for " + unitId + " has been queued with a " + backoffWindow + " ms delay.");
            }

            // A 0 ms sleep returns at once; an interrupt during the wait goes to the
            // InterruptedException catch, and no request is sent.
            Thread.sleep(backoffWindow);

            byte[] requestBytes = configurationRequest.toByteArray();
            // The serialized request is posted to the waterfall URL; if sendSync throws,
            // httpResponse stays null, and the catch below tracks status 0.
            httpResponse = ((HttpTrackingClient) requestSender).sendSync(requestBytes, url, 60000L);

            // Validate Http Response
            if (httpResponse != null) {
                // A non-2xx status with a body throws here, putting the code and the body text in
                // the message. Once this check passes, the backoff record for the key is removed
                // before parsing, so a later parse failure does not extend the delay.
                if (!httpResponse.isSuccessful()) {
                    if (httpResponse.body() != null) {
                        throw new IOException("Instantiation Service configuration request failed with http status code " + httpResponse.code() + " and server response: " + httpResponse.body().string());
                    }
                }
            } else {
                // A null response is treated as a failure and tracked with status 0 below.
                throw new IOException("Configuration http response was null.");
            }

            // Every time we successfully handle an HTTP response, we will
            // reset the backoff state for this request
            backoffState.remove2(backoffKey);

            // Parse the response
            return Sdk.ConfigurationResponse.parseFrom(httpResponse.body().bytes());

        } catch (InvalidProtocolBufferException e) {
            // if there is an error thrown it means that the response could not be parsed
            errorMessage += e;
            // A reply that is not valid protobuf is tracked as a mediation failure for this game
            // and unit.
            trackingReporter.trackMediation(gameId, unitId);
        } catch (IOException e) {
            errorMessage += e;

            // Because we still have an HTTP response, we want to track the failure
            // with its status code
            if (httpResponse != null) {
                // A non-null response means the server answered, so its real status code is
                // tracked; when sendSync threw or returned null, status 0 is tracked instead.
                trackingReporter.trackHttpFailure(gameId, unitId, url, httpResponse.code());

                // Only a 404 raises the failure count for this key; other statuses leave any
                // existing record, and so any current delay, unchanged.
                if (httpResponse.code() == 404) {
                    backoffState.increment(backoffKey);
                }
            } else {
                trackingReporter.trackHttpFailure(gameId, unitId, url, 0);
            }
        } catch (InterruptedException e) {
            // An interrupt is logged and the thread's flag is restored; no tracking event is sent,
            // the backoff record is untouched, and the method still throws the IOException below
            // with only the message prefix.
            MediationLogger.logError("Instantiation Service thread was interrupted ", e);
            Thread.currentThread().interrupt();
        } finally {
            // The response is closed on every path, including after the successful return has read
            // the body bytes, because the finally block runs after the return expression is
            // evaluated.
            if (httpResponse != null) {
                httpResponse.close();
            }
        }

        // if we have got this far, the call has encountered an exception
        throw new IOException(errorMessage);
    }

    /**
     * Initializes the Unity services related to Mediation.
     * @param gameId GameId for current app
     * @return The InitializationResponse from the Unity Mediation InstantiationService
     * @throws IOException thrown when there is an error connecting to the Instantiation service
     */
    @Override
    public Sdk.InitializationResponse initialize(
            @NonNull String gameId,
            @Nullable String installationId,
            @NonNull Map<PrivacyKey, ConsentStatus> consentData
    ) throws IOException {
        // Unlike the waterfall call, initialization applies no backoff and sends no device,
        // advertising id or adapter data.
        String urlPath = getBaseUrl();
        String initializationEndpoint = urlPath + "/initialize";

        String errorMessage = "Request to " + initializationEndpoint + " failed due to ";

        // The app id, platform, session id and SDK version are set the same way as in the
        // waterfall request.
        Sdk.InitializationRequest.Builder invokerInitializationRequestBuilder = Sdk.InitializationRequest.newBuilder()
                .setAppId(gameId)
                .setPlatform(Enums.Platform.ANDROID)
                .setSessionId(sessionInfo.sessionId)
                .setSdkVersion("1.0.0");
        // Consent values go through the same mapping as the waterfall request, so a missing law is
        // sent as UNKNOWN.
        Enums.PermissionStatus ccpaStatus = toPermissionStatus(consentData.get(PrivacyKey.CCPA));
        Enums.PermissionStatus gdprStatus = toPermissionStatus(consentData.get(PrivacyKey.GDPR));
        Enums.PermissionStatus piplPersonalization = toPermissionStatus(consentData.get(PrivacyKey.PIPL_AD_PERSONALIZATION));
        Enums.PermissionStatus piplSharingStatus = toPermissionStatus(consentData.get(PrivacyKey.PIPL_DATA_TRANSPORT));

        Sdk.InitializationRequest.PrivacyInformation.LawConsent lawConsent = Sdk.InitializationRequest.PrivacyInformation.LawConsent.newBuilder()
                .setCcpa(ccpaStatus)
                .setGdpr(gdprStatus)
                .setPiplPersonalization(piplPersonalization)
                .setPiplSharingOutsideChina(piplSharingStatus)
                .build();

        Sdk.InitializationRequest.PrivacyInformation.Builder privacyInformation = Sdk.InitializationRequest.PrivacyInformation.newBuilder()
                .setLawConsent(lawConsent);

        invokerInitializationRequestBuilder.setPrivacyInformation(privacyInformation.build());


        // Set Installation Id if we have it
        if (installationId != null) {
            // The installation id is sent only when the caller supplies one.
            invokerInitializationRequestBuilder.setInstallationId(installationId);
        }

        Response httpResponse = null;
        try {
            byte[] requestBytes = invokerInitializationRequestBuilder.build().toByteArray();

            // The request is posted synchronously to h/v1/initialize; if the call throws,
            // httpResponse stays null.
            httpResponse = ((HttpTrackingClient) requestSender).sendSync(requestBytes, initializationEndpoint, 60000L);

            // Validate Http Response
            if (httpResponse != null) {
                // A non-2xx status with a body throws, with the status code and server text in the
                // message, and is then tracked by the IOException catch.
                if (!httpResponse.isSuccessful()) {
                    if (httpResponse.body() != null) {
                        throw new IOException("Instantiation Service initialization request failed with http status code " + httpResponse.code() + " and server response: " + httpResponse.body().string());
                    }
                }
            } else {
                throw new IOException("Configuration http response was null.");
            }

            // Parse the response
            return Sdk.InitializationResponse.parseFrom(httpResponse.body().bytes());
        } catch (InvalidProtocolBufferException e) {
            errorMessage += e;

            // This method receives no unit id, so every tracking call here passes the same fixed
            // id string in the unit position.
            trackingReporter.trackMediation(gameId, "00000000-0000-0000-0000-000000000000");
        } catch (IOException e) {
            errorMessage += e;

            if (httpResponse != null) {
                // A non-null response means the server answered, so its status code is tracked; a
                // null response or a failed send is tracked as 0.
                trackingReporter.trackHttpFailure(gameId, "00000000-0000-0000-0000-000000000000", initializationEndpoint, httpResponse.code());
            } else {
                trackingReporter.trackHttpFailure(gameId, "00000000-0000-0000-0000-000000000000", initializationEndpoint, 0);
            }
        } finally {
            // The response is closed after parsing or after a failure, so its body and connection
            // are released on every path.
            if (httpResponse != null) {
                httpResponse.close();
            }
        }

        // if we have got this far, the call has encountered an exception
        throw new IOException(errorMessage);
    }
}
