// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.DataPrivacy, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.mediation.mediationadapter.privacy.ConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.PrivacyKey;

import java.util.EnumMap;
import java.util.Map;

/** Reads the privacy consents the host stored (preferences "unity_mediation_data+privacy", one entry per key). */
public final class DataPrivacy {
    public static final String PREFERENCES = "unity_mediation_data+privacy";

    private DataPrivacy() {
    }

    public static Map<PrivacyKey, ConsentStatus> getConsentSettings(Context context) {
        Map<PrivacyKey, ConsentStatus> consents = new EnumMap<>(PrivacyKey.class);
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        for (PrivacyKey key : PrivacyKey.values()) {
            String value = preferences.getString(key.name(), null);
            if (value != null) {
                consents.put(key, ConsentStatus.valueOf(value));
            }
        }
        return consents;
    }
}
