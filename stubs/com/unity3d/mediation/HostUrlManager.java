// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.HostUrlManager, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

/** Gives the base URL of each of the SDK's services (HostnameRegistry keeps them in a map). */
public interface HostUrlManager {
    enum EndpointType { INSTANTIATION, TRACKING, DIAGNOSTICS, S2S }
}
