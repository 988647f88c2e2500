package com.unity3d.mediation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts with the endpoints of the system properties unity.mediation.host.instantiation,
 * .tracking, .diagnostics and .s2s (Unity's own hosts when unset); applyConfiguration overwrites all
 * four entries once the server responds.
 */
public final class HostnameRegistry implements HostUrlManager {

    public final Map<EndpointType, String> hostnameMap = new LinkedHashMap<>();

    public HostnameRegistry() {
        hostnameMap.put(EndpointType.INSTANTIATION, System.getProperty("unity.mediation.host.instantiation", "https://mediation-instantiation.unityads.unity3d.com"));
        hostnameMap.put(EndpointType.TRACKING, System.getProperty("unity.mediation.host.tracking", "https://mediation-tracking.unityads.unity3d.com"));
        hostnameMap.put(EndpointType.DIAGNOSTICS, System.getProperty("unity.mediation.host.diagnostics", "https://mediation-tracking.unityads.unity3d.com"));
        // S2S has no default endpoint, so unless set it stays empty until the server supplies one.
        hostnameMap.put(EndpointType.S2S, System.getProperty("unity.mediation.host.s2s", ""));
    }
}
