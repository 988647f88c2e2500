// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.ImpressionData, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;

/** What the host is told about an ad's impression. */
public final class ImpressionData {
    public final Builder values;

    ImpressionData(Builder values) {
        this.values = values;
    }

    public static final class Builder {
        public String currency;
        public double revenue;
        public long revenueMicros;
        public String adSourceName;
        public String lineItemId;
        public String lineItemName;
        public String lineItemType;
        public String adapterInfo;
        public String adUnitId;
        public String appVersion;
        public String isoCountryCode;
        public String adUnitName;
        public String instanceId;
        public String revenueAccuracy;
        public String impressionId;
        public String timestamp;
        public String adUnitFormat;

        public void setAdUnitFormat(AdUnitFormat format) {
            adUnitFormat = format == null ? null : format.name();
        }

        public ImpressionData build() {
            return new ImpressionData(this);
        }
    }
}
