// Stand-in for Google Mobile Ads' AdListener: no-op events for an AdLoader; here only
// onAdFailedToLoad is ever called (no fill).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
