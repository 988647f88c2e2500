// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.anrmonitor.AnrMonitorConfig, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.anrmonitor;

/** How long the main thread may not answer before it counts as an ANR, and how often it is checked. */
public class AnrMonitorConfig {
    public final long timeoutMs = 5000L;
    public final long intervalMs = 1000L;
}
