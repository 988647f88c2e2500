package com.unity3d.mediation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts with default endpoints; applyConfiguration overwrites all four entries once the server
 * responds.
 */
public final class HostnameRegistry implements HostUrlManager {

    public final Map<EndpointType, String> hostnameMap = new LinkedHashMap<>();

    public HostnameRegistry() {
        hostnameMap.put(EndpointType.INSTANTIATION, "https://mediation-instantiation.unityads.unity3d.com");
        hostnameMap.put(EndpointType.TRACKING, "https://mediation-tracking.unityads.unity3d.com");
        hostnameMap.put(EndpointType.DIAGNOSTICS, "https://mediation-tracking.unityads.unity3d.com");
        // S2S has no default endpoint, so it stays empty until the server supplies one.
        hostnameMap.put(EndpointType.S2S, "");
    }
}
