// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.LifecycleActivityTracker, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import android.app.Application;

import androidx.annotation.NonNull;

public class LifecycleActivityTracker extends ActivityTracker {
    public LifecycleActivityTracker(@NonNull Application app) {
        super(app);
    }
}
