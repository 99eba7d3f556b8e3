/*
 * State of a drop-down list's auto-scroll. ScrollAnimation holds the timing and velocity, and the
 * three flags steer the frame loop that DeferredAction kind 0 runs.
 */
package unnamed;

/**
 * Auto-scrolls a drop-down list, one frame per DeferredAction kind 0.
 */
public final class AutoScroller {
    /** The view that receives the cancel event and the frame callbacks. */
    public final DropDownList targetView;
    /** The list that is scrolled. */
    public final DropDownList listView;
    public final ScrollAnimation animation = new ScrollAnimation();
    /** True while frames run; clearing it ends the loop. */
    public boolean animating;
    /** True when the next frame restarts the timing. */
    public boolean needsReset;
    /** True when the next frame first cancels the touch sequence. */
    public boolean needsCancel;

    public AutoScroller(DropDownList list) {
        // Both fields hold the same list, so cancel events, frame callbacks and scrolling all go
        // to one view.
        this.targetView = list;
        this.listView = list;
    }

    /** The list can still scroll in the direction of the velocity. */
    public final boolean shouldAnimate() {
        // signum maps the velocity to -1, 0 or 1. A velocity of -2.5 gives -1, which asks whether
        // the list can still scroll up; a zero velocity never animates.
        int direction = (int) Math.signum(animation.velocity);
        return direction != 0 && listView.canScrollList(direction);
    }
}
