// Stand-in for Google Mobile Ads' ResponseInfo: only a type here; no ad network ever answers, so
// LoadAdError.getResponseInfo() gives null.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
