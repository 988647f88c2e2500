// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.HeaderBiddingTokenCollector, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.AdapterInstance;
import com.unity3d.mediation.mediationadapter.AdType;
import com.unity3d.mediation.tracking.Tracker;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the header-bidding adapters registered at initialisation. */
public class HeaderBiddingTokenCollector implements AdapterRegistry {
    public final Tracker tracker;
    public final Map<String, AdNetworkAdapter> adapters = new ConcurrentHashMap<>();

    public HeaderBiddingTokenCollector(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public ArrayList<AdapterInstance> getAdapters(String adUnit, String placementId, AdType type) {
        ArrayList<AdapterInstance> instances = new ArrayList<>();
        for (Map.Entry<String, AdNetworkAdapter> adapter : adapters.entrySet()) {
            instances.add(new AdapterInstance(adapter.getKey(), adapter.getValue()));
        }
        return instances;
    }

    @Override
    public void waitForAdapters(long gameId) {
        // the adapters are registered synchronously, so there is nothing to wait for
    }

    @Override
    public void registerAdapter(String adNetworkName, AdNetworkAdapter adapter) {
        adapters.put(adNetworkName, adapter);
    }
}
