/*
 * Base for function objects; it records how many arguments each takes.
 */
package unnamed;

/**
 * Base of the function objects.
 */
public abstract class LambdaBase {
    /** Number of arguments the function takes. */
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
