/*
 * Robolectric tests of widget helpers, each called directly. AutoScroller, started through
 * DeferredAction kind 0, scrolls a DropDownList to its end. The other DeferredAction kinds reset a
 * bottom-sheet state, refresh drawable state, show a pending soft keyboard and refresh a toolbar
 * menu. ItemClickDispatcher forwards clicks from a dropdown dialog or an autocomplete popup, and
 * ActionCallback picks one of two target methods. Within each test, activity and calls are shared,
 * and calls collects what listeners received.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class WidgetHelpersTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<Object> calls = new ArrayList<>();

    ArrayAdapter<String> adapter(int rows) {
        ArrayAdapter<String> a = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        // Rows are named row0 up to rowN-1, so text assertions can name a position.
        for (int i = 0; i < rows; i++) a.add("row" + i);
        return a;
    }

    @Test
    public void autoScrollRunsUntilTheListEnds() {
        DropDownList list = new DropDownList(activity);
        list.setAdapter(adapter(100));
        // A height of 200 px shows only a few of the 100 rows, which leaves room to scroll.
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, 200));
        shadowOf(Looper.getMainLooper()).idle();
        AutoScroller scroller = new AutoScroller(list);
        // Velocity 2 with all three flags set mimics a scroll in progress; the run later clears
        // needsCancel.
        scroller.animation.velocity = 2f;
        scroller.animating = scroller.needsReset = scroller.needsCancel = true;
        ShadowChoreographer.setPaused(true); // frames follow the clock
        // Kind 0 starts the scroller, which then posts itself once per frame, and the paused
        // choreographer ties those frames to the idled clock.
        new DeferredAction(0, scroller).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(scroller.animating);
        assertFalse(scroller.needsCancel);
        assertTrue(list.getFirstVisiblePosition() > 0);

        // Ten seconds is enough to reach the end: the last visible row is 99 and animating is off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(scroller.animating);
        assertEquals(99, list.getLastVisiblePosition());
    }

    @Test
    public void otherDeferredKinds() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        DeferredAction reset = new DeferredAction(1, new BehaviorHolder(behavior));
        // Kind 1 moves the behavior from state 2 to 0 but leaves state 3 untouched.
        behavior.state = 2;
        reset.run();
        assertEquals(0, behavior.state);
        behavior.state = 3;
        reset.run();
        assertEquals(3, behavior.state);

        // Kind 2: the press reaches the background only once the pending update is cleared.
        DropDownList list = new DropDownList(activity);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xffff0000));
        list.setBackground(background);
        // While pendingStateUpdate is set, pressing does not reach the background; running the
        // action clears the field and the pressed layer appears.
        DeferredAction refresh = new DeferredAction(2, list);
        list.pendingStateUpdate = refresh;
        list.setPressed(true);
        assertNull(background.getCurrent());
        refresh.run();
        assertNull(list.pendingStateUpdate);
        assertNotNull(background.getCurrent());

        SearchView.SearchAutoComplete search = new SearchView.SearchAutoComplete(activity);
        activity.setContentView(search);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // Kind 4 shows the keyboard only when a request is pending, and then clears the flag.
        DeferredAction keyboard = new DeferredAction(4, search);
        keyboard.run();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        search.hasPendingShowSoftInputRequest = true;
        keyboard.run();
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertFalse(search.hasPendingShowSoftInputRequest);

        Toolbar toolbar = new Toolbar();
        DeferredAction menu = new DeferredAction(5, toolbar);
        // Kind 5 does nothing without a menu view or controller, and once both exist it calls the
        // controller exactly once.
        menu.run();
        toolbar.menuView = new ActionMenuView();
        menu.run();
        toolbar.menuView.menuController = () -> calls.add("refresh");
        menu.run();
        assertEquals(List.of("refresh"), calls);
    }

    @Test
    public void itemClicks() {
        // Kind 0: the row is selected, forwarded with the adapter's id, and the dialog dismissed.
        Gallery gallery = new Gallery(activity);
        ArrayAdapter<String> rows = adapter(5);
        gallery.setAdapter(rows);
        gallery.setOnItemClickListener((p, v, pos, id) -> calls.add(pos + ":" + id));
        DropDownDialog dialog = new DropDownDialog(activity, gallery, rows);
        activity.setContentView(gallery);
        dialog.window.showAtLocation(gallery, 0, 0, 0);
        assertTrue(dialog.window.isShowing());
        // Position 3 with id 99 comes in, yet the gallery selects row 3 and its listener sees id 3
        // from the adapter; the dialog window closes.
        new ItemClickDispatcher(0, dialog).onItemClick(dialog.list, null, 3, 99);
        assertEquals(3, gallery.getSelectedItemPosition());
        assertEquals(List.of("3:3"), calls);
        assertFalse(dialog.window.isShowing());

        // Kind 1: the field shows the row and reports it with the popup's list as the parent.
        AutoCompleteField field = new AutoCompleteField(activity);
        field.setAdapter(adapter(3));
        activity.setContentView(field);
        // The listener records whether the parent is the popup's list, together with the position
        // and id.
        field.setOnItemClickListener((p, v, pos, id) -> calls.add(List.of(p == field.popup.list, pos, id)));
        field.popup.window.showAtLocation(field, 0, 0, 0);
        // Kind 1 with a view at position 1 puts row1 into the field and dismisses the popup.
        new ItemClickDispatcher(1, field).onItemClick(null, new View(activity), 1, 1);
        assertEquals("row1", field.getText().toString());
        assertFalse(field.popup.window.isShowing());
        // No row while the popup is hidden: nothing is shown, invalid position and id.
        new ItemClickDispatcher(1, field).onItemClick(null, null, -1, 0);
        assertEquals("", field.getText().toString());
        // Entry 0 belongs to the gallery, so the field's calls are entries 1 and 2, and the -1
        // case reports Long.MIN_VALUE as its id.
        assertEquals(List.of(true, 1, 1L), calls.get(1));
        assertEquals(List.of(true, -1, Long.MIN_VALUE), calls.get(2));
    }

    @Test
    public void actionCallbackPicksTheAction() {
        ActionTarget target = new ActionTarget() {
            public void primary() { calls.add("primary"); }
            public void secondary() { calls.add("secondary"); }
        };
        // Kind 0 calls primary and kind 1 calls secondary, and both return Empty.INSTANCE.
        assertSame(Empty.INSTANCE, new ActionCallback(target, 0).invoke());
        assertSame(Empty.INSTANCE, new ActionCallback(target, 1).invoke());
        assertEquals(List.of("primary", "secondary"), calls);
    }
}
