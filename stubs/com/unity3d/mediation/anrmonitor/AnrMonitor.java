// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.anrmonitor.AnrMonitor, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.anrmonitor;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.unity3d.mediation.reporting.AnrReporter;

/** Watches the main thread while the app is in the foreground and reports ANRs. */
public class AnrMonitor implements DefaultLifecycleObserver {
    public final AnrMonitorConfig config;
    public final AnrDetector.Factory detectorFactory;
    public final AnrHandler handler;
    public final AnrReporter reporter;
    private volatile Thread watcher;

    public AnrMonitor(AnrMonitorConfig config, AnrDetector.Factory detectorFactory, AnrHandler handler, AnrReporter reporter) {
        this.config = config;
        this.detectorFactory = detectorFactory;
        this.handler = handler;
        this.reporter = reporter;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        start();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Thread current = watcher;
        watcher = null;
        if (current != null) current.interrupt();
    }

    public synchronized void start() {
        if (watcher != null) return;
        AnrDetector detector = detectorFactory.create();
        Thread thread = new Thread(() -> {
            try {
                while (watcher == Thread.currentThread()) {
                    if (detector.isMainThreadBlocked(config.timeoutMs)) handler.handle(reporter);
                    Thread.sleep(config.intervalMs);
                }
            } catch (InterruptedException stopped) {
                // stopped with the app's foreground
            }
        }, "unity-mediation-anr-monitor");
        thread.setDaemon(true);
        watcher = thread;
        thread.start();
    }
}
