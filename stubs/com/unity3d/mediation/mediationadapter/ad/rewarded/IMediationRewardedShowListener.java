// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter.ad.rewarded;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

public interface IMediationRewardedShowListener {
    void onUserRewarded(IMediationRewardedReward reward);

    void onShown();

    void onImpression();

    void onClicked();

    void onFailed(@NonNull AdapterShowError error, @NonNull String message);

    void onClosed();
}
