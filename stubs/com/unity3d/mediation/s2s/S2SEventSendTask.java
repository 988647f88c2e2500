// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.s2s.S2SEventSendTask, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.s2s;

import com.unity3d.mediation.s2s.v1.proto.S2SEvents;
import com.unity3d.mediation.tracking.EventSender;
import com.unity3d.mediation.tracking.HttpTrackingClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One attempt at posting an S2S event; the retry manager runs it again after a failure. */
public final class S2SEventSendTask implements Function1<EventSender.Callback, Unit> {
    public final DefaultS2SClient client;
    public final S2SEvents.S2SEvent event;
    public final String url;

    public S2SEventSendTask(DefaultS2SClient client, S2SEvents.S2SEvent event, String url) {
        this.client = client;
        this.event = event;
        this.url = url;
    }

    @Override
    public Unit invoke(EventSender.Callback callback) {
        ((HttpTrackingClient) client.eventSender).sendAsync(event.toByteArray(), url, callback);
        return Unit.INSTANCE;
    }
}
