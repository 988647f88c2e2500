package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.tracking.WaterfallTrackingData;
import com.unity3d.mediation.waterfallservice.WaterfallAdRequest;

/**
 * Loads one ad of type A for a waterfall line item and reports the outcome to the listener.
 */
public interface AdLoader2<A> {
    void loadAd(@NonNull WaterfallAdRequest requestHandling,
                @NonNull AdLoadListener listener,
                @NonNull AdObjectData<A> data,
                @NonNull WaterfallTrackingData eventLogger,
                @NonNull String lineItemId,
                @NonNull long loadTimeoutMs,
                int adTypeValue);
}
