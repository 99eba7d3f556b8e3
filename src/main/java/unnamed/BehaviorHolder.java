/*
 * Wraps a bottom sheet's behavior object for DeferredAction kind 1 to use.
 */
package unnamed;

/**
 * Holds a bottom sheet's behavior for DeferredAction kind 1.
 */
public final class BehaviorHolder {
    public final Object behavior;

    public BehaviorHolder(Object behavior) {
        this.behavior = behavior;
    }
}
