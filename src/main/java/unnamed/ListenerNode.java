package unnamed;

/**
 * A listener of a LinkedState.
 */
public final class ListenerNode {
    /** Marks a listener list that takes no more listeners. */
    public static final ListenerNode SENTINEL = new ListenerNode();
}
