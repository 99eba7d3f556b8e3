// Stand-in for androidx.appcompat's SearchView (not served here): only what DeferredAction uses.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class SearchView {

    /**
     * Extends the framework AutoCompleteTextView, not AppCompatAutoCompleteTextView as in the
     * library.
     */
    public static class SearchAutoComplete extends AutoCompleteTextView {
        /** True while a request to show the soft keyboard is pending. */
        public boolean hasPendingShowSoftInputRequest;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
