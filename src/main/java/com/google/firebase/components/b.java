/*
 * Defers a value until get is called, forwarding to a static method chosen by the constructor that
 * built the instance: a name string gives id 0 and a FirebaseApp gives id 1.
 */
package com.google.firebase.components;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class b implements Provider {
    // Selects which provider this instance delegates to.
    public final int a;
    public final Object b;

    public b(String name) {
        this.a = 0;
        this.b = name;
    }

    public b(FirebaseApp firebaseApp) {
        this.a = 1;
        this.b = firebaseApp;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.a) {
            case 0:
                return ComponentDiscovery.a((String) this.b);
            // Any id other than 0 treats the held object as a FirebaseApp.
            default:
                return FirebaseInstallations.a((FirebaseApp) this.b);
        }
    }
}
