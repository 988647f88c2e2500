/*
 * Presents an adapter's rewarded reward as an IReward by passing amount and type straight through
 * from the wrapped result.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedReward;

public class RewardAdapter implements IReward {

    public final IMediationRewardedReward result;

    public RewardAdapter(IMediationRewardedReward result) {
        this.result = result;
    }

    @Override
    public String getAmount() {
        return result.getAmount();
    }

    @Override
    public String getType() {
        return result.getType();
    }
}
