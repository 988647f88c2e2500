package com.renmerel.trueads.admob;

import com.velvatra.fileexplorer.file.data.repository.NullChecks;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Single shared listener that only rejects a null status; it does nothing else once initialization
 * finishes.
 */
public final class AdMobInitListener implements OnInitializationCompleteListener {
    public static final AdMobInitListener instance = new AdMobInitListener();

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // Throws when the SDK passes a null status.
        NullChecks.checkNotNullParameter(initializationStatus, "it");
    }
}
