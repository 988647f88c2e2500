/*
 * Runs one attempt of a retried request and reacts to its outcome. RetryRunnable builds it with
 * the current attempt number and hands it to the request function, which reports back here. A
 * thrown exception or a non-successful HTTP status asks the retry task to schedule the next
 * attempt. The firing behavior decides whether the caller's own callback hears about each attempt
 * or only about success.
 */
package com.unity3d.mediation.retrymanager;

import kotlin.jvm.internal.Intrinsics;
import com.unity3d.mediation.tracking.EventSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public final class RetryCallback implements EventSender.Callback {

    public final BannerAdViewRetryTask retryer;
    public final Function1<EventSender.Callback, Unit> request;
    public final String tag;
    public final EventSender.Callback callback;
    public final BannerAdViewAction.CallbackFiringBehavior callbackFiringBehavior;
    /**
     * Number of the attempt this callback reports for. Each retry is scheduled as attempt + 1, so
     * a failure on attempt 2 schedules attempt 3.
     */
    public final int attempt;

    public RetryCallback(BannerAdViewRetryTask retryer, Function1<? super EventSender.Callback, Unit> request, String tag, EventSender.Callback callback, BannerAdViewAction.CallbackFiringBehavior callbackFiringBehavior, int attempt) {
        this.retryer = retryer;
        this.request = (Function1<EventSender.Callback, Unit>) request;
        this.tag = tag;
        this.callback = callback;
        this.callbackFiringBehavior = callbackFiringBehavior;
        this.attempt = attempt;
    }

    @Override
    public void onFailure(final Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The retry is scheduled before the caller is told about the failure. A null exception
        // message is passed on as an empty string.
        retryer.scheduleRetry(request, tag, callback, callbackFiringBehavior, attempt + 1, e.getMessage() != null ? e.getMessage() : "");
        // Under any other behavior a failed attempt is not forwarded here, so the caller only
        // hears about later attempts.
        if (callbackFiringBehavior == BannerAdViewAction.CallbackFiringBehavior.PER_ATTEMPT) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onResponse(final Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        boolean isSuccessful = response.isSuccessful();
        if (!isSuccessful) {
            // Builds the retry log text from the status code and the status message. For example,
            // 503 with "Service Unavailable" gives "503 - Service Unavailable", and 503 with an
            // empty message gives just "503".
            boolean hasResponseBody = !(response.message().length() == 0);
            String preparedMessage = hasResponseBody ? Intrinsics.stringPlus(" - ", response.message()) : "";
            String statusLogMessage = response.code() + preparedMessage;
            retryer.scheduleRetry(request, tag, callback, callbackFiringBehavior, attempt + 1, statusLogMessage);
        }
        // A successful response always reaches the caller. An unsuccessful one reaches the caller
        // only under PER_ATTEMPT, and only after its retry has been scheduled.
        if ((callbackFiringBehavior == BannerAdViewAction.CallbackFiringBehavior.PER_ATTEMPT) || isSuccessful) {
            callback.onResponse(response);
        }
    }
}
