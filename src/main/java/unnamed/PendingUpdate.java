/*
 * An update to run later; the flag tells it whether it is running deferred.
 */
package unnamed;

/**
 * An update posted for later; DeferredAction kind 3 applies it.
 */
public interface PendingUpdate {
    void apply(boolean deferred);
}
