/*
 * The size of a corner, worked out from the bounds of the shape it sits on.
 */
package unnamed;

import android.graphics.RectF;

/**
 * A corner's size, resolved against the bounds of the shape.
 */
public interface Edge {
    float measure(RectF bounds);
}
