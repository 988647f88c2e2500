// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.tracking.HttpCallbackAdapter, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.tracking;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Passes an OkHttp call's outcome on to an EventSender.Callback. */
public final class HttpCallbackAdapter implements Callback {
    public final EventSender.Callback callback;

    public HttpCallbackAdapter(EventSender.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        callback.onResponse(response);
    }
}
