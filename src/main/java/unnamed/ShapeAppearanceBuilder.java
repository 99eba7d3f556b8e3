/*
 * Reads shape-appearance attributes into corner families and edges for each of the four corners,
 * and holds per-corner settings that can be tested and copied. fromAttributes resolves an
 * appearance style and an optional overlay through theme wrappers. It reads shared values with
 * per-corner overrides and builds a ShapeAppearance. readEdge turns a dimension or fraction
 * attribute into an absolute or relative edge. isRectShape and toBuilder work only on the
 * builder's own corner, edge and size fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceBuilder {

    public Corner topLeftCorner;
    public Corner topRightCorner;

    public Corner bottomRightCorner;
    public Corner bottomLeftCorner;

    public Edge topLeftEdge;
    public Edge topRightEdge;

    public Edge bottomRightEdge;
    public Edge bottomLeftEdge;

    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;

    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;

    public static ShapeAppearance fromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Zero-sized edge used when neither the shared nor a per-corner edge attribute is a
        // dimension or a fraction.
        AbsoluteEdge defaultEdge = new AbsoluteEdge(0.0f);
        TypedArray refs = context.obtainStyledAttributes(attrs, StyleableArrays.shapeAppearanceRefs, defStyleAttr, defStyleRes);
        int appearanceRes = refs.getResourceId(0, 0);
        // An overlay id of 0 skips the second wrapper, so values then come from the appearance
        // style alone.
        int overlayRes = refs.getResourceId(1, 0);
        // refs is recycled as soon as both ids are read, before the second TypedArray is obtained.
        refs.recycle();
        Context themed = new ContextThemeWrapper(context, appearanceRes);
        TypedArray values = (overlayRes != 0 ? new ContextThemeWrapper(themed, overlayRes) : themed)
                .obtainStyledAttributes(StyleableArrays.shapeAppearanceValues);
        ShapeAppearance shape;
        try {
            // Per-corner families and sizes fall back to the shared ones.
            int family = values.getInt(0, 0);
            // If only index 0 is set, all four corners share its family. A value at index 3
            // overrides the top-left corner alone, and likewise 4, 2 and 1 for the other corners.
            int topLeftFamily = values.getInt(3, family);
            int topRightFamily = values.getInt(4, family);
            int bottomRightFamily = values.getInt(2, family);
            int bottomLeftFamily = values.getInt(1, family);
            // Edges use the same two-level fallback: the per-corner index, then the shared index
            // 5, then defaultEdge.
            Edge edge = readEdge(values, 5, defaultEdge);
            Edge topLeft = readEdge(values, 8, edge);
            Edge topRight = readEdge(values, 9, edge);
            Edge bottomRight = readEdge(values, 7, edge);
            Edge bottomLeft = readEdge(values, 6, edge);
            shape = new ShapeAppearance();
            shape.topLeftCorner = CornerFactory.create(topLeftFamily);
            shape.topLeftEdge = topLeft;
            shape.topRightCorner = CornerFactory.create(topRightFamily);
            shape.topRightEdge = topRight;
            shape.bottomRightCorner = CornerFactory.create(bottomRightFamily);
            shape.bottomRightEdge = bottomRight;
            shape.bottomLeftCorner = CornerFactory.create(bottomLeftFamily);
            shape.bottomLeftEdge = bottomLeft;
        } finally {
            // The finally block recycles values even when reading an attribute or
            // CornerFactory.create throws.
            values.recycle();
        }
        return shape;
    }

    public static Edge readEdge(TypedArray typedArray, int index, Edge defaultValue) {
        TypedValue typedValue = typedArray.peekValue(index);
        if (typedValue != null) {
            // For example, 4dp on a display with density 2.0 becomes AbsoluteEdge(8).
            int type = typedValue.type;
            // A dimension is rounded to whole pixels for the current display metrics.
            if (type == TypedValue.TYPE_DIMENSION) {
                return new AbsoluteEdge(TypedValue.complexToDimensionPixelSize(typedValue.data, typedArray.getResources().getDisplayMetrics()));
            }
            // A fraction is read with base 1, so "50%" gives 0.5. Any other type falls back to
            // defaultValue.
            if (type == TypedValue.TYPE_FRACTION) {
                return new RelativeEdge(typedValue.getFraction(1.0f, 1.0f));
            }
        }
        // Also returned when the attribute is absent, which makes peekValue return null.
        return defaultValue;
    }

    public final boolean isRectShape(RectF bounds) {
        // Each size must be exactly CornerSize, not a subclass, and all four must be non-null for
        // getClass to succeed.
        boolean usesRoundCornerFamily = this.bottomLeftCornerSize.getClass().equals(CornerSize.class) && this.topRightCornerSize.getClass().equals(CornerSize.class) && this.topLeftCornerSize.getClass().equals(CornerSize.class) && this.bottomRightCornerSize.getClass().equals(CornerSize.class);
        // Edges are measured against bounds and compared with exact float equality. A relative
        // edge matches an absolute one only when both resolve to the same size for these bounds.
        float edgeSize = this.topLeftEdge.measure(bounds);
        boolean edgesMatch = this.topRightEdge.measure(bounds) == edgeSize && this.bottomLeftEdge.measure(bounds) == edgeSize && this.bottomRightEdge.measure(bounds) == edgeSize;
        boolean usesRoundCornerTreatment = (this.topRightCorner instanceof RoundCorner) && (this.topLeftCorner instanceof RoundCorner) && (this.bottomRightCorner instanceof RoundCorner) && (this.bottomLeftCorner instanceof RoundCorner);
        return usesRoundCornerFamily && edgesMatch && usesRoundCornerTreatment;
    }

    public final ShapeAppearance toBuilder() {
        // Copies references only, so the result shares the corner, edge and size objects with this
        // builder.
        ShapeAppearance builder = new ShapeAppearance(0);
        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;
        builder.topLeftEdge = this.topLeftEdge;
        builder.topRightEdge = this.topRightEdge;
        builder.bottomRightEdge = this.bottomRightEdge;
        builder.bottomLeftEdge = this.bottomLeftEdge;
        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        return builder;
    }
}
