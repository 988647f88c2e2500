/*
 * Supplies a waterfall with the banner adapter class and, per ad network, a loader that creates a
 * banner ad for the stored activity and view size and then loads it.
 */
package com.unity3d.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.ad.banner.MediationBannerAd;
import com.unity3d.mediation.mediationadapter.ad.banner.MediationBannerAdapter;
import com.unity3d.mediation.waterfallservice.AdapterLoader;
import com.unity3d.mediation.waterfallservice.AdapterLoaderFactory;

public class BannerWaterfallProvider implements AdapterLoaderFactory<MediationBannerAd> {

    public final Activity activity;
    public final BannerAdViewSize adViewSize;
    public final AdSession waterfallFactory;

    public BannerWaterfallProvider(Activity activity, BannerAdViewSize adViewSize, AdSession waterfallFactory) {
        this.activity = activity;
        this.adViewSize = adViewSize;
        this.waterfallFactory = waterfallFactory;
    }

    @NonNull
    @Override
    public Class<MediationBannerAdapter> getAdapterClass() {
        return MediationBannerAdapter.class;
    }

    @NonNull
    @Override
    public AdapterLoader<MediationBannerAd> createLoader(@NonNull AdNetwork adNetwork) throws IllegalArgumentException {
        // The adapter is looked up once, when the loader is created, and reused by every load
        // through that loader.
        final MediationBannerAdapter adapter = MediationAdaptersManager.INSTANCE.getBannerAdapterForAdNetwork(adNetwork);
        // Each call builds a fresh banner ad from the given parameters and starts its load with
        // the given listener.
        return (parameters, listener) -> adapter.createBannerAd(activity, adViewSize, parameters).load(listener);
    }
}
