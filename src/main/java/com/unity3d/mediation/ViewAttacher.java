/*
 * Adds a loaded banner view to its BannerAdView and reports the result. It first installs a
 * ViewAttachmentTracker on the view and stores it on the banner, then adds the view. If adding
 * throws, the load goes to the banner's failure handling and no success is reported. On success it
 * tells the listener of a load or a refresh, and moves the banner to SHOWING only if the banner is
 * already attached to a window.
 */
package com.unity3d.mediation;

import android.view.View;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.tracking.TrackingEvent;
import com.unity3d.mediation.utilities.ViewAttachmentTracker;
import com.unity3d.mediation.waterfallservice.Waterfall;

public final class ViewAttacher implements Runnable {

    public final BannerAdViewWrapper wrapper;
    public final View view;
    public final Waterfall request;
    public final Sdk.ConfigurationResponse config;
    public final AdObjectData adInfo;
    public final TrackingEvent trackingEvent;
    public final long startTime;
    public final int attempt;
    public ViewAttacher(final BannerAdViewWrapper wrapper, final View view,
                 final Waterfall request,
                 final Sdk.ConfigurationResponse config,
                 final AdObjectData adInfo,
                 final TrackingEvent trackingEvent,
                 final long startTime,
                 final int attempt) {
        this.wrapper = wrapper;
        this.view = view;
        this.request = request;
        this.config = config;
        this.adInfo = adInfo;
        this.trackingEvent = trackingEvent;
        this.startTime = startTime;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        // The tracker is installed before addView, so an attach event fired by addView already
        // reaches it.
        final ViewAttachmentTracker attacher = new ViewAttachmentTracker(this.view);
        view.addOnAttachStateChangeListener(new ViewAttachListener(attacher));
        // Stored on the banner so teardown can later tell this tracker the view was detached.
        wrapper.adView.adViewTracker.set(attacher);

        try {
            wrapper.adView.addView(view);
        } catch (Exception err) {
            MediationLogger.logError("BannerAdView show failure.", err);
            // The failure goes to handleLoadFailure with this attempt's context, and the method
            // stops here, skipping the listener and state updates.
            wrapper.adView.handleLoadFailure(request, config, adInfo, trackingEvent, startTime, attempt, LoadError.UNKNOWN, err.getMessage());
            return;
        }

        if (wrapper.adView.listener != null) {
            // Attempt 1 is the first load and fires onBannerAdViewLoaded; attempt 2 or higher
            // fires onBannerAdViewRefreshed with no error.
            if (this.attempt > 1) {
                wrapper.adView.listener.onBannerAdViewRefreshed(wrapper.adView, null, null);
            } else {
                wrapper.adView.listener.onBannerAdViewLoaded(wrapper.adView);
            }
        }

        // A banner not yet attached to a window keeps its current state.
        if (wrapper.adView.isAttachedToWindow()) {
            wrapper.adView.adStateHolder.setAdState(AdState.SHOWING);
        }
    }
}
