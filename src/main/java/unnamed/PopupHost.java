/*
 * An owner that is told when its popup is dismissed.
 */
package unnamed;

/**
 * Told when its popup is dismissed.
 */
public interface PopupHost {
    void onPopupDismissed();
}
