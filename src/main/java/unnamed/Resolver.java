/*
 * Maps LookupKeys to Bindings and makes values from them. getInstance makes a new value on every
 * call, getProvider defers that to each invoke, and getLazy makes one value and keeps it. Keys
 * match by identity.
 */
package unnamed;

import java.util.HashMap;

/**
 * Bindings by key, as the callers add them.
 */
public final class Resolver {
    public final HashMap bindings = new HashMap();

    public final void bind(LookupKey key, Binding binding) {
        // A later bind of the same key replaces the earlier binding.
        bindings.put(key, binding);
    }

    /** The binding for the key, or null when none. */
    public final Binding findBinding(LookupKey key) {
        return (Binding) bindings.get(key);
    }

    public final Object resolveBinding(LookupKey key, Binding binding) {
        return binding.factory.invoke();
    }

    /** A new value from the key's binding; throws when the key has none. */
    public final Object getInstance(LookupKey key) {
        Binding binding = findBinding(key);
        if (binding == null) {
            throw new IllegalStateException("No binding for " + key);
        }
        return resolveBinding(key, binding);
    }

    /** Resolves the key on each call. */
    public final Invokable getProvider(final LookupKey key) {
        return new Invokable() {
            public Object invoke() {
                // The key is looked up at invoke time, so a binding added after getProvider is
                // still found.
                return getInstance(key);
            }
        };
    }

    /** Resolves the key on the first call, then keeps that value. */
    public final Invokable getLazy(final LookupKey key) {
        return new Invokable() {
            boolean resolved;
            Object value;

            // Synchronized so that concurrent first calls resolve only once; if getInstance
            // throws, resolved stays false and the next call tries again.
            public synchronized Object invoke() {
                if (!resolved) {
                    value = getInstance(key);
                    resolved = true;
                }
                return value;
            }
        };
    }
}
