package com.unity3d.mediation.instantiationservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.privacy.ConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.PrivacyKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Interface for the Instantiation Service.
 */
public interface InstantiationService {

    /**
     * Contacts the Instantiation Service to return the configuration for the waterfall
     * @param gameId the id of the game
     * @param unitId the ad unit id
     * @param bundleId the bundle id
     * @param adapters the adapter information
     * @param consentData a map of consent data, see PrivacyKey
     * @param isLimitedAdTracking IFA limited ad tracking
     * @param installationId installation id
     */
    Sdk.ConfigurationResponse fetchWaterfallConfiguration(
            @NonNull String gameId,
            @NonNull String unitId,
            @Nullable String bundleId,
            @Nullable ArrayList<BannerAdViewAction> adapters,
            @NonNull Map<PrivacyKey, ConsentStatus> consentData,
            boolean isLimitedAdTracking,
            @Nullable String installationId
    ) throws IOException;

    /**
     * Initializes the Mediation SDK
     * @param gameId game id of the app
     * @param installationId installation id
     * @param consentData a map of consent data, see PrivacyKey
     */
    Sdk.InitializationResponse initialize(
            @NonNull String gameId,
            @Nullable String installationId,
            @NonNull Map<PrivacyKey, ConsentStatus> consentData
    ) throws IOException;
}
