/*
 * Registry of StateProviders by string key, kept in registration order. register adds or replaces
 * a provider, and saveAll asks every provider for its bundle, in that order, and puts it into the
 * saved state.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the state providers by key; saveAll writes each provider's bundle under its key.
 */
public final class ComponentRegistry {
    /**
     * LinkedHashMap keeps registration order, and replacing a key keeps that key's first position.
     */
    public final LinkedHashMap providers;

    public ComponentRegistry(int initialCapacity) {
        this.providers = new LinkedHashMap(initialCapacity);
    }

    /**
     * A later provider under the same key replaces the earlier one.
     */
    public final void register(String key, StateProvider provider) {
        providers.put(key, provider);
    }

    public final void saveAll(Bundle outState) {
        Iterator iterator = providers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Every saveAll call runs saveState on every provider again, and a key already present
            // in outState is overwritten.
            outState.putBundle((String) entry.getKey(), ((StateProvider) entry.getValue()).saveState());
        }
    }
}
