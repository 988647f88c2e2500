// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.deviceinfo.DeviceInfoProvider2, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.deviceinfo;

import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents$DiagnosticsEvent;

/** What the SDK's services read about the device and the app. */
public interface DeviceInfoProvider2 {
    /** Makes the device-info part of a diagnostic event. */
    interface DeviceInfoFactory {
        DiagnosticEvents$DiagnosticsEvent.DeviceInfo createDeviceInfo();
    }

    DeviceDetails getDeviceDetails();

    ExtendedDeviceDetails getExtendedDeviceDetails();

    String getAppVersion();

    String getSdkVersion();

    boolean isCleartextTrafficAllowed();

    /** The device info is made from the current device details. */
    default DeviceInfoFactory getDeviceInfoFactory() {
        return () -> getDeviceDetails().toProto();
    }
}
