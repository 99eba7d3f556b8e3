/*
 * A popup window whose content is a DropDownList; both are made from one context when built, and
 * dismiss closes the window.
 */
package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A popup window showing a drop-down list.
 */
public class ListPopup {
    public final PopupWindow window;
    public final DropDownList list;

    public ListPopup(Context context) {
        this.window = new PopupWindow(context);
        this.list = new DropDownList(context);
        this.window.setContentView(list);
    }

    public final void dismiss() {
        window.dismiss();
    }
}
