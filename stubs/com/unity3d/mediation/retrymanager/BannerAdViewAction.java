// Stand-in for part of the Unity Mediation SDK's retry manager, shrunk to the name com.unity3d.mediation.retrymanager.BannerAdViewAction, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.retrymanager;

/** The retry manager's base: when a retried request's callback hears about attempts. */
public class BannerAdViewAction {
    public enum CallbackFiringBehavior { PER_ATTEMPT, ON_COMPLETION }
}
