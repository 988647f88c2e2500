/*
 * Turns a server configuration response into a Waterfall. The response's waterfall id is carried
 * over, and each of its line items is copied field by field into a builder, in the response's
 * order. A null response gives a waterfall with a null id and no line items.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.ad.AdUtils;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.waterfallservice.Waterfall;
import com.unity3d.mediation.waterfallservice.WaterfallLineItem;

import java.util.ArrayList;
import java.util.List;

public class WaterfallConfigMapper {

    public final Sdk.ConfigurationResponse configurationResponse;
    public Waterfall.Builder waterfallBuilder;

    public WaterfallConfigMapper(Sdk.ConfigurationResponse response) {
        this.configurationResponse = response;
        this.waterfallBuilder = new Waterfall.Builder();
    }

    public Waterfall buildWaterfall() {
        // A fresh builder is made on each call, so calling buildWaterfall twice does not add the
        // line items twice to one list.
        waterfallBuilder = new Waterfall.Builder();

        waterfallBuilder.waterfallId = configurationResponse != null && configurationResponse.getAdUnit().getWaterfall() != null ?
                configurationResponse.getAdUnit().getWaterfall().getWaterfallId() : null;
        waterfallBuilder.lineItems.addAll(createLineItems());

        return new Waterfall(waterfallBuilder);
    }

    private List<WaterfallLineItem> createLineItems() {
        List<WaterfallLineItem> res = new ArrayList<>();
        if (configurationResponse != null && configurationResponse.getAdUnit() != null) {
            // Items are added in iteration order, so the waterfall keeps the server's ordering of
            // line items.
            for (Sdk.ConfigurationResponse.LineItem lineItem : configurationResponse.getAdUnit().getWaterfall().getLineItemsList()) {
                res.add(new WaterfallLineItem(createLineItemBuilder(lineItem)));
            }
        }

        return res;
    }

    private WaterfallLineItem.Builder createLineItemBuilder(Sdk.ConfigurationResponse.LineItem lineItem) {
        WaterfallLineItem.Builder lineItemBuilder = new WaterfallLineItem.Builder();
        if (configurationResponse != null) {
            lineItemBuilder.lineItemId = lineItem.getLineItemId();
            lineItemBuilder.adNetwork = AdUtils.toMediationAdapter(lineItem.getAdNetwork());
            lineItemBuilder.pubRev = lineItem.getPubRev();
            lineItemBuilder.pubRevPerImpressionInMicros = lineItem.getPubRevPerImpressionInMicros();
            lineItemBuilder.pubRevCurrency = lineItem.getPubRevCurrency();
            lineItemBuilder.pubRevAccuracy = lineItem.getPubRevAccuracy();
            lineItemBuilder.lineItemName = lineItem.getLineItemName();
            lineItemBuilder.priorityType = lineItem.getLineItemPriorityType();
            lineItemBuilder.usageType = lineItem.getLineItemUsageType();
            // The item parameters are copied into the builder's own map, not shared with the
            // response.
            lineItemBuilder.itemParameters.putAll(lineItem.getItemParametersMap());
            // A zero timeout counts as unset. For example, 0 becomes 30000 ms, while 5000 stays
            // 5000 ms.
            lineItemBuilder.loadTimeoutMs = lineItem.getLoadTimeoutInMilliseconds() != 0 ?
                            lineItem.getLoadTimeoutInMilliseconds() : 30000L;
        }

        return lineItemBuilder;
    }
}
