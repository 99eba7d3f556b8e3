// Stand-in for androidx.appcompat's Toolbar (not served here): only what DeferredAction reads.
package androidx.appcompat.widget;

/**
 * Not a ViewGroup here, unlike the library's.
 */
public class Toolbar {
    /** The toolbar's menu view; null while it has none. */
    public ActionMenuView menuView;
}
