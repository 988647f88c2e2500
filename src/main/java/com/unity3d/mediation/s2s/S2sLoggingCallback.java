/*
 * Callback for s2s callback events that only logs the outcome at fine level and forwards nothing.
 */
package com.unity3d.mediation.s2s;

import kotlin.jvm.internal.Intrinsics;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.tracking.EventSender;

import okhttp3.Response;

public final class S2sLoggingCallback implements EventSender.Callback {
    @Override
    public void onFailure(final Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        MediationLogger.logFine("Failed to send an s2s callback event");
    }

    @Override
    public void onResponse(final Response response) {
        // The status code is not checked, so any delivered response, including an error status, is
        // logged as a success.
        Intrinsics.checkNotNullParameter(response, "response");
        MediationLogger.logFine("Successfully sent s2s callback event");
    }
}
