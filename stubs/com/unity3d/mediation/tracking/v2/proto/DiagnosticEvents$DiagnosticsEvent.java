// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents.DiagnosticsEvent, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking.v2.proto;

import com.unity3d.mediation.protostub.WireMessage;

public final class DiagnosticEvents$DiagnosticsEvent extends WireMessage {
    // The SDK's code sets these on the builder's instance after copyOnWrite(), as generated lite code does.
    public void setDeviceInfo(DeviceInfo value) { set(3, value); }
    public void setAppId(String value) { set(4, value); }
    public void setEventType(EventType value) { set(6, value); }
    public void setConfigurationResponseInstanceId(String value) { set(9, value); }
    public java.util.Map<String, String> getMutableStringTagsMap() { return mutableMap(10); }
    public void setInstallationId(String value) { set(11, value); }
    // The device details go in as their DeviceInfo message.
    void setDeviceDetails(com.unity3d.mediation.deviceinfo.DeviceDetails value) { set(12, value.toProto()); }
    public static Builder newBuilder() { return new Builder(); }
    public static final class Builder {
        public DiagnosticEvents$DiagnosticsEvent instance = new DiagnosticEvents$DiagnosticsEvent();
        public Builder setPlatform(PlatformType value) { instance.set(1, value); return this; }
        public Builder setSdkVersion(String value) { instance.set(2, value); return this; }
        public Builder setTimestamp(com.google.protobuf.Timestamp value) { instance.set(5, value); return this; }
        public Builder setEventId(String value) { instance.set(7, value); return this; }
        public Builder setSessionId(String value) { instance.set(8, value); return this; }
        public void copyOnWrite() { /* the builder's instance is already its own, so there is nothing to copy */ }
        public Builder setEventType(EventType value) { instance.setEventType(value); return this; }
        public Builder setDeviceDetails(com.unity3d.mediation.deviceinfo.DeviceDetails value) { instance.setDeviceDetails(value); return this; }
        /**
         * Protobuf-lite build() returns the builder's own instance and marks it built, so a later
         * setter copies it first; this stub returns a fresh copy instead.
         */
        public DiagnosticEvents$DiagnosticsEvent build() { return instance.copyTo(new DiagnosticEvents$DiagnosticsEvent()); }
    }
    public static final class DeviceInfo extends WireMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            public DeviceInfo message = new DeviceInfo();
            public Builder setMake(String value) { message.set(1, value); return this; }
            public Builder setModel(String value) { message.set(2, value); return this; }
            public Builder setApiLevel(String value) { message.set(3, value); return this; }
            public Builder setOsVersion(String value) { message.set(4, value); return this; }
            public Builder setNetworkType(NetworkType value) { message.set(5, value); return this; }
            public DeviceInfo build() { return message.copyTo(new DeviceInfo()); }
        }
    }
}
