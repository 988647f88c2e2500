/*
 * A single shared listener for the end of ads SDK initialization, which checks that the reported
 * status is non-null and otherwise ignores it.
 */
package com.renmerel.trueads.admob;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public static final AdMobInitListener instance = new AdMobInitListener();

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // Throws if the SDK passes a null status.
        Intrinsics.checkNotNullParameter(initializationStatus, "it");
    }
}
