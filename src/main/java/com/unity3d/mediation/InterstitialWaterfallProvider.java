/*
 * Builds, for one ad network, a factory that creates an interstitial ad through that network's
 * adapter and starts loading it at once. The load result reaches the waterfall's listener through
 * InterstitialAdListenerAdapter. The activity held here is passed to every ad these factories
 * create.
 */
package com.unity3d.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.ad.interstitial.MediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.MediationInterstitialAdapter;
import com.unity3d.mediation.waterfallservice.AdFactory;
import com.unity3d.mediation.waterfallservice.WaterfallProvider;

public class InterstitialWaterfallProvider
        implements WaterfallProvider<MediationInterstitialAd> {

    public final Activity activity;

    public InterstitialWaterfallProvider(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public AdFactory<MediationInterstitialAd> createAdFactory(@NonNull AdNetwork adNetwork) throws IllegalArgumentException {
        // The adapter is looked up once, when the factory is made, and then reused for each ad
        // that factory creates.
        MediationInterstitialAdapter adapter = MediationAdaptersManager.INSTANCE.getInterstitialAdAdapterForAdNetwork(adNetwork);
        return (parameters, listener) -> {
            // The factory's parameters go to the adapter unchanged. Load is called right after
            // creation, so each run of the factory both makes an ad and starts loading it.
            MediationInterstitialAd interstitialAd = adapter.createInterstitialAd(activity, parameters);
            interstitialAd.load(new InterstitialAdListenerAdapter(listener, interstitialAd));
        };
    }

    @NonNull
    @Override
    public Class<MediationInterstitialAdapter> getAdClass() {
        return MediationInterstitialAdapter.class;
    }
}
