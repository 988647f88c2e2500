/*
 * Delivers a banner error to the view's listener as a Runnable, so it can be sent through the
 * view's dispatcher. Code 0 calls the refreshed callback with the error; any other code calls the
 * failed-load callback.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

public final class BannerAdViewCallback implements Runnable {

    public final int action;
    /**
     * Both branches store the same three values; the code only matters in run.
     */
    public BannerAdViewCallback(final BannerAdView adView, final LoadError loadError, final String errorMessage, final int action) {
        this.action = action;
        switch (this.action) {
            case 0:
            default:
                this.adView = adView;
                this.error = loadError;
                this.message = errorMessage;
                break;
            case 1:
                this.adView = adView;
                this.error = loadError;
                this.message = errorMessage;
                break;
        }
    }

    public final BannerAdView adView;
    public final LoadError error;
    public final String message;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The listener is not null-checked here; BannerAdViewLoadTask dispatches this only
                // when a listener is set.
                this.adView.listener.onBannerAdViewRefreshed(this.adView, this.error, this.message);
                break;
            default:
                this.adView.listener.onBannerAdViewFailedLoad(this.adView, this.error, this.message);
                break;
        }
    }
}
