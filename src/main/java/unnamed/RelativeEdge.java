/*
 * An edge sized from the bounds: a fraction of 0.5 on a 200 by 100 shape gives 50, half the
 * smaller side.
 */
package unnamed;

import android.graphics.RectF;

/**
 * A corner size as a fraction of the smaller side of the bounds.
 */
public final class RelativeEdge implements Edge {
    public final float fraction;

    public RelativeEdge(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public final float measure(RectF bounds) {
        return this.fraction * Math.min(bounds.width(), bounds.height());
    }
}
