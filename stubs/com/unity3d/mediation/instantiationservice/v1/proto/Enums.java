// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.instantiationservice.v1.proto.Enums, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.instantiationservice.v1.proto;

/** The enums of the instantiation service's protocol, as the in-tree code names them (numbered by position). */
public final class Enums {
    public enum PermissionStatus { PERMISSION_STATUS_UNKNOWN, PERMISSION_STATUS_GIVEN, PERMISSION_STATUS_REFUSED, UNRECOGNIZED }
    public enum Platform { PLATFORM_UNKNOWN, ANDROID, UNRECOGNIZED }
    public enum NetworkType { NETWORK_TYPE_UNKNOWN, NETWORK_TYPE_CELLULAR, NETWORK_TYPE_WIFI, UNRECOGNIZED }
    public enum DeviceType { DEVICE_TYPE_UNKNOWN, DEVICE_TYPE_PHONE, DEVICE_TYPE_TABLET, DEVICE_TYPE_TV, UNRECOGNIZED }
    public enum DeviceOrientation { UNKNOWN_ORIENTATION, LANDSCAPE, PORTRAIT, UNRECOGNIZED }
    // AdUtils.toMediationAdapter maps these by ordinal: 0 ADMOB ... 9 SNAPCHAT.
    public enum AdNetworkName { ADMOB, FACEBOOK, UNITY, MOPUB, ADCOLONY, IRONSOURCE, APPLOVIN, VUNGLE, MINTEGRAL, SNAPCHAT, UNRECOGNIZED }
    public enum UsageType { UNKNOWN_USAGE_TYPE, WATERFALL, HEADER_BIDDER, UNRECOGNIZED }
    public enum LineItemPriorityType { UNKNOWN_PRIORITY_TYPE, UNRECOGNIZED }
    public enum PubRevAccuracy { UNKNOWN_ACCURACY, UNRECOGNIZED }

    private Enums() {
    }
}
