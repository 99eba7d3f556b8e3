/*
 * Collects metadata strings in a Bundle, each stored as a CharSequence under its key.
 */
package unnamed;

import android.os.Bundle;

public final class MetadataBuilder {
  /** The metadata values by key. */
  public final Bundle bundle = new Bundle();

  public final void putString(String key, String value) {
    bundle.putCharSequence(key, value);
  }
}
