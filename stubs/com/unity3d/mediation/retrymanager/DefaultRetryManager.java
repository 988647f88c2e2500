// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.retrymanager.DefaultRetryManager, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.retrymanager;

import com.unity3d.mediation.tracking.EventSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DefaultRetryManager extends RetryManager {
    /** Runs the request's first attempt; failures are retried as scheduleRetry says. */
    public void submit(Function1<EventSender.Callback, Unit> request, String tag, EventSender.Callback callback, RetryMode mode) {
        CallbackFiringBehavior behavior = mode == RetryMode.PER_ATTEMPT ? CallbackFiringBehavior.PER_ATTEMPT : CallbackFiringBehavior.ON_COMPLETION;
        request.invoke(new RetryCallback(this, request, tag, callback, behavior, 1));
    }
}
