/*
 * Immutable triple of the wrapping handle's class, the value's raw class and the value;
 * ObjectType.wrap stores ObjectType.class as handleType.
 */
package unnamed;

/**
 * A value with its class and the kind of handle that wrapped it.
 */
public final class TypedInstance {
    public final Class handleType;
    public final Class rawClass;
    public final Object value;

    public TypedInstance(Class handleType, Class rawClass, Object value) {
        this.handleType = handleType;
        this.rawClass = rawClass;
        this.value = value;
    }
}
