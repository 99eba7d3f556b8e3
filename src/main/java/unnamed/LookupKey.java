/*
 * An identity key for Resolver: with no equals override, two keys with the same name are still
 * different.
 */
package unnamed;

/**
 * A lookup key, equal only to itself; the name is for messages.
 */
public final class LookupKey {
    public final String name;

    public LookupKey(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
