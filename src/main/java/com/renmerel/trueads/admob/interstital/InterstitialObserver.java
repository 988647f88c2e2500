/*
 * Reacts to network state updates by starting an interstitial ad load once the device is
 * connected, and hands the result to an InterstitialAdLoader. It shares the ad unit id and the
 * held ad with InterstitialManager through static fields, and does nothing while the device is
 * disconnected.
 */
package com.renmerel.trueads.admob.interstital;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.renmerel.trueads.internetdetect.networkchecker.NetworkState;

public final class InterstitialObserver implements Observer {
    public final AppCompatActivity activity;

    public InterstitialObserver(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AppCompatActivity context = this.activity;
        NetworkState state = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(context, "$context");
        if (state.getConnected()) {
            // The ad unit id is rewritten from the string resource on every connected update,
            // before the load reads it.
            InterstitialManager.adUnitId = context.getString(R.string.admob_id_interstitial);
            AdRequest request = new AdRequest.Builder().build();
            Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
            // Only load when no interstitial is held yet.
            if (InterstitialManager.ad == null) {
                InterstitialAd.load(context, InterstitialManager.adUnitId, request, new InterstitialAdLoader());
            }
        }
    }
}
