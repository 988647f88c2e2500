// Stand-in for Google Mobile Ads' LoadAdError: the error every load reports here (no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** No ad network answers here, so there is never response info. */
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
