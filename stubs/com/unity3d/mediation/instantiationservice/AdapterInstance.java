// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.instantiationservice.AdapterInstance, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.AdNetworkAdapter;

/** One registered adapter, by its network's name. */
public class AdapterInstance {
    public final String adNetworkName;
    public final AdNetworkAdapter adapter;

    public AdapterInstance(String adNetworkName, AdNetworkAdapter adapter) {
        this.adNetworkName = adNetworkName;
        this.adapter = adapter;
    }
}
