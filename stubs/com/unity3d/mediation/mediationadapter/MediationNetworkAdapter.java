// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.MediationNetworkAdapter, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter;

import android.content.Context;

public interface MediationNetworkAdapter {
    void initialize(Context context, InitializationListener listener, AdapterSettings settings);

    void getToken(Context context, TokenRequest request, TokenListener listener);
}
