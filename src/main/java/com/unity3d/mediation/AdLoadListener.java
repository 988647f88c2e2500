/*
 * Load outcome callbacks: the loaded T with its waterfall load info, or an error with its message.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.waterfallservice.WaterfallLoadInfo;

public interface AdLoadListener<T> {
    void onAdLoaded(T adObject, WaterfallLoadInfo logMarker);

    void onAdLoadFailed(LoadError error, String message);
}
