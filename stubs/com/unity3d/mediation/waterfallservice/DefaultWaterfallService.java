// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.DefaultWaterfallService, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.tracking.Tracker;

import java.util.concurrent.ExecutorService;

public class DefaultWaterfallService implements WaterfallService {
    public final ExecutorService executor;
    public final Tracker tracker;

    public DefaultWaterfallService(ExecutorService executor, Tracker tracker) {
        this.executor = executor;
        this.tracker = tracker;
    }
}
