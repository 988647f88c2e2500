// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.WaterfallResult, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/** The line item that gave the ad, with its revenue. */
public class WaterfallResult implements WaterfallLoadInfo {
    public final String waterfallId;
    public final String currency;
    public final long revenueMicros;
    public final AdNetwork adSourceNetwork;
    public final String lineItemId;
    public final String lineItemName;
    public final Enums.LineItemPriorityType lineItemType;
    public final Enums.PubRevAccuracy revenueAccuracy;

    public WaterfallResult(String waterfallId, WaterfallLineItem item) {
        this.waterfallId = waterfallId;
        this.currency = item.pubRevCurrency;
        this.revenueMicros = item.pubRevPerImpressionInMicros;
        this.adSourceNetwork = item.adNetwork;
        this.lineItemId = item.lineItemId;
        this.lineItemName = item.lineItemName;
        this.lineItemType = item.priorityType;
        this.revenueAccuracy = item.pubRevAccuracy;
    }
}
