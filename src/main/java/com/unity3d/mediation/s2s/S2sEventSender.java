/*
 * Holds the host URL manager, session manager, event sender and retry manager that this S2sSender
 * works with. The constructor only stores the four references it is given.
 */
package com.unity3d.mediation.s2s;

import com.unity3d.mediation.HostUrlManager;
import com.unity3d.mediation.SessionManager;
import com.unity3d.mediation.retrymanager.BannerAdViewAction;
import com.unity3d.mediation.tracking.EventSender;

public class S2sEventSender implements S2sSender {

    public final HostUrlManager config;

    public final SessionManager controller;

    public final EventSender tracker;

    /**
     * Retry manager kept alongside the event sender, so that sends made with these collaborators
     * can go through retry scheduling.
     */
    public final BannerAdViewAction retryManager;

    public S2sEventSender(HostUrlManager config, SessionManager controller, EventSender tracker, BannerAdViewAction retryManager) {
        this.config = config;
        this.controller = controller;
        this.tracker = tracker;
        this.retryManager = retryManager;
    }
}
