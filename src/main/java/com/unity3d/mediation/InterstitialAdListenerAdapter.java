/*
 * Passes the load result of one interstitial ad on to a waterfall load listener, so the waterfall
 * learns whether the ad it asked for loaded. The adapter is made with the ad it reports on and
 * hands that same ad back on success.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.MediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.waterfallservice.WaterfallLoadListener;

public class InterstitialAdListenerAdapter
        implements InterstitialLoadListener {

    public final WaterfallLoadListener waterfallListener;
    public final MediationInterstitialAd interstitialAd;

    public InterstitialAdListenerAdapter(
            WaterfallLoadListener waterfallListener,
            MediationInterstitialAd interstitialAd) {
        this.waterfallListener = waterfallListener;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onError(
            @NonNull AdapterLoadError loadError,
            @NonNull String errorMessage) {
        // The adapter's error and message reach the waterfall unchanged.
        waterfallListener.onAdFailedToLoad(loadError, errorMessage);
    }

    @Override
    public void onAdLoaded() {
        // The stored ad is passed, so the listener gets the exact instance whose load just
        // finished.
        waterfallListener.onAdLoaded(interstitialAd);
    }
}
