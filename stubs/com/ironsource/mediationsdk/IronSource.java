// Stand-in for IronSource's mediation SDK entry point: no ad service here. An interstitial load
// fails through the listener (no fill), on the main thread; nothing is ever ready or shown.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    /** IronSource's error code for "no fill" / "no ads to show". */
    private static final int ERROR_CODE_NO_FILL = 509;

    private static InterstitialListener interstitialListener;

    private IronSource() {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_CODE_NO_FILL, "No fill"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialListener listener = interstitialListener;
            if (listener != null) {
                listener.onInterstitialAdShowFailed(new IronSourceError(ERROR_CODE_NO_FILL, "No ads to show"));
            }
        });
    }
}
