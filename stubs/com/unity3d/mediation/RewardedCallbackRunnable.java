// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.RewardedCallbackRunnable, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

/** Tells the host's rewarded listener about one show event: 0 shown, 1 impression with data, 2 impression, 3 clicked, 4 closed. */
public final class RewardedCallbackRunnable implements Runnable {
    public final RewardedAdWrapper wrapper;
    public final int event;

    public RewardedCallbackRunnable(RewardedAdWrapper wrapper, int event) {
        this.wrapper = wrapper;
        this.event = event;
    }

    @Override
    public void run() {
        switch (event) {
            case 0:
                wrapper.showListener.onRewardedShowed(wrapper.rewardedAd);
                break;
            case 1:
                wrapper.showListener.onRewardedImpression(wrapper.rewardedAd, wrapper.impressionBuilder.build());
                break;
            case 2:
                wrapper.showListener.onRewardedImpression(wrapper.rewardedAd, null);
                break;
            case 3:
                wrapper.showListener.onRewardedClicked(wrapper.rewardedAd);
                break;
            default:
                wrapper.showListener.onRewardedClosed(wrapper.rewardedAd);
                break;
        }
    }
}
