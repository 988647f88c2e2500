/*
 * Thread factory for the mediation pool that names each new thread with a fixed prefix and a
 * running counter, so the first thread is unity-mediation-thread-1, the next
 * unity-mediation-thread-2, and so on.
 */
package com.unity3d.mediation.executorservice;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class MediationThreadFactory implements ThreadFactory {
    // Used to number the threads of the pool
    public final AtomicInteger threadCount = new AtomicInteger();

    @Override
    @NonNull
    public Thread newThread(@NonNull Runnable r) {
        String name = String.format(Locale.ENGLISH, "%s-%d",
                "unity-mediation-thread",
                threadCount.incrementAndGet()
        );
        return new Thread(r, name);
    }
}
