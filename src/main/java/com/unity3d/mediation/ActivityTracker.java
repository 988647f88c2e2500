/*
 * Registers a lifecycle listener, built around this tracker, with the application on construction;
 * currentActivity holds one Activity reference for atomic reads and swaps.
 */
package com.unity3d.mediation;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

public class ActivityTracker implements ActivityProvider {

    public final AtomicReference<Activity> currentActivity = new AtomicReference<>();

    public ActivityTracker(@NonNull final Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

}
