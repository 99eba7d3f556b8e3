/*
 * A HashMap from object to object that adds nothing of its own.
 */
package unnamed;

import java.util.HashMap;

public final class CompactMap extends HashMap<Object, Object> {
}
