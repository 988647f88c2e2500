package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.TokenListener;
import com.unity3d.mediation.mediationadapter.TokenRequest;

import java.util.Map;

/**
 * Contract an ad network adapter offers to the mediation layer for initialization state and
 * bidding tokens.
 */
public interface AdNetworkAdapter {
    /**
     * Calling this method will return the name of the ad network associated with this adapter.
     *
     * @return An AdNetworkName enum value.
     */
    @NonNull
    Enums.AdNetworkName getAdNetworkName();

    /**
     * Get init parameters of an adNetwork.
     *
     * @return An init parameters.
     */
    @NonNull
    Map<String, String> getInitParameters();

    @NonNull
    InitState getState();

    /**
     * The timeout is in milliseconds and bounds how long the token fetch may take before the
     * listener hears back.
     */
    void fetchToken(@NonNull TokenListener listener,
                    @NonNull TokenRequest tokenRequest,
                    long timeoutMillis);
}
