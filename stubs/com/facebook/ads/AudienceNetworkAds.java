// Stand-in for Meta Audience Network's AudienceNetworkAds: no ad service here; initialize does
// nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing in this stub, unlike Audience Network, which starts its SDK.
     */
    public static void initialize(Context context) {
    }
}
