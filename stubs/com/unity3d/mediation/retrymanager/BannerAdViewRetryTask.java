// Stand-in for part of the Unity Mediation SDK's retry manager, shrunk to the name com.unity3d.mediation.retrymanager.BannerAdViewRetryTask, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.retrymanager;

import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.tracking.EventSender;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The retrying part of the retry manager: a failed attempt is run again after 1, 2, 4 ... s (at
 * most 30 s) until maxRetries retries were made; then an ON_COMPLETION callback hears the failure.
 */
public class BannerAdViewRetryTask extends BannerAdViewAction {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "unity-mediation-retry");
        thread.setDaemon(true);
        return thread;
    });

    public int maxRetries;

    @SuppressWarnings("unchecked")
    public void scheduleRetry(Function1<? super EventSender.Callback, Unit> request, String tag, EventSender.Callback callback,
                              CallbackFiringBehavior callbackFiringBehavior, int attempt, String message) {
        if (attempt > maxRetries + 1) {
            MediationLogger.logInfo(tag + " failed after " + (attempt - 1) + " attempts: " + message);
            if (callbackFiringBehavior == CallbackFiringBehavior.ON_COMPLETION) {
                callback.onFailure(new IOException(message));
            }
            return;
        }
        long delay = Math.min(30000L, 1000L << Math.min(attempt - 2, 5));
        SCHEDULER.schedule(new RetryRunnable(this, (Function1<EventSender.Callback, Unit>) request, tag, callback, callbackFiringBehavior, attempt), delay, TimeUnit.MILLISECONDS);
    }
}
