// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.mediationadapter.privacy.PrivacyKey, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.mediationadapter.privacy;

public enum PrivacyKey { GDPR, CCPA, PIPL_AD_PERSONALIZATION, PIPL_DATA_TRANSPORT }
