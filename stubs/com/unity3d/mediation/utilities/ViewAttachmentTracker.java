// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.utilities.ViewAttachmentTracker, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.utilities;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/** Records whether a banner's view is attached to a window. */
public class ViewAttachmentTracker {
    public final View view;
    public final AtomicBoolean attached = new AtomicBoolean();

    public ViewAttachmentTracker(View view) {
        this.view = view;
    }

    public void onAttached() {
        attached.set(true);
    }

    public void onDetached() {
        attached.set(false);
    }
}
