/*
 * Forwards a view's attach and detach events to a ViewAttachmentTracker, so the tracker follows
 * whether the view is attached to a window.
 */
package com.unity3d.mediation;

import android.view.View;

import com.unity3d.mediation.utilities.ViewAttachmentTracker;

public class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final ViewAttachmentTracker attacher;
    public ViewAttachListener(ViewAttachmentTracker attacher) {
        this.attacher = attacher;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        attacher.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        attacher.onDetached();
    }
}
