/*
 * Holds a state value, a stack of waiting threads and a listener list, all changed through the
 * shared UPDATERS.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A state with a stack of waiting threads and a list of listeners, updated atomically.
 */
public class LinkedState {
    /**
     * The updaters find fields by name and need them volatile. Renaming head, tail, state, thread
     * or next, or dropping volatile, fails when this class initializes.
     */
    public static final ReferenceUpdaters UPDATERS = new ReferenceUpdaters(
            AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, Thread.class, "thread"),
            AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, WaitNode.class, "next"),
            AtomicReferenceFieldUpdater.newUpdater(LinkedState.class, WaitNode.class, "head"),
            AtomicReferenceFieldUpdater.newUpdater(LinkedState.class, ListenerNode.class, "tail"),
            AtomicReferenceFieldUpdater.newUpdater(LinkedState.class, Object.class, "state"));

    public volatile Object state;
    /** The first waiting thread. */
    public volatile WaitNode head;
    /** The last listener; ListenerNode.SENTINEL once closed. */
    public volatile ListenerNode tail;
}
