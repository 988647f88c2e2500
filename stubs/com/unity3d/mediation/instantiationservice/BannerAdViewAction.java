// Stand-in for the Unity Mediation SDK's adapter configuration of a waterfall request (shrunk to the name com.unity3d.mediation.instantiationservice.BannerAdViewAction), which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

import java.util.HashMap;
import java.util.Map;

/** One adapter's part of a waterfall request: its network, versions, bidding token and extras. */
public class BannerAdViewAction {
    public Enums.AdNetworkName action;
    public String sdkVersion = "";
    public String adapterVersion = "";
    public String token = "";
    public final Map<String, String> extras = new HashMap<>();
}
