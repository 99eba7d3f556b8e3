/*
 * A ListView for a drop-down popup that holds back drawable-state refreshes while a posted
 * DeferredAction kind 2 is waiting in pendingStateUpdate.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a drop-down popup.
 */
public class DropDownList extends ListView {
    /** The posted refresh (DeferredAction kind 2); null when none is pending. */
    public Runnable pendingStateUpdate;

    public DropDownList(Context context) {
        super(context);
    }

    /** Refreshes the drawable state only while no update is pending. */
    @Override
    public void drawableStateChanged() {
        // Once the field is null again, the next state change refreshes as usual.
        if (pendingStateUpdate == null) {
            super.drawableStateChanged();
        }
    }
}
