/*
 * A single mutable int that can be shared and changed in place.
 */
package unnamed;

/**
 * A mutable int; SpeechPoller keeps its count of consecutive quiet polls here.
 */
public final class IntHolder {
    public int value;
}
