/*
 * Robolectric tests of ShapeAppearanceBuilder. fromAttributes must read corner families and sizes
 * from a shapeAppearance style, and with no style it falls back to round corners of 0 px.
 * isRectShape accepts only four round corners whose sizes resolve to one value for the given
 * bounds. px8 is 8dp converted with the display density, so the size checks hold on any screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.braronix.kids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeAppearanceBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final float px8 = 8 * context.getResources().getDisplayMetrics().density;

    private ShapeAppearance fromStyle(boolean styled) {
        // The styled set points shapeAppearance at a test style, while the unstyled set is empty,
        // so only defaults apply; both pass 0 for the default attribute and style.
        AttributeSet attrs = styled
                ? Robolectric.buildAttributeSet().addAttribute(R.attr.shapeAppearance, "@style/ShapeAppearanceCard").build()
                : Robolectric.buildAttributeSet().build();
        return ShapeAppearanceBuilder.fromAttributes(context, attrs, 0, 0);
    }

    private static ShapeAppearanceBuilder builderOf(ShapeAppearance shape) {
        // Copies every corner, edge and size field into a fresh builder, so isRectShape runs on
        // parsed shapes that can then be changed one field at a time.
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
        builder.topLeftCorner = shape.topLeftCorner;
        builder.topRightCorner = shape.topRightCorner;
        builder.bottomRightCorner = shape.bottomRightCorner;
        builder.bottomLeftCorner = shape.bottomLeftCorner;
        builder.topLeftEdge = shape.topLeftEdge;
        builder.topRightEdge = shape.topRightEdge;
        builder.bottomRightEdge = shape.bottomRightEdge;
        builder.bottomLeftEdge = shape.bottomLeftEdge;
        builder.topLeftCornerSize = shape.topLeftCornerSize;
        builder.topRightCornerSize = shape.topRightCornerSize;
        builder.bottomRightCornerSize = shape.bottomRightCornerSize;
        builder.bottomLeftCornerSize = shape.bottomLeftCornerSize;
        return builder;
    }

    @Test
    public void readsFamiliesAndSizesPerCornerFromTheStyle() {
        ShapeAppearance shape = fromStyle(true);
        // The style is rounded 8dp, with a cut top right and a bottom left of 50%.
        assertTrue(shape.topLeftCorner instanceof RoundCorner);
        // This is an exact class check: the cut corner is a plain Corner and not a RoundCorner.
        assertEquals(Corner.class, shape.topRightCorner.getClass());
        assertTrue(shape.bottomRightCorner instanceof RoundCorner);
        assertTrue(shape.bottomLeftCorner instanceof RoundCorner);
        RectF bounds = new RectF(0, 0, 100, 40);
        // Fixed sizes measure px8 whatever the rect is, while the 50% bottom left corner measures
        // 20 on this 100 by 40 rect.
        assertEquals(px8, shape.topLeftEdge.measure(bounds), 0f);
        assertEquals(px8, shape.topRightEdge.measure(bounds), 0f);
        assertEquals(px8, shape.bottomRightEdge.measure(bounds), 0f);
        assertEquals(20f, shape.bottomLeftEdge.measure(bounds), 0f);

        // Without a style every corner is rounded with a 0 px size.
        shape = fromStyle(false);
        assertTrue(shape.topRightCorner instanceof RoundCorner);
        assertEquals(0f, shape.bottomLeftEdge.measure(bounds), 0f);
    }

    @Test
    public void isRectShapeNeedsRoundCornersOfOneResolvedSize() {
        RectF square = new RectF(0, 0, 2 * px8, 2 * px8);
        // Unstyled, all four corners are round at 0 px, so a square passes.
        assertTrue(builderOf(fromStyle(false)).isRectShape(square));

        ShapeAppearanceBuilder builder = builderOf(fromStyle(true));
        // The cut top right corner alone is enough to make the styled shape fail.
        assertFalse(builder.isRectShape(square));
        // Rounded all round, the 50% corner matches 8dp on a 16dp square but not on wider bounds.
        builder.topRightCorner = new RoundCorner();
        // On the 2*px8 square the 50% corner is px8, the same as the other three; on 100 by 40 it
        // is 20 and differs.
        assertTrue(builder.isRectShape(square));
        assertFalse(builder.isRectShape(new RectF(0, 0, 100, 40)));
        builder.topLeftCornerSize = new CornerSize() { };
        // Replacing one size with an anonymous CornerSize subclass fails even on the matching
        // square.
        assertFalse(builder.isRectShape(square));
    }
}
