/*
 * Forwards a PopupWindow's dismiss event to its PopupHost owner by calling onPopupDismissed.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
  public final PopupHost owner;

  public PopupDismissListener(PopupHost owner) {
    this.owner = owner;
  }

  @Override
  public final void onDismiss() {
    owner.onPopupDismissed();
  }
}
