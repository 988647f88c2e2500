/*
 * Holds basic device attributes and converts them into the DeviceInfo message of the diagnostics
 * protobuf. osVersion and connectivityType are declared as Object, but toProto casts them back to
 * String and ConnectivityType. Any value later assigned to those public fields must keep those
 * types.
 */
package com.unity3d.mediation.deviceinfo;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents$DiagnosticsEvent;
import com.unity3d.mediation.tracking.v2.proto.NetworkType;

public class DeviceDetails {

    @NonNull
    public String make;

    @NonNull
    public String model;

    @NonNull
    public Object osVersion;

    public int apiLevel;

    @NonNull
    public Object connectivityType;

    public DeviceDetails(
        @NonNull String make,
        @NonNull String model,
        int apiLevel,
        @NonNull String osVersion,
        @NonNull ConnectivityType connectivityType
    ) {
        Intrinsics.checkParameterIsNotNull(make, "make");
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(osVersion, "osVersion");

        this.make = make;
        this.model = model;
        this.apiLevel = apiLevel;
        this.osVersion = osVersion;
        // connectivityType is not null-checked here, yet toProto calls ordinal() on it, so it must
        // be non-null before conversion.
        this.connectivityType = connectivityType;
    }

    @NonNull
    public DiagnosticEvents$DiagnosticsEvent.DeviceInfo toProto() {
        // Tracking network type by the connectivity type's ordinal
        int ordinal = ((ConnectivityType) connectivityType).ordinal();
        // Ordinal 0 gives CELLULAR, 1 gives WIFI and any other ordinal gives UNKNOWN.
        NetworkType networkType = ordinal != 0
            ? ordinal != 1 ? NetworkType.NETWORK_TYPE_UNKNOWN
            : NetworkType.NETWORK_TYPE_WIFI
            : NetworkType.NETWORK_TYPE_CELLULAR;
        // setApiLevel takes a string, so the level is sent in decimal; for example, 30 becomes
        // "30".
        DiagnosticEvents$DiagnosticsEvent.DeviceInfo deviceInfo =
            DiagnosticEvents$DiagnosticsEvent.DeviceInfo.newBuilder()
                .setMake(make)
                .setModel(model)
                .setApiLevel(String.valueOf(apiLevel))
                .setOsVersion((String) osVersion)
                .setNetworkType(networkType)
                .build();
        return deviceInfo;
    }
}
