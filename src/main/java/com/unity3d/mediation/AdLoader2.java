/*
 * Contract for loading an ad of type A from a waterfall and reporting to the listener, given ad
 * object data, a tracking event, line item id, load timeout in milliseconds and ad type value.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.tracking.TrackingEvent;
import com.unity3d.mediation.waterfallservice.Waterfall;

public interface AdLoader2<A> extends Requester {
    void loadAd(@NonNull Waterfall requestHandling,
                @NonNull AdLoadListener listener,
                @NonNull AdObjectData<A> data,
                @NonNull TrackingEvent eventLogger,
                @NonNull String lineItemId,
                @NonNull long loadTimeoutMs,
                int adTypeValue);
}
