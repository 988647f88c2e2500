/*
 * Immutable value that pairs an AdNetwork with the adapter's version string and the ad network's
 * version string. equals, hashCode and toString are all defined over these three fields.
 */
package com.unity3d.mediation.mediationadapter;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Object representing all versions of an implemented adapter.
 *
 * @param adNetwork  The AdNetwork this adapter targets.
 * @param adapterSDKVersion  The AdapterSDKVersion.
 * @param adNetworkSDKVersion  The AdNetworkSDKVersion.
 */
public final class AdapterSummary {

    @NonNull
    public final AdNetwork adNetwork;
    @NonNull
    public final String adapterSDKVersion;
    @NonNull
    public final String adNetworkSDKVersion;

    /**
     * A null version string makes the constructor throw; adNetwork is stored without a check.
     */
    public AdapterSummary(@NonNull AdNetwork adNetwork, @NonNull String adapterSDKVersion, @NonNull String adNetworkSDKVersion) {
        Intrinsics.checkNotNullParameter(adapterSDKVersion, "adapterSDKVersion");
        Intrinsics.checkNotNullParameter(adNetworkSDKVersion, "adNetworkSDKVersion");
        this.adNetwork = adNetwork;
        this.adapterSDKVersion = adapterSDKVersion;
        this.adNetworkSDKVersion = adNetworkSDKVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdapterSummary)) {
            return false;
        }
        AdapterSummary other = (AdapterSummary) o;
        // adNetwork is compared by identity with !=, while the two version strings are compared by
        // value through Intrinsics.areEqual.
        if (adNetwork != other.adNetwork) {
            return false;
        }
        if (!Intrinsics.areEqual(adapterSDKVersion, other.adapterSDKVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(adNetworkSDKVersion, other.adNetworkSDKVersion)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes as (network*31 + adapterVersion)*31 + networkVersion, from
        // the same fields equals uses, so equal summaries hash alike. With hashes 1, 2 and 3 this
        // gives 31, then (31+2)*31 = 1023, then 1023+3 = 1026.
        int result = adNetwork.hashCode() * 31;
        result = (result + adapterSDKVersion.hashCode()) * 31;
        return adNetworkSDKVersion.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("AdapterSummary(adNetwork=").append(adNetwork).append(", adapterSDKVersion=")
                .append(adapterSDKVersion).append(", adNetworkSDKVersion=").append(adNetworkSDKVersion).append(')').toString();
    }
}
