/*
 * Decides, on each network state update, whether to fetch a fresh native ad, show the cached one
 * or bind a fallback ad into the template view. Throttling and caching use the static lastLoadTime
 * and nativeAd fields of NativeAdLoader, so all observers share one load window and one cached ad.
 * The callback hears onAdLoaded or onAdFailed directly in the cached and fallback paths, while the
 * fresh load path hands it to a NativeAdListener.
 */
package com.renmerel.trueads.admob.nativead;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.renmerel.trueads.internetdetect.networkchecker.NetworkState;

public final class NativeAdObserver implements Observer {
    public final AppCompatActivity context;
    public final String idAdmobNative;
    public final TemplateView templateView;
    public final NativeAdCallback loadAdsNativeAds;

    public NativeAdObserver(AppCompatActivity appCompatActivity, String str, TemplateView templateView, NativeAdCallback nativeAdCallback) {
        this.context = appCompatActivity;
        this.idAdmobNative = str;
        this.templateView = templateView;
        this.loadAdsNativeAds = nativeAdCallback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AppCompatActivity context = this.context;
        String idAdmobNative = this.idAdmobNative;
        TemplateView templateView = this.templateView;
        NativeAdCallback loadAdsNativeAds = this.loadAdsNativeAds;
        NetworkState state = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(idAdmobNative, "$idAdmobNative");
        Intrinsics.checkNotNullParameter(templateView, "$templateView");
        Intrinsics.checkNotNullParameter(loadAdsNativeAds, "$loadAdsNativeAds");
        if (state.getConnected()) {
            NativeAdLoader nativeAdLoader = NativeAdLoader.INSTANCE;
            FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
            // A new ad is requested only once the configured interval has passed.
            if (NativeAdLoader.lastLoadTime < System.currentTimeMillis()) {
                long interval = remoteConfig.getLong("ads_admob_native_show_after_times");
                // lastLoadTime holds the earliest time of the next request, not the time of the
                // last one: with an interval of 60000 at time 1000000 it becomes 1060000, so an
                // update at 1030000 takes the cached or fallback branch. The interval is read
                // again on each load and added to milliseconds.
                NativeAdLoader.lastLoadTime = System.currentTimeMillis() + interval;
                AdLoader loader = new AdLoader.Builder(context, idAdmobNative).withAdListener(new NativeAdListener(loadAdsNativeAds, context, templateView))
                        .forNativeAd(ad -> {
                            NativeAdLoader.nativeAd = ad;
                            templateView.setNativeAd(ad);
                        }).build();
                Intrinsics.checkNotNullExpressionValue(loader,
                        "context:Activity, idNati\u2026   }\n            .build()");
                loader.loadAd(new AdRequest.Builder().build());
            } else if (NativeAdLoader.nativeAd != null) {
                templateView.setStyles(new NativeTemplateStyle.Builder().build());
                templateView.setNativeAd(NativeAdLoader.nativeAd);
                loadAdsNativeAds.onAdLoaded();
            } else {
                // Inside the window with nothing cached, for example when the earlier load has not
                // yet delivered an ad, the caller is told of failure and a fallback ad fills the
                // template.
                loadAdsNativeAds.onAdFailed();
                NativeAdView nativeAdView = templateView.getNativeAdView();
                Intrinsics.checkNotNullExpressionValue(nativeAdView, "templateView.nativeAdView");
                nativeAdLoader.bindFallbackAd(context, nativeAdView, templateView);
            }
        } else {
            // Offline, the same fail-and-fallback steps run without touching lastLoadTime, so the
            // next connected update can still load at once if the window has passed.
            Log.d("NativeAdmobNoMedia", "Network not connected");
            loadAdsNativeAds.onAdFailed();
            NativeAdLoader nativeAdLoader = NativeAdLoader.INSTANCE;
            NativeAdView nativeAdView = templateView.getNativeAdView();
            Intrinsics.checkNotNullExpressionValue(nativeAdView, "templateView.nativeAdView");
            nativeAdLoader.bindFallbackAd(context, nativeAdView, templateView);
        }
    }
}
