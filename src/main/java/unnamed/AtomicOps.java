/*
 * Declares the atomic operations on a LinkedState and its WaitNodes. These are compare-and-set of
 * the state, the waiter head and the listener tail, and writes of a node's next and thread links.
 * Subclasses supply the mechanism, and kind records which one is in use.
 */
package unnamed;

/**
 * Atomic updates of a LinkedState and its WaitNodes.
 */
public abstract class AtomicOps {
    /** Which implementation this is (0: field updaters). */
    public final int kind;

    public AtomicOps(int kind) {
        this.kind = kind;
    }

    public abstract boolean casState(LinkedState target, Object expect, Object update);

    public abstract boolean casHead(LinkedState target, WaitNode expect, WaitNode update);

    public abstract void lazySetNext(WaitNode node, WaitNode update);

    public abstract void lazySetThread(WaitNode node, Thread thread);

    /** Sets the listener tail to ListenerNode.SENTINEL if it is expect. */
    public abstract boolean casTail(LinkedState target, ListenerNode expect);
}
