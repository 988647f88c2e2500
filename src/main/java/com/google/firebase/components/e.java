/*
 * Wraps one of three deferred calls as a Runnable. Each constructor stores its two arguments and
 * fixes the id, and run casts them back and passes them to the matching static method. An optional
 * provider with a provider gives id 0, a lazy set with a provider gives id 1, and a map entry with
 * an event gives id 2, which goes to EventBus.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class e implements Runnable {
    // Selects which action this instance runs.
    public final int a;
    public final Object b;
    public final Object c;

    public e(LazySet lazySet, Provider provider) {
        this.a = 1;
        this.b = lazySet;
        this.c = provider;
    }

    public e(OptionalProvider optionalProvider, Provider provider) {
        this.a = 0;
        this.b = optionalProvider;
        this.c = provider;
    }

    public e(Map.Entry entry, Event event) {
        this.a = 2;
        this.b = entry;
        this.c = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ComponentRuntime.d((OptionalProvider) this.b, (Provider) this.c);
                return;
            case 1:
                ComponentRuntime.c((LazySet) this.b, (Provider) this.c);
                return;
            default:
                EventBus.a((Map.Entry) this.b, (Event) this.c);
                return;
        }
    }
}
