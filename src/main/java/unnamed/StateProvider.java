/*
 * Supplies the Bundle one part contributes whenever the registry saves state.
 */
package unnamed;

import android.os.Bundle;

/**
 * A part of the app whose state is saved under its key in the ComponentRegistry.
 */
public interface StateProvider {
    Bundle saveState();
}
