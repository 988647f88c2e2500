/*
 * Logs at fine level how an asynchronous ANR event send ended, and closes the HTTP response when
 * one arrives.
 */
package com.unity3d.mediation.reporting;

import kotlin.jvm.internal.Intrinsics;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.tracking.EventSender;

import okhttp3.Response;

public final class AnrSendCallback implements EventSender.Callback {
    @Override
    public void onFailure(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        MediationLogger.logFine(Intrinsics.stringPlus("Exception while sending ANR event: ", e.getMessage()));
    }

    @Override
    public void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        MediationLogger.logFine("Unity Mediation ANR event sent.");
        // Closing releases the OkHttp response body and its connection. The status is not checked,
        // so any reply is logged as sent.
        response.close();
    }
}
