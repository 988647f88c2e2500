// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.LoadAttemptCounter, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Limits how often each ad unit may be loaded: at most maxLoadAttempts load requests within
 * loadAttemptsTimeframeMs (MediationSdkCore.applyConfiguration sets both; 3 per 30000 ms until then).
 */
public class LoadAttemptCounter {
    public final AtomicInteger maxLoadAttempts = new AtomicInteger(3);
    public final AtomicLong loadAttemptsTimeframeMs = new AtomicLong(30000L);
    private final Map<String, Deque<Long>> loadRequests = new HashMap<>();
    private final Map<String, Integer> adLoads = new HashMap<>();

    public static class TooManyLoadsException extends Exception {
        public TooManyLoadsException(String message) {
            super(message);
        }
    }

    /** Counts one load request; throws when the unit already had the maximum within the timeframe. */
    public synchronized void registerLoadRequest(String adUnitId) throws TooManyLoadsException {
        Deque<Long> times = loadRequests.computeIfAbsent(adUnitId, k -> new ArrayDeque<>());
        long now = System.currentTimeMillis();
        while (!times.isEmpty() && now - times.peekFirst() > loadAttemptsTimeframeMs.get()) {
            times.pollFirst();
        }
        times.addLast(now);
        if (times.size() > maxLoadAttempts.get()) {
            throw new TooManyLoadsException("Too many load requests for ad unit " + adUnitId + ": more than "
                    + maxLoadAttempts.get() + " in " + loadAttemptsTimeframeMs.get() + " ms.");
        }
    }

    public synchronized void resetLoadRequests(String adUnitId) {
        Deque<Long> times = loadRequests.get(adUnitId);
        if (times != null && times.size() > 1) {
            Long last = times.peekLast();
            times.clear();
            times.addLast(last);
        }
    }

    public synchronized void incrementAdLoadCount(String adUnitId) {
        adLoads.merge(adUnitId, 1, Integer::sum);
    }

    public synchronized int getLoadRequestCount(String adUnitId) {
        Deque<Long> times = loadRequests.get(adUnitId);
        return times == null ? 0 : times.size();
    }

    public synchronized int getAdLoadCount(String adUnitId) {
        return adLoads.getOrDefault(adUnitId, 0);
    }
}
