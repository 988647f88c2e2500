/*
 * Holds an adapter's string configuration extras and its consent status for each privacy key, as
 * two public final maps.
 */
package com.unity3d.mediation.mediationadapter;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.privacy.ConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.PrivacyKey;

import java.util.Map;

/**
 * Object for storing initialization settings and data for an adapter instance.
 */
public class AdapterSettings {
    @NonNull
    public final Map<String, String> extras;
    @NonNull
    public final Map<PrivacyKey, ConsentStatus> privacyConsents;

    /**
     * Stores the given map references without copying them, so later changes a caller makes to
     * those maps show through these fields.
     */
    public AdapterSettings(@NonNull Map<String, String> configuration,
                           @NonNull Map<PrivacyKey, ConsentStatus> privacyMap) {
        this.extras = configuration;
        this.privacyConsents = privacyMap;
    }
}
