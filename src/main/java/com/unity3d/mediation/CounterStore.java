package com.unity3d.mediation;

/**
 * An interface to define how ad counters are managed and updated.
 */
public interface CounterStore {

    /**
     * Returns the current count for a given ad unit.
     * @param adUnitId - The ad unit being queried
     */
    int getCount(String adUnitId);

    /**
     * Returns the ad limit of an ad unit.
     * @param adUnitId - The ad unit being queried
     */
    int getLimit(String adUnitId);

    /**
     * Increases the count of the ad unit counter.
     * @param adUnitId - The ad unit you want to increase count
     */
    void increment(String adUnitId);

    /**
     * Resets the count of the ad unit counter.
     * @param adUnitId - The ad unit you want to reset count
     */
    void reset(String adUnitId);

    /**
     * Checks the counter of the ad unit.
     * @param adUnitId - The ad unit you want to check
     *
     * @throws AdCounter.CounterException - If the check fails.
     */
    void check(String adUnitId) throws AdCounter.CounterException;
}
