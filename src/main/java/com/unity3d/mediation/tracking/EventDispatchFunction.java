/*
 * Defers sending one tracking event until a callback is supplied. Each constructor stores the
 * tracker, a protobuf event builder and the target URL, and tags which of four event kinds the
 * builder is. invoke takes an EventSender.Callback, builds the message at that moment and
 * serializes it to bytes. It then posts the bytes asynchronously through the tracker's
 * HttpTrackingClient. Because the builder is rebuilt on every invocation, each call sends the
 * builder's current contents. That matches the request shape RetryRunnable invokes once per
 * attempt.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$AdUnitEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$InitializationEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$LineItemEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents$WaterfallEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventDispatchFunction implements Function1 {

    /**
     * Event kind chosen by the constructor: 0 waterfall, 1 line item, 2 initialization, 3 ad unit.
     * invoke switches on it to pick the builder cast.
     */
    public final int type;
    public final EventTracker sender;
    /**
     * Stored as Object. The cast in invoke relies on the type tag that was set by the same
     * constructor.
     */
    public final Object builder;
    public final String url;

    public EventDispatchFunction(EventTracker tracker, TrackingEvents$WaterfallEvent.Builder eventBuilder, String eventUrl) {
        type = 0;
        sender = tracker;
        builder = eventBuilder;
        url = eventUrl;
    }

    public EventDispatchFunction(EventTracker tracker, TrackingEvents$LineItemEvent.Builder eventBuilder, String eventUrl) {
        type = 1;
        sender = tracker;
        builder = eventBuilder;
        url = eventUrl;
    }

    public EventDispatchFunction(EventTracker tracker, TrackingEvents$InitializationEvent.Builder eventBuilder, String eventUrl) {
        type = 2;
        sender = tracker;
        builder = eventBuilder;
        url = eventUrl;
    }

    public EventDispatchFunction(EventTracker tracker, TrackingEvents$AdUnitEvent.Builder eventBuilder, String eventUrl) {
        type = 3;
        sender = tracker;
        builder = eventBuilder;
        url = eventUrl;
    }

    @Override
    public final Object invoke(final Object p) {
        // Any value other than 0, 1 or 2 falls to the default branch. Only 3 is ever assigned
        // there.
        switch (type) {
            case 0: {
                EventTracker tracker = this.sender;
                TrackingEvents$WaterfallEvent.Builder eventBuilder = (TrackingEvents$WaterfallEvent.Builder) this.builder;
                String eventUrl = this.url;
                // The argument must be an EventSender.Callback, and the tracker's eventSender must
                // be an HttpTrackingClient, or the casts throw ClassCastException.
                EventSender.Callback callback = (EventSender.Callback) p;
                ((HttpTrackingClient) tracker.eventSender).sendAsync(((TrackingEvents$WaterfallEvent) eventBuilder.build()).toByteArray(), eventUrl, callback);
                // Returns as soon as the request is queued. The result arrives later through the
                // callback.
                return Unit.INSTANCE;
            }
            case 1: {
                EventTracker tracker = this.sender;
                TrackingEvents$LineItemEvent.Builder eventBuilder = (TrackingEvents$LineItemEvent.Builder) this.builder;
                String eventUrl = this.url;
                EventSender.Callback callback = (EventSender.Callback) p;
                ((HttpTrackingClient) tracker.eventSender).sendAsync(((TrackingEvents$LineItemEvent) eventBuilder.build()).toByteArray(), eventUrl, callback);
                return Unit.INSTANCE;
            }
            case 2: {
                EventTracker tracker = this.sender;
                TrackingEvents$InitializationEvent.Builder eventBuilder =
                        (TrackingEvents$InitializationEvent.Builder)
                                this.builder;
                String eventUrl = this.url;
                EventSender.Callback callback = (EventSender.Callback) p;
                ((HttpTrackingClient) tracker.eventSender).sendAsync(
                        ((TrackingEvents$InitializationEvent) eventBuilder.build()).toByteArray(), eventUrl, callback);
                return Unit.INSTANCE;
            }
            default: {
                EventTracker tracker = this.sender;
                TrackingEvents$AdUnitEvent.Builder eventBuilder = (TrackingEvents$AdUnitEvent.Builder) this.builder;
                String eventUrl = this.url;
                EventSender.Callback callback = (EventSender.Callback) p;
                ((HttpTrackingClient) tracker.eventSender).sendAsync(((TrackingEvents$AdUnitEvent) eventBuilder.build()).toByteArray(), eventUrl, callback);
                return Unit.INSTANCE;
            }
        }
    }
}
