/*
 * A singleton meaning no value; the private constructor keeps INSTANCE the only one.
 */
package unnamed;

/**
 * The one "no value" result.
 */
public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
}
