/*
 * Atomic operations on state, head, tail, next and thread fields, built on five
 * AtomicReferenceFieldUpdater instances supplied by the caller. The compare-and-set methods retry
 * a failed swap for as long as the field still holds the expected value. They return false only
 * once it holds something else. The lazySet methods write the next and thread links with an
 * ordered write that other threads may see later.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReferenceUpdaters extends AtomicOps {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater tailUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;

    public ReferenceUpdaters(AtomicReferenceFieldUpdater updaterThread, AtomicReferenceFieldUpdater updaterNext, AtomicReferenceFieldUpdater updaterHead, AtomicReferenceFieldUpdater updaterTail, AtomicReferenceFieldUpdater updaterState) {
        super(0);
        this.threadUpdater = updaterThread;
        this.nextUpdater = updaterNext;
        this.headUpdater = updaterHead;
        this.tailUpdater = updaterTail;
        this.stateUpdater = updaterState;
    }

    @Override
    public final boolean casState(LinkedState target, Object expect, Object update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdader;
        // Loops until the swap succeeds (true) or a read shows the field holding a value other
        // than expect (false).
        while (true) {
            atomicReferenceFieldUpdader = this.stateUpdater;
            if (atomicReferenceFieldUpdader.compareAndSet(target, expect, update)) {
                return true;
            }
            if (atomicReferenceFieldUpdader.get(target) != expect) {
                return false;
            }
        }
    }

    @Override
    public final boolean casHead(LinkedState target, WaitNode expect, WaitNode update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdader;
        // Same retry rule as casState, applied to the head field.
        while (true) {
            atomicReferenceFieldUpdader = this.headUpdater;
            if (atomicReferenceFieldUpdader.compareAndSet(target, expect, update)) {
                return true;
            }
            if (atomicReferenceFieldUpdader.get(target) != expect) {
                return false;
            }
        }
    }

    @Override
    public final void lazySetNext(WaitNode node, WaitNode update) {
        this.nextUpdater.lazySet(node, update);
    }

    @Override
    public final void lazySetThread(WaitNode node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casTail(LinkedState target, ListenerNode expect) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdader;
        // Always swaps in ListenerNode.SENTINEL rather than a caller-supplied value, and retries
        // while the tail still equals expect.
        do {
            atomicReferenceFieldUpdader = this.tailUpdater;
            if (atomicReferenceFieldUpdader.compareAndSet(target, expect, ListenerNode.SENTINEL)) {
                return true;
            }
        } while (atomicReferenceFieldUpdader.get(target) == expect);
        return false;
    }
}
