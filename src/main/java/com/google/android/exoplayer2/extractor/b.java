/*
 * Static helpers returning extractor arrays, either from a factory's createExtractors or as a new
 * zero-length array.
 */
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public final class b {
    static {
        ExtractorsFactory extractorsFactory = ExtractorsFactory.EMPTY;
    }

    public static Extractor[] a(ExtractorsFactory factory, Uri uri, Map map) {
        return factory.createExtractors();
    }

    /**
     * Gives the same result as c: a new empty array on every call.
     */
    public static Extractor[] b() {
        return c();
    }

    public static Extractor[] c() {
        return new Extractor[0];
    }
}
