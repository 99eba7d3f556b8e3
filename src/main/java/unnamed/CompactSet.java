/*
 * An insertion-ordered set whose constructor only sets the starting capacity.
 */
package unnamed;

import java.util.LinkedHashSet;

/** A set that keeps the order of insertion. */
public final class CompactSet extends LinkedHashSet<Object> {
  public CompactSet(int capacity) {
    super(capacity);
  }
}
