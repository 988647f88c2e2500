// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.BannerAdView, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.unity3d.mediation.ad.AdStateMachine;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider2;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdAdapter;
import com.unity3d.mediation.mediationadapter.ad.banner.MediationBannerAd;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.tracking.TrackingEvent;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.utilities.ViewAttachmentTracker;
import com.unity3d.mediation.waterfallservice.Waterfall;
import com.unity3d.mediation.waterfallservice.WaterfallLineItem;
import com.unity3d.mediation.waterfallservice.WaterfallLoadListener;
import com.unity3d.mediation.waterfallservice.WaterfallResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A banner ad unit's view. A load (performLoad) fetches the ad unit's waterfall from the instantiation
 * service and tries its line items through the banner adapters on the SDK's executor; the in-tree
 * BannerAdView* tasks then show the banner or report the failure to the listener on the main
 * thread. Reads its services from MediationSdkCore.instance.
 */
public class BannerAdView extends FrameLayout {
    /** Hears the banner's loads and refreshes. */
    public interface Listener {
        void onBannerAdViewLoaded(BannerAdView bannerAdView);

        void onBannerAdViewFailedLoad(BannerAdView bannerAdView, LoadError error, String message);

        void onBannerAdViewRefreshed(BannerAdView bannerAdView, LoadError error, String message);
    }

    /** Told the ad unit's key when the banner is destroyed. */
    public interface AdUnitHandler {
        void handle(String adUnitKey);
    }

    /** The banner's side of a loaded line item. */
    public static final class BannerLoadListener {
        public final BannerAdView outer;

        public BannerLoadListener(BannerAdView outer) {
            this.outer = outer;
        }
    }

    public final Activity activity;
    public final String adUnitKey;
    public final BannerAdViewSize size;
    public final ExecutorService executor;
    public final Dispatcher dispatcher = new MainThreadExecutor();
    public final DeviceInfoProvider2 appConfiguration;
    public final ActivityLifecycleTracker lifecycleTracker;
    public final ViewAttachmentTracker bannerViewTracker;
    public final AtomicReference<ViewAttachmentTracker> adViewTracker = new AtomicReference<>();
    public final AdStateMachine adStateHolder;
    public final ImpressionData.Builder impressionDataBuilder = new ImpressionData.Builder();
    public final AtomicReference<String> loadMessage = new AtomicReference<>();
    public final AtomicInteger loadAttempt = new AtomicInteger();
    public final AtomicBoolean destroyed = new AtomicBoolean();
    public final AtomicReference<String> lineItemId = new AtomicReference<>();
    public final AtomicReference<AdNetwork> adSourceNetwork = new AtomicReference<>();
    public final AtomicReference<String> waterfallId = new AtomicReference<>();
    public final AdUnitHandler adUnitHandler = key -> MediationLogger.logInfo("Banner ad unit " + key + " was destroyed.");
    public volatile CountDownLatch loadLatch = new CountDownLatch(1);
    public volatile Listener listener;
    public volatile RefreshTimer refreshTimer;
    public volatile long lastLoadTime;
    private volatile BannerAdAdapter bannerAd;

    public BannerAdView(Activity activity, String adUnitId, BannerAdViewSize size) {
        super(activity);
        MediationSdkCore core = (MediationSdkCore) MediationSdkCore.instance;
        this.activity = activity;
        this.adUnitKey = adUnitId;
        this.size = size;
        this.executor = core.executorService;
        this.appConfiguration = core.deviceInfoProvider2;
        this.lifecycleTracker = new ActivityLifecycleTracker(activity);
        this.bannerViewTracker = new ViewAttachmentTracker(this);
        this.adStateHolder = new AdStateMachine(adUnitId);
    }

    public String getAdUnitId() {
        return adUnitKey;
    }

    public void setBannerAd(BannerAdAdapter bannerAd) {
        this.bannerAd = bannerAd;
    }

    public static void performLoad(BannerAdView adView) {
        adView.adStateHolder.load();
        adView.loadLatch = new CountDownLatch(1);
        new BannerAdViewAction(adView, 1).run();
    }

    public static void performReload(BannerAdView adView) {
        adView.adStateHolder.setAdState(AdState.UNLOADED);
        performLoad(adView);
    }

    public static void performShow(BannerAdView adView) {
        if (adView.isAttachedToWindow() && adView.adStateHolder.getAdState() == AdState.LOADED) {
            adView.adStateHolder.setAdState(AdState.SHOWING);
        }
    }

    public static void loadInBackground(BannerAdView adView) {
        adView.runLoad(1);
    }

    public static void refreshInBackground(BannerAdView adView) {
        adView.runLoad(adView.loadAttempt.get() + 1);
    }

    public void refresh(Waterfall waterfall, Sdk.ConfigurationResponse config, AdObjectData adInfo, TrackingEvent trackingEvent, long delay) {
        executor.submit(new BannerAdViewAction(this, 7));
    }

    public void handleLoadFailure(Waterfall waterfall, Sdk.ConfigurationResponse config, AdObjectData adInfo, TrackingEvent trackingEvent,
                                  long startTime, int attempt, LoadError error, String message) {
        MediationLogger.logInfo("Banner " + adUnitKey + " failed to load after " + (SystemClock.elapsedRealtime() - startTime) + " ms: " + message);
        new BannerAdViewLoadTask(this, attempt, 0L, waterfall, config, adInfo, trackingEvent, error, message).run();
    }

    private void runLoad(int attempt) {
        long startTime = SystemClock.elapsedRealtime();
        TrackingEvent trackingEvent = new TrackingEvent();
        Waterfall waterfall = null;
        Sdk.ConfigurationResponse config = null;
        AdObjectData<MediationBannerAd> adInfo = null;
        try {
            MediationSdkCore core = (MediationSdkCore) MediationSdkCore.instance;
            String gameId = core.sdkInitializer.getGameId();
            adInfo = new AdObjectData<>(gameId, adUnitKey, AdUnitFormat.AD_UNIT_FORMAT_BANNER, null, null);
            config = core.configurationFetcher.fetchConfiguration(gameId, adUnitKey, activity.getPackageName(), core.sdkInitializer.getInstallationId(), activity);
            waterfall = new WaterfallConfigMapper(config).buildWaterfall();
            BannerWaterfallProvider provider = new BannerWaterfallProvider(activity, size, null);
            for (WaterfallLineItem item : waterfall.lineItems) {
                AtomicReference<Object> loaded = new AtomicReference<>();
                CountDownLatch finished = new CountDownLatch(1);
                provider.createLoader(item.adNetwork).loadAd(item.itemParameters, new WaterfallLoadListener() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        loaded.set(ad);
                        finished.countDown();
                    }

                    @Override
                    public void onAdFailedToLoad(AdapterLoadError loadError, String errorMessage) {
                        finished.countDown();
                    }
                });
                finished.await(item.loadTimeoutMs, TimeUnit.MILLISECONDS);
                if (loaded.get() != null) {
                    new BannerAdViewShowTask(new BannerLoadListener(this), (BannerAdAdapter) loaded.get(), new WaterfallResult(waterfall.waterfallId, item),
                            config, waterfall, adInfo, trackingEvent, null, startTime, attempt).run();
                    return;
                }
            }
            handleLoadFailure(waterfall, config, adInfo, trackingEvent, startTime, attempt, LoadError.NO_FILL,
                    "no line item of the waterfall for " + adUnitKey + " had an ad to give");
        } catch (Exception e) {
            handleLoadFailure(waterfall, config, adInfo, trackingEvent, startTime, attempt, LoadError.NETWORK_ERROR, String.valueOf(e.getMessage()));
        }
    }
}
