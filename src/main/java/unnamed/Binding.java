/*
 * Holds the Invokable that Resolver calls to make a value for a key.
 */
package unnamed;

/**
 * Makes the value bound to a key.
 */
public final class Binding {
    public final Invokable factory;

    public Binding(Invokable factory) {
        this.factory = factory;
    }
}
