/*
 * Acts as a ComponentFactory that forwards create to one of four static methods, passing along the
 * held object and the container. The id stored at construction picks the method.
 */
package com.google.firebase.components;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class a implements ComponentFactory {
    // Selects which factory this instance delegates to.
    public final int a;
    public final Object b;

    /**
     * This constructor fixes id 3, which create sends to the default branch and so to
     * CrashlyticsRegistrar.
     */
    public a(CrashlyticsRegistrar registrar) {
        this.a = 3;
        this.b = registrar;
    }

    public a(Object target, int id) {
        this.a = id;
        if (id != 1) {
            this.b = target;
            return;
        }
        this.b = target;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.a) {
            case 0:
                return Component.a(this.b, componentContainer);
            case 1:
                return Component.b(this.b, componentContainer);
            case 2:
                return Component.c(this.b, componentContainer);
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.b, componentContainer);
        }
    }
}
