package unnamed;

/**
 * Base of the keyed stores.
 */
public abstract class KeyedStore {
}
