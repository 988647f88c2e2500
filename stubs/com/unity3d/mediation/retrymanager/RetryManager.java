// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.retrymanager.RetryManager, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.retrymanager;

/** The SDK's retry manager; MediationSdkCore.applyConfiguration sets maxRetries from the service's configuration. */
public class RetryManager extends BannerAdViewRetryTask {
    public enum RetryMode { ON_COMPLETION, PER_ATTEMPT }
}
