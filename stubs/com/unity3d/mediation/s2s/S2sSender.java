// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.s2s.S2sSender, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.s2s;

/** Sends server-to-server events (S2sEventSender). */
public interface S2sSender {
}
