// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.TokenListener, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.errors.AdapterTokenError;

public interface TokenListener {
    void onTokenReceived(String token);

    void onTokenFailed(AdapterTokenError error, String message);
}
