/*
 * Tracks the lifecycle of one ad unit in an AtomicReference so concurrent load and show calls
 * cannot both win a transition: each move is a single compareAndSet, so only one caller takes
 * UNLOADED to LOADING or LOADED to SHOWING. Callers drive the other moves, such as LOADING to
 * LOADED, through setAdState, which writes without checking the prior state. A rejected call
 * builds a state-specific message, logs it as a warning and throws AdStateException.
 */
package com.unity3d.mediation.ad;

import com.unity3d.mediation.AdState;
import com.unity3d.mediation.logger.MediationLogger;

import java.util.concurrent.atomic.AtomicReference;

public final class AdStateMachine {

    /**
     * Starts at UNLOADED; load, show and the two accessors all read or write this one reference.
     */
    public final AtomicReference<AdState> adState;

    public final String adUnitId;

    public final AdState getAdState() {
        return adState.get();
    }

    public final void setAdState(AdState state) {
        adState.set(state);
    }

    public AdStateMachine(String adUnitId) {
        this.adUnitId = adUnitId;
        adState = new AtomicReference<>(AdState.UNLOADED);
    }

    // Moves UNLOADED to LOADING, otherwise logs and throws AdStateException
    public final void load() throws AdStateException {
        if (adState.compareAndSet(AdState.UNLOADED, AdState.LOADING)) {
            return;
        }

        String baseMsg = "AdUnit with adUnitId: " + adUnitId;
        String msg;

        // Read after the failed compareAndSet, so another thread may have changed the state in
        // between; the message and exception report this later value.
        AdState currentState = adState.get();
        switch (currentState) {
            case LOADING:
                msg = "You cannot call load on a currently loading ad. "
                    + baseMsg + " is currently being loaded.";
                break;
            case LOADED:
                msg = baseMsg + " has already loaded.";
                break;
            case SHOWING:
                msg = "You cannot call load on a currently showing ad. "
                    + baseMsg + " is currently showing.";
                break;
            // Reached for any state not listed, including UNLOADED if another thread reset it
            // between the failed swap and this read.
            default:
                msg = baseMsg + " cannot be loaded";
                break;
        }

        MediationLogger.logWarning(msg);
        throw new AdStateException(currentState, msg);
    }

    // Moves LOADED to SHOWING, otherwise logs and throws AdStateException
    public final void show() throws AdStateException {
        if (adState.compareAndSet(AdState.LOADED, AdState.SHOWING)) {
            return;
        }

        String baseMsg = "Ad with adUnitId: " + adUnitId;
        String msg;

        AdState currentState = adState.get();
        switch (currentState) {
            case UNLOADED:
                msg = "Must load AdUnit before showing. " + baseMsg
                    + " is currently not loaded.";
                break;
            case LOADING:
                msg = "Cannot show a loading ad unit. " + baseMsg
                    + " is currently loading.";
                break;
            case SHOWING:
                msg = baseMsg + " is already showing. You cannot call show on it again.";
                break;
            default:
                msg = baseMsg + " cannot be shown";
                break;
        }

        MediationLogger.logWarning(msg);
        throw new AdStateException(currentState, msg);
    }
}
