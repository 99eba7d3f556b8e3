package unnamed;

import android.os.Bundle;

import com.braronix.kids.WryActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class StateRestorer implements StateProvider {

    /**
     * Kind 0 holds an activity and kind 1 holds a set of class names.
     */
    public final int kind;
    public final Object source;

    /**
     * Initializes this component and registers it with the provided registry.
     *
     * @param registry The registry to receive the restarter component.
     */
    public StateRestorer(ComponentRegistry registry) {
        this.kind = 1;
        // Create an empty, ordered set to store class names for restoration.
        this.source = new LinkedHashSet();
        // Registers under this fixed key as soon as the set exists.
        registry.register("androidx.savedstate.Restarter", this);
    }

    /**
     * Builds the bundle to save: an empty one after notifying the activity,
     * or one holding the class names to restore.
     *
     * @return The {@link Bundle} to save.
     */
    @Override
    public final Bundle saveState() {

        Object source = this.source;
        switch (this.kind) {
            case 0:
                Bundle bundle = new Bundle();
                ((WryActivity)source).onStateSaving();
                return bundle;
            default:
                Bundle restoreBundle = Corner.bundleOf();
                List classNames = CollectionUtils.toList((LinkedHashSet) source);
                restoreBundle.putStringArrayList(
                "classes_to_restore",
                classNames instanceof ArrayList ? (ArrayList) classNames : new ArrayList(classNames));
                return restoreBundle;

        }
    }

    public StateRestorer(WryActivity activity) {
        this.kind = 0;
        this.source = activity;
    }
}
