/*
 * A text field that makes its own ListPopup from its context when built, to show its suggestions.
 */
package unnamed;

import android.content.Context;
import android.widget.AutoCompleteTextView;

/**
 * A text field with its own suggestion popup.
 */
public class AutoCompleteField extends AutoCompleteTextView {
    public final ListPopup popup;

    public AutoCompleteField(Context context) {
        super(context);
        this.popup = new ListPopup(context);
    }

    /** Shows the item's text (empty for null) without filtering again. */
    public final void applySelection(Object item) {
        // Passing false skips the filter that setText would otherwise run on the new text.
        setText(convertSelectionToString(item), false);
    }
}
