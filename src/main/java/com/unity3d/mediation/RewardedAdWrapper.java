/*
 * Receives a network's show callbacks for one rewarded ad and, for each, records tracking data and
 * posts the matching app callback to the activity's UI thread. Reward events also go to a reward
 * tracker and, when redeem data and an S2S URL are present, queue a redeem event with a retry
 * manager. Failure and close return the ad's state machine to UNLOADED before the app is told.
 * Shown, impression, clicked and closed reach the app through RewardedCallbackRunnable with codes
 * 0 to 4, while reward and failure use lambdas.
 */
package com.unity3d.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedReward;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.unity3d.mediation.retrymanager.DefaultRetryManager;
import com.unity3d.mediation.retrymanager.RetryManager;
import com.unity3d.mediation.s2s.DefaultS2SClient;
import com.unity3d.mediation.s2s.S2SClient;
import com.unity3d.mediation.s2s.S2SEventSendTask;
import com.unity3d.mediation.s2s.S2SRetryListener;
import com.unity3d.mediation.s2s.v1.proto.Platform;
import com.unity3d.mediation.s2s.v1.proto.S2SAction;
import com.unity3d.mediation.s2s.v1.proto.S2SAdNetwork;
import com.unity3d.mediation.s2s.v1.proto.S2SEvents;
import com.unity3d.mediation.tracking.AdLifecycleTracker;
import com.unity3d.mediation.tracking.Tracker;
import com.unity3d.mediation.tracking.WaterfallTrackingData;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;

import java.util.Date;
import java.util.UUID;

public class RewardedAdWrapper implements IMediationRewardedShowListener {

    public final RewardedAd rewardedAd;
    public final RewardedAdShowOptions showOptions;
    public final IRewardedAdShowListener showListener;
    public final AdLifecycleTracker eventTracker;
    public final Tracker rewardTracker;
    public final S2SClient s2sClient;
    public final String lineItemId;
    public final AdNetwork adNetwork;
    public final String adUnitId;
    public final String appId;
    public final ImpressionData.Builder impressionBuilder;
    /**
     * Picks the impression path: true fills impression id and timestamp and posts code 1, false
     * posts code 2 without them.
     */
    public final boolean rewardGranted;
    public final WaterfallTrackingData eventLogger;
    public final String instanceId;
    public final Enums.UsageType usageType;
    public final String waterfallId;
    /**
     * Its UI thread runs every app-facing callback; the tracking calls stay on the thread that
     * delivered the adapter event.
     */
    public final Activity activity;

    public RewardedAdWrapper(RewardedAd rewardedAd, @Nullable RewardedAdShowOptions showOptions, IRewardedAdShowListener showListener,
                             AdLifecycleTracker eventTracker, Tracker rewardTracker, S2SClient s2sClient, String lineItemId, AdNetwork adNetwork, String adUnitId,
                             String appId, ImpressionData.Builder impressionBuilder, WaterfallTrackingData eventLogger, boolean rewardGranted, String instanceId, Enums.UsageType usageType, String waterfallId, Activity activity) {
        this.rewardedAd = rewardedAd;
        this.showOptions = showOptions;
        this.showListener = showListener;
        this.eventTracker = eventTracker;
        this.rewardTracker = rewardTracker;
        this.s2sClient = s2sClient;
        this.lineItemId = lineItemId;
        this.adNetwork = adNetwork;
        this.adUnitId = adUnitId;
        this.appId = appId;
        this.impressionBuilder = impressionBuilder;
        this.rewardGranted = rewardGranted;
        this.eventLogger = eventLogger;
        this.instanceId = instanceId;
        this.usageType = usageType;
        this.waterfallId = waterfallId;
        this.activity = activity;
    }

    @Override
    public void onUserRewarded(IMediationRewardedReward reward) {
        eventTracker.trackRewarded(lineItemId, adNetwork, eventLogger, appId, adUnitId, instanceId, usageType, waterfallId, 1);
        // Uses the instance id held by eventLogger, while the lifecycle tracker above gets the
        // instanceId field.
        rewardTracker.trackReward(appId, adUnitId, eventLogger.getInstanceId(), adNetwork, reward.getType(), reward.getAmount());

        // Report the redeem to the S2S events endpoint when redeem data is given and an S2S URL is configured.
        if (showOptions != null && showOptions.getS2SRedeemData() != null) {
            RewardedAdShowOptions.S2SRedeemData s2SRedeemData = showOptions.getS2SRedeemData();
            String trackedWaterfallId = eventLogger.getWaterfallId();
            String trackedInstanceId = eventLogger.getInstanceId();
            // Requires the S2S client to be a DefaultS2SClient whose urlProvider is a
            // ServiceUrlConfig; another type throws ClassCastException here, after the tracking
            // calls and before the app hears of the reward.
            DefaultS2SClient client = (DefaultS2SClient) s2sClient;
            String configuredUrl = ((ServiceUrlConfig) client.urlProvider).urls.get(ServiceUrlProvider.Service.S2S);
            // A null URL counts as empty, so a missing or empty S2S URL skips the event while the
            // app callback below still runs.
            if ((configuredUrl == null ? "" : configuredUrl).length() != 0) {
                String baseUrl = ((ServiceUrlConfig) client.urlProvider).urls.get(ServiceUrlProvider.Service.S2S);
                // The path is appended to the base as is; a base of B gives B/api/v1/events.
                String eventsUrl = (baseUrl != null ? baseUrl : "") + "/api/v1/events";

                // Stays null when adNetwork is null and becomes UNKNOWN in the event; networks
                // outside the switch map to UNKNOWN too.
                S2SAdNetwork mappedAdNetwork = null;
                if (adNetwork != null) {
                    switch (adNetwork) {
                        case ADCOLONY:
                            mappedAdNetwork = S2SAdNetwork.ADCOLONY;
                            break;
                        case ADMOB:
                            mappedAdNetwork = S2SAdNetwork.ADMOB;
                            break;
                        case APPLOVIN:
                            mappedAdNetwork = S2SAdNetwork.APPLOVIN;
                            break;
                        case FACEBOOK:
                            mappedAdNetwork = S2SAdNetwork.FACEBOOK;
                            break;
                        case IRONSOURCE:
                            mappedAdNetwork = S2SAdNetwork.IRONSOURCE;
                            break;
                        case MOPUB:
                            mappedAdNetwork = S2SAdNetwork.MOPUB;
                            break;
                        case UNITY:
                            mappedAdNetwork = S2SAdNetwork.UNITY;
                            break;
                        case VUNGLE:
                            mappedAdNetwork = S2SAdNetwork.VUNGLE;
                            break;
                        case MINTEGRAL:
                            mappedAdNetwork = S2SAdNetwork.MINTEGRAL;
                            break;
                        case SNAPCHAT:
                            mappedAdNetwork = S2SAdNetwork.SNAPCHAT;
                            break;
                        default:
                            mappedAdNetwork = S2SAdNetwork.UNKNOWN;
                            break;
                    }
                }

                // Protobuf builder setters reject null, so a null user id, custom data, app id, ad
                // unit id or tracked id throws here; the session id is read from the client's
                // session manager as the event is built.
                S2SEvents.S2SEvent event = S2SEvents.S2SEvent.newBuilder()
                        .setAction(S2SAction.S2S_ACTION_REDEEM_CALLBACKS)
                        .setUserId(s2SRedeemData.getUserId())
                        .setCustomizedData(s2SRedeemData.getCustomData())
                        .setAppId(appId)
                        .setAdUnitId(adUnitId)
                        .setLoggingData(S2SEvents.S2SEvent.LoggingData.newBuilder()
                                .setAdNetwork(mappedAdNetwork != null ? mappedAdNetwork : S2SAdNetwork.UNKNOWN)
                                .setWaterfallId(trackedWaterfallId)
                                .setSessionId(client.sessionManager.sessionId)
                                .setInstanceId(trackedInstanceId)
                                .setLineItemId(lineItemId)
                                .setPlatform(Platform.PLATFORM_ANDROID)
                                .build())
                        .build();

                ((DefaultRetryManager) client.retryManager).submit(new S2SEventSendTask(client, event, eventsUrl),
                        "S2S_ACTION_REDEEM_CALLBACKS", new S2SRetryListener(), RetryManager.RetryMode.ON_COMPLETION);
            }
        }

        // The app hears of the reward only after tracking and any S2S submission, and on the UI
        // thread.
        IReward reward1 = new RewardAdapter(reward);
        activity.runOnUiThread(() -> showListener.onUserRewarded(rewardedAd, reward1));
    }

    @Override
    public void onShown() {
        // Posting does not wait for the UI thread, so the tracking call below runs without waiting
        // for the app callback.
        activity.runOnUiThread(new RewardedCallbackRunnable(this, 0));
        eventTracker.trackShown(lineItemId, adNetwork, eventLogger, appId, adUnitId, instanceId, usageType, waterfallId, 1);
    }

    @Override
    public void onImpression() {

        if (!rewardGranted) {
            activity.runOnUiThread(new RewardedCallbackRunnable(this, 2));
        } else {
            // A new random id per impression, with the timestamp as epoch milliseconds in decimal,
            // so 1700 ms gives "1700"; both are set before code 1 is posted.
            impressionBuilder.impressionId = UUID.randomUUID().toString();

            Date currentDateTime = new Date();
            long currentTimeInMilliseconds = currentDateTime.getTime();
            impressionBuilder.timestamp = String.valueOf(currentTimeInMilliseconds);

            activity.runOnUiThread(new RewardedCallbackRunnable(this, 1));
        }

        // Impressions are tracked on both paths.
        eventTracker.trackImpression(lineItemId, adNetwork, eventLogger, appId, adUnitId, instanceId, usageType, waterfallId, 1);
    }

    @Override
    public void onClicked() {
        activity.runOnUiThread(new RewardedCallbackRunnable(this, 3));
        eventTracker.trackClicked(lineItemId, adNetwork, eventLogger, appId, adUnitId, instanceId, usageType, waterfallId, 1);
    }

    @Override
    public void onFailed(@NonNull final AdapterShowError error, @NonNull final String message) {
        // The state is reset before the app is told, and every adapter error reaches the app as
        // AD_NETWORK_ERROR; the adapter's own error goes only to the reward tracker.
        rewardedAd.stateMachine.setAdState(AdState.UNLOADED);
        activity.runOnUiThread(() -> showListener.onRewardedFailedShow(rewardedAd, ShowError.AD_NETWORK_ERROR, message));
        rewardTracker.trackShowFailed(appId, AdUnitFormat.AD_UNIT_FORMAT_REWARDED, adUnitId, eventLogger.getInstanceId(), lineItemId, adNetwork, usageType, error, message);
    }

    @Override
    public void onClosed() {
        // Reset before the close callback is posted, as in onFailed.
        rewardedAd.stateMachine.setAdState(AdState.UNLOADED);
        activity.runOnUiThread(new RewardedCallbackRunnable(this, 4));
        eventTracker.trackClosed(lineItemId, adNetwork, eventLogger, appId, adUnitId, instanceId, usageType, waterfallId, 1);
    }
}
