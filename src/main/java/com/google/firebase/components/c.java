/*
 * Defers a ComponentRuntime call on a stored registrar until get is called: id 0 picks
 * ComponentRuntime.b, and any other id picks the Builder method.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class c implements Provider {
    // Selects which provider this instance delegates to.
    public final int a;
    public final ComponentRegistrar b;

    public c(ComponentRegistrar componentRegistrar, int id) {
        this.a = id;
        this.b = componentRegistrar;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.a) {
            case 0:
                return ComponentRuntime.b(this.b);
            default:
                return ComponentRuntime.Builder.a(this.b);
        }
    }
}
