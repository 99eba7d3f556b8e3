/*
 * KeyedStore subclass that keeps its entries in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EntryMap extends KeyedStore {
    public final LinkedHashMap entries = new LinkedHashMap();
}
