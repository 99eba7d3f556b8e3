package unnamed;

import com.braronix.kids.R;

/**
 * The styleable attribute arrays ShapeAppearanceBuilder reads.
 */
public final class StyleableArrays {
    // 0 shapeAppearance, 1 shapeAppearanceOverlay.
    public static final int[] shapeAppearanceRefs = R.styleable.ShapeAppearanceRefs;
    // 0 cornerFamily, 1-4 its BottomLeft, BottomRight, TopLeft, TopRight; 5 cornerSize, 6-9 the same per corner.
    public static final int[] shapeAppearanceValues = R.styleable.ShapeAppearanceValues;
}
