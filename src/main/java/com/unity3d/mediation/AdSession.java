/*
 * A mediation ad type that adds no members of its own.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.ad.MediationAd;

public interface AdSession extends MediationAd {
}
