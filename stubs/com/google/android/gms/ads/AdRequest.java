// Stand-in for Google Mobile Ads' AdRequest: an empty request; every load made with it answers
// no fill.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Error code of a load that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
