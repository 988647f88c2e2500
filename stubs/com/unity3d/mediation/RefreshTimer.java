// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.RefreshTimer, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** Runs a banner's refresh task after a delay on a thread of its own, paused while its activity is. */
public class RefreshTimer {
    /** The timer's thread: its handler and looper. */
    public static final class ThreadHandler {
        public final Handler handler;
        public final Looper looper;

        ThreadHandler(HandlerThread thread) {
            thread.start();
            this.looper = thread.getLooper();
            this.handler = new Handler(looper);
        }
    }

    public final ThreadHandler threadHandler = new ThreadHandler(new HandlerThread("unity-mediation-refresh"));
    public final ActivityLifecycleTracker lifecycleTracker;
    public final ActivityLifecycleTracker.Listener lifecycleListener;
    private final Runnable task;
    private long pendingDelay = -1L;

    public RefreshTimer(ActivityLifecycleTracker lifecycleTracker, Runnable task) {
        this.lifecycleTracker = lifecycleTracker;
        this.task = task;
        this.lifecycleListener = new ActivityLifecycleTracker.Listener() {
            @Override
            public void onPaused() {
                threadHandler.handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onResumed() {
                if (pendingDelay >= 0) schedule(pendingDelay);
            }
        };
        lifecycleTracker.listeners.add(lifecycleListener);
    }

    public void schedule(long delay) {
        pendingDelay = delay;
        threadHandler.handler.removeCallbacksAndMessages(null);
        threadHandler.handler.postDelayed(() -> {
            pendingDelay = -1L;
            task.run();
        }, delay);
    }
}
