/*
 * Contract for delivering the outcome of one send: either an exception or an OkHttp response.
 */
package com.unity3d.mediation.tracking;

import androidx.annotation.NonNull;

import okhttp3.Response;

public interface EventSender
{
    interface Callback
    {
        void onFailure(@NonNull Exception e);

        void onResponse(@NonNull Response response);
    }

}
