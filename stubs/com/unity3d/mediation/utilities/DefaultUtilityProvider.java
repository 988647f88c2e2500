// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.utilities.DefaultUtilityProvider, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.utilities;

/** Without Google Play services there is no advertising id to read. */
public class DefaultUtilityProvider implements UtilityProvider {
    @Override
    public String getAdvertisingId() {
        return null;
    }
}
