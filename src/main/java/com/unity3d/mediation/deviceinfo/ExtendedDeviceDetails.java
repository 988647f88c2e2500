/*
 * Extends the basic device details with screen size, user agent, language, device type and
 * orientation, forming the fuller snapshot built by DeviceInfoProvider.getExtendedDeviceDetails.
 * The base-class fields and toProto are inherited unchanged, so the proto output carries only the
 * basic fields.
 */
package com.unity3d.mediation.deviceinfo;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class ExtendedDeviceDetails extends DeviceDetails {

    public final Orientation orientation;

    public final DeviceType deviceType;

    @NonNull
    public final String userAgent;

    /**
     * Not null-checked, so it may be null, as may orientation.
     */
    public final String language;

    /**
     * Raw pixel dimensions as passed by the provider, not dp.
     */
    public final int screenHeight;

    public final int screenWidth;

    public ExtendedDeviceDetails(
        @NonNull String make,
        @NonNull String model,
        int apiLevel,
        @NonNull String osVersion,
        @NonNull ConnectivityType connectivityType,
        int screenHeight,
        int screenWidth,
        @NonNull String userAgent,
        String language,
        @NonNull DeviceType deviceType,
        Orientation orientation
    ) {
        super(make, model, apiLevel, osVersion, connectivityType);

        Intrinsics.checkParameterIsNotNull(make, "make");
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(osVersion, "osVersion");
        Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
        Intrinsics.checkParameterIsNotNull(deviceType, "deviceType");

        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.userAgent = userAgent;
        this.language = language;
        this.deviceType = deviceType;
        this.orientation = orientation;
    }
}
