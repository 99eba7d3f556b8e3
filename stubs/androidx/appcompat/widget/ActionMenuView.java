// Stand-in for androidx.appcompat's ActionMenuView (not served here): only what DeferredAction reads.
package androidx.appcompat.widget;

import unnamed.MenuController;

/**
 * Not a View here, unlike the library's.
 */
public class ActionMenuView {
    /** Refreshes the menu's items; null while no menu is attached. */
    public MenuController menuController;
}
