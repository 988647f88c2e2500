// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.WaterfallLineItem, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.util.HashMap;
import java.util.Map;

/** One ad network's place in a waterfall. */
public class WaterfallLineItem {
    public static class Builder {
        public String lineItemId;
        public AdNetwork adNetwork;
        public double pubRev;
        public long pubRevPerImpressionInMicros;
        public String pubRevCurrency;
        public Enums.PubRevAccuracy pubRevAccuracy;
        public String lineItemName;
        public Enums.LineItemPriorityType priorityType;
        public Enums.UsageType usageType;
        public final Map<String, String> itemParameters = new HashMap<>();
        public long loadTimeoutMs;
    }

    public final String lineItemId;
    public final AdNetwork adNetwork;
    public final double pubRev;
    public final long pubRevPerImpressionInMicros;
    public final String pubRevCurrency;
    public final Enums.PubRevAccuracy pubRevAccuracy;
    public final String lineItemName;
    public final Enums.LineItemPriorityType priorityType;
    public final Enums.UsageType usageType;
    public final Map<String, String> itemParameters;
    public final long loadTimeoutMs;

    public WaterfallLineItem(Builder builder) {
        lineItemId = builder.lineItemId;
        adNetwork = builder.adNetwork;
        pubRev = builder.pubRev;
        pubRevPerImpressionInMicros = builder.pubRevPerImpressionInMicros;
        pubRevCurrency = builder.pubRevCurrency;
        pubRevAccuracy = builder.pubRevAccuracy;
        lineItemName = builder.lineItemName;
        priorityType = builder.priorityType;
        usageType = builder.usageType;
        itemParameters = new HashMap<>(builder.itemParameters);
        loadTimeoutMs = builder.loadTimeoutMs;
    }
}
