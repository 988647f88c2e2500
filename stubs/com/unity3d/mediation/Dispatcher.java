// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.Dispatcher, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

/** Runs tasks on a chosen thread (MainThreadExecutor: the main thread). */
public interface Dispatcher extends TaskExecutor {
}
