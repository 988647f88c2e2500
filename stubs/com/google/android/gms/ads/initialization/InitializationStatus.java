// Stand-in for Google Mobile Ads' InitializationStatus: what MobileAds.initialize hands its listener;
// there are no ad adapters here, so it carries nothing.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
