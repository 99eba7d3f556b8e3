/*
 * Receiver of ActionCallback's two actions, primary and secondary.
 */
package unnamed;

/**
 * The two actions ActionCallback calls: kind 1 the secondary, others the primary.
 */
public interface ActionTarget {
    void primary();

    void secondary();
}
