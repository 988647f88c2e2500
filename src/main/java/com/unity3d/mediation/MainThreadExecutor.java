/*
 * Posts each dispatched runnable to a Handler on the main looper, so it runs on the main thread.
 */
package com.unity3d.mediation;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor implements Dispatcher {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void dispatch(Runnable runnable) {
        handler.post(runnable);
    }
}
