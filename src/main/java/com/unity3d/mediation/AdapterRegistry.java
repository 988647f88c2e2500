/*
 * Contract for finding adapter instances by ad unit, placement and ad type, and for registering
 * adapters under an ad network name.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.AdapterInstance;
import com.unity3d.mediation.mediationadapter.AdType;

import java.util.ArrayList;

public interface AdapterRegistry {

    ArrayList<AdapterInstance> getAdapters(String adUnit, String placementId, AdType type);

    void waitForAdapters(long gameId);

    void registerAdapter(String adNetworkName, AdNetworkAdapter adapter);
}
