/*
 * Adapter side of a token request raced against TokenTimeoutTask: the first of success or failure
 * to claim the shared flag is forwarded and the timer cancelled, and any later answer, including
 * one arriving after the timeout has already fired, is dropped.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.mediationadapter.TokenListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterTokenError;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class TokenCallbackWrapper implements TokenListener {

    public final AtomicBoolean completed;
    public final TokenListener callback;
    public final Timer timer;

    public TokenCallbackWrapper(AtomicBoolean completed, TokenListener callback, Timer timer) {
        this.completed = completed;
        this.callback = callback;
        this.timer = timer;
    }

    @Override
    public void onTokenReceived(@Nullable final String token) {
        // The callback runs before the timer is cancelled, on whatever thread the adapter answers
        // from.
        if (completed.compareAndSet(false, true)) {
            callback.onTokenReceived(token);
            timer.cancel();
        }
    }

    @Override
    public void onTokenFailed(@NonNull final AdapterTokenError error, @NonNull final String message) {
        if (completed.compareAndSet(false, true)) {
            callback.onTokenFailed(error, message);
            timer.cancel();
        }
    }
}
