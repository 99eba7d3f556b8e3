/*
 * Throws UnsupportedOperationException on a path the caller does not support.
 */
package unnamed;

public final class Errors {
  /** Throws for a conversion the notification never needs (people as Person objects). */
  public static void fail() {
    throw new UnsupportedOperationException();
  }
}
