/*
 * A popup that lists an adapter view's rows from the given adapter. It keeps the adapter view so
 * that a clicked row can be selected there. The window and list come from ListPopup.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The drop-down popup of an adapter view (a spinner): a row click selects it there.
 */
public final class DropDownDialog extends ListPopup {
    /** The view whose rows this popup lists. */
    public final AdapterView adapterView;
    public final ListAdapter adapter;

    public DropDownDialog(Context context, AdapterView adapterView, ListAdapter adapter) {
        super(context);
        this.adapterView = adapterView;
        this.adapter = adapter;
    }
}
