/*
 * Null-aware equality, and the error thrown when a property is read before it was set.
 */
package unnamed;

public final class Checks {
  /** Equality that takes two nulls as equal. */
  public static boolean areEqual(Object a, Object b) {
    // Two nulls are equal, and with a null first, equals is never called.
    return a == null ? b == null : a.equals(b);
  }

  /** Throws for a property read before it was set. */
  public static void throwUninitialized(String name) {
    throw new IllegalStateException("property " + name + " has not been initialized");
  }
}
