/*
 * Stages of an adapter's initialization as tracked by AdapterBridge.
 */
package com.unity3d.mediation;

public enum InitState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED,
    FAILED
}
