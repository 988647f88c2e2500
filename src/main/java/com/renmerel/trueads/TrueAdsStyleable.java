package com.renmerel.trueads;

/**
 * Holds one attribute resource id for the styleable, taken from generated resources.
 */
public final class TrueAdsStyleable {
    // Attribute resource ids of the styleable.
    public static final int[] TrueAdsView = {2130968781};
}
