/*
 * Item-click listener that chooses its behavior by kind. Kind 0 selects the clicked row in a
 * dialog's adapter view, forwards the click there and dismisses the dialog. Any other kind applies
 * the chosen item to an autocomplete field, passes the click to the field's own listener and
 * dismisses the field's popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {

    public final int kind;
    public final Object target;

    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                DropDownDialog dialog = (DropDownDialog) this.target;
                dialog.adapterView.setSelection(position);
                // performItemClick runs only when the adapter view has a listener; the selection
                // and the dismissal happen either way.
                if (dialog.adapterView.getOnItemClickListener() != null) {
                    dialog.adapterView.performItemClick(view, position, dialog.adapter.getItemId(position));
                }
                dialog.dismiss();
                break;
            default:
                AutoCompleteField field = (AutoCompleteField) this.target;
                ListPopup popup = field.popup;
                // A negative position takes the popup list's selected item, or null when the popup
                // is hidden. Otherwise the adapter's item at position is used.
                field.applySelection(position < 0 ? !popup.window.isShowing() ? null : popup.list.getSelectedItem() : field.getAdapter().getItem(position));
                AdapterView.OnItemClickListener listener = field.getOnItemClickListener();
                if (listener != null) {
                    // Without a clicked row, report the popup's current selection.
                    if (view == null || position < 0) {
                        // With the popup hidden, the listener receives a null view, position -1
                        // and id Long.MIN_VALUE.
                        if (!popup.window.isShowing())
                            view = null;
                        else
                            view = popup.list.getSelectedView();
                        position = !popup.window.isShowing() ? -1 : popup.list.getSelectedItemPosition();
                        if (!popup.window.isShowing())
                            id = Long.MIN_VALUE;
                        else
                            id = popup.list.getSelectedItemId();
                    }
                    listener.onItemClick(popup.list, view, position, id);
                }

                // The popup is dismissed whether or not a listener was set.
                popup.dismiss();
                break;

        }
    }
}
