/*
 * The base corner treatment, which is the cut one, and the home of bundleOf, which turns
 * KeyValuePairs into a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A corner treatment (plain: cut). Also makes bundles of key-value pairs.
 */
public class Corner {

    // A Bundle holding each pair's value under its key: as a Parcelable when it is one, else as a Serializable.
    public static Bundle bundleOf(KeyValuePair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (KeyValuePair pair : pairs) {
            // Parcelable is tested first, so a value that is both goes in as Parcelable; a null
            // value fails the test and is stored as a null Serializable.
            if (pair.value instanceof Parcelable) {
                bundle.putParcelable(pair.key, (Parcelable) pair.value);
            } else {
                bundle.putSerializable(pair.key, (Serializable) pair.value);
            }
        }
        return bundle;
    }
}
