// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.instantiationservice.v1.proto.Sdk, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.instantiationservice.v1.proto;

import com.unity3d.mediation.protostub.WireMessage;

/** The instantiation service's messages (initialize and waterfall requests and responses). */
public final class Sdk {
    private Sdk() {
    }

    public static final class HostNames extends WireMessage {
        public String getWaterfallInstantiationHostname() { return readString(1); }
        public String getTrackingHostname() { return readString(2); }
        public String getDiagnosticEventHostname() { return readString(3); }
        public String getS2SHostname() { return readString(4); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            /**
             * The message under construction is a public field here, while protobuf-generated
             * builders keep it private.
             */
            public HostNames message = new HostNames();
            public Builder setWaterfallInstantiationHostname(String value) { message.set(1, value); return this; }
            public Builder setTrackingHostname(String value) { message.set(2, value); return this; }
            public Builder setDiagnosticEventHostname(String value) { message.set(3, value); return this; }
            public Builder setS2SHostname(String value) { message.set(4, value); return this; }
            public HostNames build() { return message.copyTo(new HostNames()); }
        }
    }

    public static final class InitializationRequest extends WireMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            public InitializationRequest message = new InitializationRequest();
            public Builder setAppId(String value) { message.set(1, value); return this; }
            public Builder setPlatform(Enums.Platform value) { message.set(2, value); return this; }
            public Builder setSessionId(String value) { message.set(3, value); return this; }
            public Builder setSdkVersion(String value) { message.set(4, value); return this; }
            public Builder setPrivacyInformation(PrivacyInformation value) { message.set(5, value); return this; }
            public Builder setInstallationId(String value) { message.set(6, value); return this; }
            public InitializationRequest build() { return message.copyTo(new InitializationRequest()); }
        }
        public static final class PrivacyInformation extends WireMessage {
            public static Builder newBuilder() { return new Builder(); }
            public static final class Builder {
                public PrivacyInformation message = new PrivacyInformation();
                public Builder setLawConsent(LawConsent value) { message.set(1, value); return this; }
                public PrivacyInformation build() { return message.copyTo(new PrivacyInformation()); }
            }
            public static final class LawConsent extends WireMessage {
                public static Builder newBuilder() { return new Builder(); }
                public static final class Builder {
                    public LawConsent message = new LawConsent();
                    public Builder setCcpa(Enums.PermissionStatus value) { message.set(1, value); return this; }
                    public Builder setGdpr(Enums.PermissionStatus value) { message.set(2, value); return this; }
                    public Builder setPiplPersonalization(Enums.PermissionStatus value) { message.set(3, value); return this; }
                    public Builder setPiplSharingOutsideChina(Enums.PermissionStatus value) { message.set(4, value); return this; }
                    public LawConsent build() { return message.copyTo(new LawConsent()); }
                }
            }
        }
    }

    public static final class InitializationResponse extends WireMessage {
        public HostNames getHostNames() { return readMessage(1, HostNames::new); }
        public SdkConfiguration getSdkConfiguration() { return readMessage(2, SdkConfiguration::new); }
        public boolean hasSdkConfiguration() { return has(2); }
        public boolean getScrubPii() { return readBool(3); }
        public java.util.List<AdapterClass> getAdapterClassList() { return readList(4, AdapterClass::new); }
        public static InitializationResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return new InitializationResponse().mergeFrom(data); }
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            public InitializationResponse message = new InitializationResponse();
            public Builder setHostNames(HostNames value) { message.set(1, value); return this; }
            public InitializationResponse build() { return message.copyTo(new InitializationResponse()); }
        }
        public static final class SdkConfiguration extends WireMessage {
            public long getHttpMaxNumRetries() { return readLong(1); }
            public long getMaximumLoadAttemptsPerAdUnitIdCount() { return readLong(2); }
            public long getMaximumLoadAttemptsTimeframeInMilliseconds() { return readLong(3); }
            public boolean getAnrMonitorEnabled() { return readBool(4); }
            public boolean getAnrReportingEnabled() { return readBool(5); }
            public long getInitializationDelayInMilliseconds() { return readLong(6); }
        }
        public static final class AdapterClass extends WireMessage {
            public Enums.AdNetworkName getAdnetworkName() { return readEnum(1, Enums.AdNetworkName.values(), Enums.AdNetworkName.UNRECOGNIZED); }
            public Enums.UsageType getUsageType() { return readEnum(2, Enums.UsageType.values(), Enums.UsageType.UNRECOGNIZED); }
            public java.util.Map<String, String> getInitParametersMap() { return readMap(3); }
        }
    }

    public static final class ConfigurationRequest extends WireMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            public ConfigurationRequest message = new ConfigurationRequest();
            public Builder setAppId(String value) { message.set(1, value); return this; }
            public Builder setAppVersion(String value) { message.set(2, value); return this; }
            public Builder setPlatform(Enums.Platform value) { message.set(3, value); return this; }
            public Builder setSessionId(String value) { message.set(4, value); return this; }
            public Builder setSdkVersion(String value) { message.set(5, value); return this; }
            public Builder setPrivacyInformation(PrivacyInformation value) { message.set(6, value); return this; }
            public Builder setAdUnitId(String value) { message.set(7, value); return this; }
            public Builder setDeviceInformation(DeviceInformation value) { message.set(8, value); return this; }
            public Builder setPlatformInformation(PlatformInformation value) { message.set(9, value); return this; }
            public Builder setBundleId(String value) { message.set(10, value); return this; }
            public Builder addAllAdapterConfigs(Iterable<? extends AdapterConfiguration> values) { message.add(11, values); return this; }
            public Builder setInstallationId(String value) { message.set(12, value); return this; }
            public ConfigurationRequest build() { return message.copyTo(new ConfigurationRequest()); }
        }
        public static final class PlatformInformation extends WireMessage {
            public static Builder newBuilder() { return new Builder(); }
            public static final class Builder {
                public PlatformInformation message = new PlatformInformation();
                public Builder setAndroidInformation(AndroidInformation value) { message.set(1, value); return this; }
                public PlatformInformation build() { return message.copyTo(new PlatformInformation()); }
            }
            public static final class AndroidInformation extends WireMessage {
                public static Builder newBuilder() { return new Builder(); }
                public static final class Builder {
                    public AndroidInformation message = new AndroidInformation();
                    public Builder setUsesClearTextTraffic(boolean value) { message.set(1, value); return this; }
                    public AndroidInformation build() { return message.copyTo(new AndroidInformation()); }
                }
            }
        }
        public static final class PrivacyInformation extends WireMessage {
            public static Builder newBuilder() { return new Builder(); }
            public static final class Builder {
                public PrivacyInformation message = new PrivacyInformation();
                public Builder setLawConsent(LawConsent value) { message.set(1, value); return this; }
                public Builder setIfa(String value) { message.set(2, value); return this; }
                public PrivacyInformation build() { return message.copyTo(new PrivacyInformation()); }
            }
            public static final class LawConsent extends WireMessage {
                public static Builder newBuilder() { return new Builder(); }
                public static final class Builder {
                    public LawConsent message = new LawConsent();
                    public Builder setCcpa(Enums.PermissionStatus value) { message.set(1, value); return this; }
                    public Builder setGdpr(Enums.PermissionStatus value) { message.set(2, value); return this; }
                    public Builder setPiplPersonalization(Enums.PermissionStatus value) { message.set(3, value); return this; }
                    public Builder setPiplSharingOutsideChina(Enums.PermissionStatus value) { message.set(4, value); return this; }
                    public LawConsent build() { return message.copyTo(new LawConsent()); }
                }
            }
        }
        public static final class DeviceInformation extends WireMessage {
            public static Builder newBuilder() { return new Builder(); }
            public static final class Builder {
                public DeviceInformation message = new DeviceInformation();
                public Builder setMake(String value) { message.set(1, value); return this; }
                public Builder setModel(String value) { message.set(2, value); return this; }
                public Builder setApiLevel(String value) { message.set(3, value); return this; }
                public Builder setOsVersion(String value) { message.set(4, value); return this; }
                public Builder setNetworkType(Enums.NetworkType value) { message.set(5, value); return this; }
                public Builder setDisplayHeightPx(int value) { message.set(6, value); return this; }
                public Builder setDisplayWidthPx(int value) { message.set(7, value); return this; }
                public Builder setUserAgent(String value) { message.set(8, value); return this; }
                public Builder setLanguage(String value) { message.set(9, value); return this; }
                public Builder setDeviceType(Enums.DeviceType value) { message.set(10, value); return this; }
                public Builder setDeviceOrientation(Enums.DeviceOrientation value) { message.set(11, value); return this; }
                public DeviceInformation build() { return message.copyTo(new DeviceInformation()); }
            }
        }
        public static final class AdapterConfiguration extends WireMessage {
            public static Builder newBuilder() { return new Builder(); }
            public static final class Builder {
                public AdapterConfiguration message = new AdapterConfiguration();
                public Builder setAdnetworkName(Enums.AdNetworkName value) { message.set(1, value); return this; }
                public Builder setAdNetworkSdkVersion(String value) { message.set(2, value); return this; }
                public Builder setAdNetworkAdapterVersion(String value) { message.set(3, value); return this; }
                public Builder setToken(String value) { message.set(4, value); return this; }
                public Builder putAllExtra(java.util.Map<String, String> values) { message.mutableMap(5).putAll(values); return this; }
                public AdapterConfiguration build() { return message.copyTo(new AdapterConfiguration()); }
            }
        }
    }

    public static final class ConfigurationResponse extends WireMessage {
        public String getInstanceId() { return readString(1); }
        public String getIsoCountryCode() { return readString(2); }
        public AdUnit getAdUnit() { return readMessage(3, AdUnit::new); }
        public static ConfigurationResponse parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return new ConfigurationResponse().mergeFrom(data); }
        public static final class AdUnit extends WireMessage {
            public String getAdUnitName() { return readString(1); }
            public com.unity3d.mediation.tracking.v2.proto.AdUnitFormat getAdUnitFormat() { return readEnum(2, com.unity3d.mediation.tracking.v2.proto.AdUnitFormat.values(), com.unity3d.mediation.tracking.v2.proto.AdUnitFormat.values()[0]); }
            public Waterfall getWaterfall() { return readMessage(3, Waterfall::new); }
        }
        public static final class Waterfall extends WireMessage {
            public String getWaterfallId() { return readString(1); }
            public java.util.List<LineItem> getLineItemsList() { return readList(2, LineItem::new); }
        }
        public static final class LineItem extends WireMessage {
            public String getLineItemId() { return readString(1); }
            public Enums.AdNetworkName getAdNetwork() { return readEnum(2, Enums.AdNetworkName.values(), Enums.AdNetworkName.UNRECOGNIZED); }
            public double getPubRev() { return readDouble(3); }
            public long getPubRevPerImpressionInMicros() { return readLong(4); }
            public String getPubRevCurrency() { return readString(5); }
            public Enums.PubRevAccuracy getPubRevAccuracy() { return readEnum(6, Enums.PubRevAccuracy.values(), Enums.PubRevAccuracy.UNRECOGNIZED); }
            public String getLineItemName() { return readString(7); }
            public Enums.LineItemPriorityType getLineItemPriorityType() { return readEnum(8, Enums.LineItemPriorityType.values(), Enums.LineItemPriorityType.UNRECOGNIZED); }
            public Enums.UsageType getLineItemUsageType() { return readEnum(9, Enums.UsageType.values(), Enums.UsageType.UNRECOGNIZED); }
            public java.util.Map<String, String> getItemParametersMap() { return readMap(10); }
            public long getLoadTimeoutInMilliseconds() { return readLong(11); }
        }
    }
}
