// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.RewardedAdShowOptions, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

public class RewardedAdShowOptions {
    public static final class S2SRedeemData {
        private final String userId;
        private final String customData;

        public S2SRedeemData(String userId, String customData) {
            this.userId = userId;
            this.customData = customData;
        }

        public String getUserId() {
            return userId;
        }

        public String getCustomData() {
            return customData;
        }
    }

    private final S2SRedeemData s2sRedeemData;

    public RewardedAdShowOptions(S2SRedeemData s2sRedeemData) {
        this.s2sRedeemData = s2sRedeemData;
    }

    public S2SRedeemData getS2SRedeemData() {
        return s2sRedeemData;
    }
}
