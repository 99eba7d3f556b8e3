/*
 * Declares a single accessor for an item's name.
 */
package unnamed;

public interface NamedItem {
  String getName();
}
