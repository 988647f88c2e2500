// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.MediationAdaptersManager, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.AdNetworkAdapter;
import com.unity3d.mediation.AdapterBridge;
import com.unity3d.mediation.BannerAdViewSize;
import com.unity3d.mediation.MediationContext;
import com.unity3d.mediation.ad.AdUtils;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.ad.ShowParams;
import com.unity3d.mediation.mediationadapter.ad.banner.MediationBannerAd;
import com.unity3d.mediation.mediationadapter.ad.banner.MediationBannerAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.MediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.MediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.waterfallservice.WaterfallLoadListener;

import java.util.Map;

/**
 * The ad network adapters. The networks' own SDKs (and Unity's adapters for them) are not served
 * here, so every network's adapter stands in with one that initialises, gives no token and answers
 * every load with no fill (AdapterLoadError.NO_FILL).
 */
public enum MediationAdaptersManager {
    INSTANCE;

    /** The stand-in adapter of one ad network. */
    static final class NoFillAdapter implements MediationNetworkAdapter, MediationInterstitialAdapter, MediationBannerAdapter {
        final AdNetwork adNetwork;

        NoFillAdapter(AdNetwork adNetwork) {
            this.adNetwork = adNetwork;
        }

        String noFill() {
            return "No fill from " + adNetwork + ": its SDK is not part of this build.";
        }

        @Override
        public void initialize(Context context, InitializationListener listener, AdapterSettings settings) {
            listener.onInitialized();
        }

        @Override
        public void getToken(Context context, TokenRequest request, TokenListener listener) {
            listener.onTokenReceived(null);
        }

        @Override
        public MediationInterstitialAd createInterstitialAd(Context context, Map<String, String> parameters) {
            return new MediationInterstitialAd() {
                @Override
                public void load(InterstitialLoadListener listener) {
                    listener.onError(AdapterLoadError.NO_FILL, noFill());
                }

                @Override
                public void show(Activity activity, ShowParams showParams) {
                    throw new IllegalStateException("Nothing was loaded to show.");
                }
            };
        }

        @Override
        public MediationBannerAd createBannerAd(Context context, BannerAdViewSize size, Map<String, String> parameters) {
            return new MediationBannerAd() {
                @Override
                public void load(WaterfallLoadListener listener) {
                    listener.onAdFailedToLoad(AdapterLoadError.NO_FILL, noFill());
                }

                @Override
                public String getAdapterInfo() {
                    return adNetwork.name();
                }

                @Override
                public void requestView(ViewListener listener) {
                    throw new IllegalStateException("Nothing was loaded to show.");
                }
            };
        }
    }

    public MediationInterstitialAdapter getInterstitialAdAdapterForAdNetwork(AdNetwork adNetwork) throws IllegalArgumentException {
        return new NoFillAdapter(adNetwork);
    }

    public MediationBannerAdapter getBannerAdapterForAdNetwork(AdNetwork adNetwork) throws IllegalArgumentException {
        return new NoFillAdapter(adNetwork);
    }

    /** The adapter's and its network SDK's versions; null, since no network SDK is part of this build. */
    public AdapterSummary getInfoForAdNetwork(AdNetwork adNetwork) {
        return null;
    }

    /** The adapter that initialises one network, wrapped as the SDK uses it. */
    public AdNetworkAdapter getAdapterBridge(MediationContext context, Enums.AdNetworkName adNetworkName) {
        AdNetwork adNetwork = AdUtils.toMediationAdapter(adNetworkName);
        return new AdapterBridge(context, new NoFillAdapter(adNetwork), adNetwork);
    }
}
