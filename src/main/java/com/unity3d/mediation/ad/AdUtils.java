/*
 * Static helpers shared by the ad code. They measure elapsed time on the monotonic clock and build
 * wall-clock protobuf timestamps. They also translate the instantiation service's ad network enum
 * into the adapter AdNetwork type, which is then used to look up adapter version information in
 * MediationAdaptersManager.
 */
package com.unity3d.mediation.ad;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.protobuf.Timestamp;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterSummary;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

public final class AdUtils {

    public static long getElapsedMillis(final long startTimeMillis) {
        // A start of 0 means timing never began, so 0 is returned instead of the whole uptime; the
        // start must come from SystemClock.elapsedRealtime for the subtraction to make sense.
        if (startTimeMillis == 0L) {
            return 0L;
        }
        return SystemClock.elapsedRealtime() - startTimeMillis;
    }

    public static String getAdNetworkName(final Enums.AdNetworkName adNetwork) {
        AdapterSummary adapterSummary =
            MediationAdaptersManager.INSTANCE
                .getInfoForAdNetwork(toMediationAdapter(adNetwork));
        // No summary is registered for this network, including UNKNOWN from an unmapped or null
        // value, so a fixed placeholder is returned.
        if (adapterSummary == null) {
            return "N/A";
        }
        return adapterSummary.adapterSDKVersion;
    }

    public static String getAdNetworkSdkVersion(final Enums.AdNetworkName adNetwork) {
        AdapterSummary adapterSummary =
            MediationAdaptersManager.INSTANCE
                .getInfoForAdNetwork(toMediationAdapter(adNetwork));
        if (adapterSummary == null) {
            return "N/A";
        }
        return adapterSummary.adNetworkSDKVersion;
    }

    public static Timestamp getCurrentTimestamp() {
        long millis = System.currentTimeMillis();
        long seconds = millis / 1000L;
        // Splits epoch millis into whole seconds and a remainder in nanos. For example, 1234567 ms
        // gives seconds 1234 and nanos 567000000, which stays below one second, so the int cast
        // cannot overflow.
        long nanos = (millis - seconds * 1000L) * 1000000L;
        return Timestamp.newBuilder().setSeconds(seconds).setNanos((int) nanos).build();
    }

    public static AdNetwork toMediationAdapter(@Nullable Enums.AdNetworkName adNetwork) {
        if (adNetwork == null) {
            return AdNetwork.UNKNOWN;
        }
        // Mapped by the declaration order of the proto enum
        switch (adNetwork.ordinal()) {
            case 0:
                return AdNetwork.ADMOB;
            case 1:
                return AdNetwork.FACEBOOK;
            case 2:
                return AdNetwork.UNITY;
            case 3:
                return AdNetwork.MOPUB;
            case 4:
                return AdNetwork.ADCOLONY;
            case 5:
                return AdNetwork.IRONSOURCE;
            case 6:
                return AdNetwork.APPLOVIN;
            case 7:
                return AdNetwork.VUNGLE;
            case 8:
                return AdNetwork.MINTEGRAL;
            case 9:
                return AdNetwork.SNAPCHAT;
            // Null input and ordinals past 9 map to UNKNOWN; for example, ordinal 2 gives UNITY.
            default:
                return AdNetwork.UNKNOWN;
        }
    }
}
