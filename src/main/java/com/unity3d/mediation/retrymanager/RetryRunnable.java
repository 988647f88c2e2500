/*
 * Carries everything one attempt needs. When run, it invokes the request function with a fresh
 * RetryCallback holding the same retry task, tag, caller callback, firing behavior and attempt
 * number. This lets the attempt's outcome feed straight back into retry scheduling.
 */
package com.unity3d.mediation.retrymanager;

import kotlin.jvm.internal.Intrinsics;
import com.unity3d.mediation.tracking.EventSender;

import kotlin.jvm.functions.Function1;

public final class RetryRunnable implements Runnable {

    public final BannerAdViewRetryTask retryer;
    /**
     * Raw function that receives the callback the attempt must report through. Its return value is
     * ignored.
     */
    public final Function1 request;
    public final String tag;
    public final EventSender.Callback callback;
    public final BannerAdViewAction.CallbackFiringBehavior callbackFiringBehavior;
    public final int attempt;

    public RetryRunnable(BannerAdViewRetryTask retryer, Function1 request, String tag, EventSender.Callback callback, BannerAdViewAction.CallbackFiringBehavior callbackFiringBehavior, int attempt) {
        this.retryer = retryer;
        this.request = request;
        this.tag = tag;
        this.callback = callback;
        this.callbackFiringBehavior = callbackFiringBehavior;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        // Each captured reference is checked and an exception is thrown on null before any request
        // starts. The primitive attempt number needs no check.
        Intrinsics.checkNotNullParameter(retryer, "this$0");
        Intrinsics.checkNotNullParameter(request, "$request");
        Intrinsics.checkNotNullParameter(tag, "$tag");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(callbackFiringBehavior, "$callbackFiringBehavior");
        request.invoke(new RetryCallback(retryer, request, tag, callback, callbackFiringBehavior, attempt));
    }
}
