// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.ServiceUrlConfig, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import java.util.EnumMap;
import java.util.Map;

public class ServiceUrlConfig implements ServiceUrlProvider {
    public final Map<Service, String> urls = new EnumMap<>(Service.class);
}
