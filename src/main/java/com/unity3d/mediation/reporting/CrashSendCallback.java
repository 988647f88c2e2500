/*
 * Logs at fine level whether an asynchronous crash report send failed or got a response, and
 * closes the response in the latter case.
 */
package com.unity3d.mediation.reporting;

import kotlin.jvm.internal.Intrinsics;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.tracking.EventSender;

import okhttp3.Response;

public final class CrashSendCallback implements EventSender.Callback {
    @Override
    public void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The exception is only null-checked; its details do not appear in the log line.
        MediationLogger.logFine("Failed to send Unity mediation crash report");
    }

    @Override
    public void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        MediationLogger.logFine("Unity Mediation crash report sent.");
        // Any response, whatever its status, is logged as sent and then closed to release the
        // OkHttp connection.
        response.close();
    }
}
