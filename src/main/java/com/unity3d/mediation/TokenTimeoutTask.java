/*
 * Fires on the Timer's thread after timeoutMs; if neither adapter callback has claimed the shared
 * flag, it claims it and reports AD_NETWORK_TIMED_OUT. With 500 ms the message reads "Failed to
 * retrieve token in 500 ms."
 */
package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.TokenListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterTokenError;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class TokenTimeoutTask extends TimerTask {

    public final AtomicBoolean completed;
    public final TokenListener callback;
    public final long timeoutMs;

    public TokenTimeoutTask(AtomicBoolean completed, TokenListener callback, long timeoutMs) {
        this.completed = completed;
        this.callback = callback;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        if (completed.compareAndSet(false, true)) {
            callback.onTokenFailed(AdapterTokenError.AD_NETWORK_TIMED_OUT, "Failed to retrieve token in " + timeoutMs + " ms.");
        }
    }
}
