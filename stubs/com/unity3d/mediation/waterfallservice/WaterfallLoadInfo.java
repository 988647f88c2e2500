// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.waterfallservice.WaterfallLoadInfo, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.waterfallservice;

/** What is known about the line item that gave an ad (WaterfallResult). */
public interface WaterfallLoadInfo {
}
