// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.Waterfall, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The line items one load tries, in order. When its run is over, done completes: true if a line
 * item gave an ad, false if none did.
 */
public class Waterfall {
    public static class Builder {
        public String waterfallId;
        public final List<WaterfallLineItem> lineItems = new ArrayList<>();
    }

    public final String waterfallId;
    public final List<WaterfallLineItem> lineItems;
    public final CompletableFuture<Boolean> done = new CompletableFuture<>();

    public Waterfall(Builder builder) {
        this.waterfallId = builder.waterfallId;
        this.lineItems = Collections.unmodifiableList(new ArrayList<>(builder.lineItems));
    }
}
