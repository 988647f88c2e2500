// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.WaterfallRunner, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.tracking.Tracker;

import java.util.concurrent.ExecutorService;

public class WaterfallRunner extends DefaultWaterfallService {
    public WaterfallRunner(ExecutorService executor, Tracker tracker) {
        super(executor, tracker);
    }
}
