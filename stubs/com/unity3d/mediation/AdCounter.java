// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.AdCounter, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation;

public final class AdCounter {
    /** Thrown by CounterStore.check when an ad unit's count has reached its limit. */
    public static class CounterException extends Exception {
        public CounterException(String message) {
            super(message);
        }
    }

    private AdCounter() {
    }
}
