// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.ActivityLifecycleTracker, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Tells its listeners when the banner's activity is paused or resumed. */
public class ActivityLifecycleTracker {
    public interface Listener {
        void onPaused();

        void onResumed();
    }

    public final Activity activity;
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity resumed) {
            if (resumed == activity) for (Listener listener : listeners) listener.onResumed();
        }

        @Override
        public void onActivityPaused(Activity paused) {
            if (paused == activity) for (Listener listener : listeners) listener.onPaused();
        }

        @Override
        public void onActivityCreated(Activity a, Bundle b) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    };

    public ActivityLifecycleTracker(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
