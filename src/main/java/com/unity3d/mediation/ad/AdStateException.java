/*
 * Signals an ad operation attempted in a state that does not allow it, carrying both the offending
 * AdState and the warning text. Equality and hashing are value-based on those two fields, so two
 * exceptions with the same state and message compare equal.
 */
package com.unity3d.mediation.ad;

import kotlin.jvm.internal.Intrinsics;
import com.unity3d.mediation.AdState;

public final class AdStateException extends IllegalStateException {

    public final AdState state;

    public final String message;

    public AdStateException(AdState state, String message) {
        super(message);

        this.state = state;
        this.message = message;

        // Rejects a null message; the state argument gets no such check.
        Intrinsics.checkParameterIsNotNull(message, "msg");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdStateException)) {
            return false;
        }
        AdStateException that = (AdStateException) other;

        if (this.state != that.state) {
            return false;
        }
        // areEqual treats two null messages as equal instead of calling equals on this.message.
        if (!Intrinsics.areEqual(this.message, that.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = state.hashCode();
        result = result * 31 + message.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "IllegalAdStateException(state=" + state
            + ", msg=" + message + ')';
    }
}
