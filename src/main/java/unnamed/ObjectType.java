/*
 * Type handle for a plain class. withClass returns this same instance when the class is unchanged,
 * normalize returns itself, and decode is unsupported. wrap pairs any non-null object with the raw
 * class in a TypedInstance and returns null for null.
 */
package unnamed;

public final class ObjectType extends ClassTypeHandle {

    public ObjectType(Class cls) {
        super(cls);
    }

    @Override
    public final TypeHandle withClass(Class cls) {
        return cls == rawClass ? this : new ObjectType(cls);
    }

    @Override
    public final TypeHandle normalize() {
        return this;
    }

    @Override
    public final Object decode(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final TypedInstance wrap(Object obj) {
        return obj == null ? null : new TypedInstance(ObjectType.class, rawClass, obj);
    }
}
