/*
 * Holds one static ComponentRegistry that all users of this class share.
 */
package unnamed;

public abstract class SharedState {
    public static final ComponentRegistry sharedInstance = new ComponentRegistry(18);
}
