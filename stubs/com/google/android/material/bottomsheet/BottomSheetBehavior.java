// Stand-in for Material's BottomSheetBehavior (not served here): only what DeferredAction reads.
package com.google.android.material.bottomsheet;

/**
 * Not a CoordinatorLayout.Behavior here, unlike Material's.
 */
public class BottomSheetBehavior {
    /** A state value: 2 is reset to 0 by DeferredAction kind 1. */
    public int state;
}
