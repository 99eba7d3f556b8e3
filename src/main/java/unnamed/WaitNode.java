/*
 * Node in a linked chain of waiting threads; volatile fields keep cross-thread reads current.
 */
package unnamed;

/**
 * A thread waiting on a LinkedState, linked to the next one.
 */
public final class WaitNode {
    public volatile Thread thread;
    public volatile WaitNode next;
}
