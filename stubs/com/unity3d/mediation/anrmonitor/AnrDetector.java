// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.anrmonitor.AnrDetector, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.anrmonitor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Asks the main thread to run a no-op and says whether it failed to within the timeout. */
public class AnrDetector {
    public static class Factory {
        public AnrDetector create() {
            return new AnrDetector(new Handler(Looper.getMainLooper()));
        }
    }

    private final Handler mainHandler;

    public AnrDetector(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public boolean isMainThreadBlocked(long timeoutMs) throws InterruptedException {
        CountDownLatch answered = new CountDownLatch(1);
        mainHandler.post(answered::countDown);
        return !answered.await(timeoutMs, TimeUnit.MILLISECONDS);
    }
}
