/*
 * Runnable that chooses its action by an integer kind and casts target to the type that branch
 * expects. Kind 0 advances an auto-scroll animation one frame and reposts itself on the view until
 * scrolling should stop. Kind 1 moves a bottom sheet behavior from state 2 to 0. Kind 2 clears a
 * drop-down's pending update and refreshes its drawable state. Kind 3 applies a pending update,
 * and kind 4 shows a pending soft-keyboard request. Any other kind refreshes a toolbar's menu
 * controller. A kind paired with a target of the wrong type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredAction implements Runnable {

    /**
     * Selects the branch in run(); target must be an instance of the type that branch casts to.
     */
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AutoScroller autoScroller = (AutoScroller) target;
                DropDownList view = autoScroller.targetView;
                ScrollAnimation animation = autoScroller.animation;
                // When animating is false the run returns without reposting, which ends the frame
                // loop.
                if (autoScroller.animating) {
                    // A reset restarts the ramp from now: start and last time become the current
                    // time, stopTime -1 marks no stop request, and rampValue is set to 0.5.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        long startTime = animation.startTime = AnimationUtils.currentAnimationTimeMillis();
                        animation.stopTime = -1L;
                        animation.lastTime = startTime;
                        animation.rampValue = 0.5f;
                    }
                    // Scrolling continues while no stop was requested (stopTime <= 0) or the
                    // ramp-down window after stopTime has not yet passed, and shouldAnimate()
                    // still agrees. Otherwise animating is cleared and the loop ends.
                    if ((animation.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= animation.stopTime + animation.rampDownDuration) && autoScroller.shouldAnimate()) {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // ACTION_CANCEL is sent once so the view ends its current touch
                            // sequence before scrolling.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // lastTime is the previous frame's time, set by the reset branch; 0 means
                        // no start time was ever recorded.
                        if (animation.lastTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float rampValue = animation.rampAt(currentAnimationTimeMillis);
                        // The factor 4r - 4r² used below is 0 at r = 0 or r = 1 and peaks at 1
                        // when r = 0.5. With 16 ms elapsed, r = 0.5 and velocity 2, delta is 16 ×
                        // 1 × 2 = 32, truncated to int.
                        long elapsed = currentAnimationTimeMillis - animation.lastTime;
                        animation.lastTime = currentAnimationTimeMillis;
                        // Scale the elapsed time by the ramp curve and the velocity.
                        int delta = (int) (elapsed * (rampValue * 4.0f + -4.0f * rampValue * rampValue) * animation.velocity);
                        autoScroller.listView.scrollListBy(delta);
                        // Reposts itself for the next animation frame, so this branch repeats
                        // until the condition above fails.
                        view.postOnAnimation(this);
                        return;
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) ((BehaviorHolder) target).behavior;
                int state = bottomSheetBehavior.state;
                // Only state 2 is changed, to 0; any other state is left as it is.
                if (state == 2) {
                    bottomSheetBehavior.state = 0;
                    return;
                }
                return;
            case 2:
                DropDownList dropDown = (DropDownList) target;
                // Clears the pending reference first, so the refresh below runs with no update
                // still queued.
                dropDown.pendingStateUpdate = null;
                dropDown.drawableStateChanged();
                return;
            case 3:
                ((PendingUpdate) target).apply(true);
                return;
            case 4:
                SearchView.SearchAutoComplete searchField = (SearchView.SearchAutoComplete) target;
                // Shows the soft keyboard only while a request is pending, then clears it so
                // later runs do nothing.
                if (searchField.hasPendingShowSoftInputRequest) {
                    ((InputMethodManager) searchField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchField, 0);
                    searchField.hasPendingShowSoftInputRequest = false;
                    return;
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) target;
                ActionMenuView actionMenuView = toolbar.menuView;
                // A missing menu view or menu controller makes this branch a no-op.
                if (actionMenuView != null) {
                    MenuController menuController = actionMenuView.menuController;
                    if (menuController != null) {
                        menuController.refresh();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
