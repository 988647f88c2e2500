/*
 * Static shorthands that forward sample bytes to a TrackOutput, always passing 0 as the final
 * sampleData argument.
 */
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class c {
    /**
     * Reads from dataReader, passes allowEndOfInput through, and returns sampleData's result
     * unchanged.
     */
    public static int a(TrackOutput trackOutput, DataReader dataReader, int length, boolean allowEndOfInput) throws IOException {
        int sampleData;
        sampleData = trackOutput.sampleData(dataReader, length, allowEndOfInput, 0);
        return sampleData;
    }

    public static void b(TrackOutput trackOutput, ParsableByteArray parsableByteArray, int length) {
        trackOutput.sampleData(parsableByteArray, length, 0);
    }
}
