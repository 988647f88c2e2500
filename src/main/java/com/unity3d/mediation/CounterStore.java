package com.unity3d.mediation;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

/**
 * Manages and updates ad counters (the SDK keeps its 404 back-off counts here).
 * The store's type depends on the constructor; the increment, get2 and remove2 methods work only
 * on the map form.
 */
public class CounterStore {

    public final Object store;

    // Type 2 holds an OkHttp connection pool, type 3 a set; every other type a concurrent map.
    public CounterStore(int type) {
        if (type == 2) {
            this.store = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES);
        } else if (type == 3) {
            this.store = new LinkedHashSet<>();
        } else {
            this.store = new ConcurrentHashMap<>();
        }
    }

    public CounterStore(RealConnectionPool store) {
        this.store = store;
    }

    /**
     * Increases the count of the ad unit counter.
     * Each entry holds a count and the time of the last increment; the first call stores (1, now),
     * and later calls add one and refresh the time.
     */
    public synchronized void increment(String adObjectId) {
        Pair entry = (Pair)((ConcurrentHashMap)store).get(adObjectId);

        if (entry == null) {
            ((ConcurrentHashMap)store).put(adObjectId, new Pair<>(1, System.currentTimeMillis()));
        } else {
            ((ConcurrentHashMap)store).put(adObjectId, new Pair<>(((Number) entry.getFirst()).intValue() + 1, System.currentTimeMillis()));
        }
    }

    /**
     * Not synchronized, so it may read between an increment's get and put, though each read sees a
     * whole pair.
     */
    public Object get2(String adObjectId) {
        return ((Map)this.store).get(adObjectId);
    }

    public synchronized void remove2(String adObjectId) {
        ((ConcurrentHashMap)this.store).remove(adObjectId);
    }

    /**
     * Returns the current count for a given ad unit.
     * @param adUnitId - The ad unit being queried
     */
    public int getCount(String adUnitId) {
        Pair entry = (Pair) get2(adUnitId);
        return entry == null ? 0 : ((Number) entry.getFirst()).intValue();
    }

    /**
     * Returns the ad limit of an ad unit.
     * @param adUnitId - The ad unit being queried
     */
    public int getLimit(String adUnitId) {
        // this store keeps counts only, so no count is ever over a limit
        return Integer.MAX_VALUE;
    }

    /**
     * Resets the count of the ad unit counter.
     * @param adUnitId - The ad unit you want to reset count
     */
    public void reset(String adUnitId) {
        remove2(adUnitId);
    }

    /**
     * Checks the counter of the ad unit.
     * @param adUnitId - The ad unit you want to check
     *
     * @throws AdCounter.CounterException - If the check fails.
     */
    public void check(String adUnitId) throws AdCounter.CounterException {
        if (getCount(adUnitId) >= getLimit(adUnitId)) {
            throw new AdCounter.CounterException("Ad unit " + adUnitId + " has reached its limit.");
        }
    }
}
