/*
 * Abstract description of a type that rebinds to other classes, normalizes, decodes values and
 * wraps them.
 */
package unnamed;

/**
 * Describes a type of values.
 */
public abstract class TypeHandle {
    /** The handle for another class. */
    public abstract TypeHandle withClass(Class cls);

    public abstract TypeHandle normalize();

    public abstract Object decode(Object obj);

    public abstract TypedInstance wrap(Object obj);
}
