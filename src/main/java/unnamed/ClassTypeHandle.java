/*
 * A type handle for one raw Class, kept in rawClass for subclasses.
 */
package unnamed;

/**
 * A type handle for one class.
 */
public abstract class ClassTypeHandle extends TypeHandle {
    public final Class rawClass;

    public ClassTypeHandle(Class rawClass) {
        this.rawClass = rawClass;
    }
}
