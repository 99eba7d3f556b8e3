/*
 * An edge of fixed size: measure ignores the bounds, so a px of 12 gives 12 on any shape.
 */
package unnamed;

import android.graphics.RectF;

/**
 * A corner size in pixels, whatever the bounds.
 */
public final class AbsoluteEdge implements Edge {
    public final float px;

    public AbsoluteEdge(float px) {
        this.px = px;
    }

    @Override
    public final float measure(RectF bounds) {
        return this.px;
    }
}
