/*
 * Fixed-size thread pool that sends task failures to a CrashReporter. Its threads come from
 * MediationThreadFactory, and work that cannot start at once waits in an unbounded
 * LinkedBlockingQueue. After each task, afterExecute takes either the exception the task threw
 * directly or the one that submit() captured inside a Future, and passes it to the reporter.
 */
package com.unity3d.mediation.executorservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.reporting.CrashReporter;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportingThreadPoolExecutor extends ThreadPoolExecutor {
    public final CrashReporter errorReporter;

    /**
     * Core and maximum size are both size, so the pool keeps exactly that many threads once they
     * are started and never grows beyond them.
     */
    public ReportingThreadPoolExecutor(int size, @NonNull CrashReporter reporter) {
        // keepAliveTime is ignored if corePoolSize == maximumPoolSize
        super(size, size, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new MediationThreadFactory());
        errorReporter = reporter;
    }

    @Override
    public void afterExecute(@NonNull Runnable r, @Nullable Throwable t) {
        super.afterExecute(r, t);
        // A task given to submit() runs as a Future that stores its own exception, so t arrives
        // null; get() on the finished Future rethrows that exception wrapped, and it returns at
        // once because the task has already completed.
        if (t == null && r instanceof Future) {
            try {
                Future<?> future = (Future<?>) r;
                future.get();
            } catch (CancellationException ce) {
                t = ce; //solve the case where task is canceled
            } catch (ExecutionException ee) {
                // The task's own exception is reported rather than the ExecutionException wrapper
                // around it.
                t = ee.getCause(); //solve the case where task failed
            } catch (InterruptedException ie) {
                // The interrupt flag is restored and nothing is reported for this task.
                Thread.currentThread().interrupt(); // ignore/reset
            }
        }
        if (t != null) {
            // Call the errorReporter Handler to log the exception
            errorReporter.onCrash(t);
        }
    }
}
