// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.utilities.AdvertisingIdProvider, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.utilities;

public interface AdvertisingIdProvider {
    /** The advertising id of the device, or null when none is available. */
    String getAdvertisingId();
}
