// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.errors.LoadError, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.errors;

public enum LoadError { UNKNOWN, NO_FILL, NETWORK_ERROR, SDK_NOT_INITIALIZED, AD_UNIT_LOADING, AD_UNIT_SHOWING, TOO_MANY_LOAD_REQUESTS }
