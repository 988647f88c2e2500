/*
 * Carries the Android Context passed to adapters and consent lookups.
 */
package com.unity3d.mediation;

import android.content.Context;

public class MediationContext {

    public final Context context;

    public MediationContext(Context context) {
        this.context = context;
    }
}
