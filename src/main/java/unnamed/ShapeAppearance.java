/*
 * Mutable holder for the twelve parts of a shape: a corner treatment, an edge and a size for each
 * corner. Corners and edges stay null until assigned, while every size starts as a fresh default
 * CornerSize.
 */
package unnamed;

/**
 * A shape appearance being built: a treatment, an edge and a size per corner.
 */
public final class ShapeAppearance {
    /**
     * These are null after either constructor; fromAttributes is what fills them in the tests.
     */
    public Corner topLeftCorner;
    public Corner topRightCorner;
    public Corner bottomRightCorner;
    public Corner bottomLeftCorner;

    /**
     * Edges turn bounds into a length through measure, as ShapeAppearanceBuilderTest shows.
     */
    public Edge topLeftEdge;
    public Edge topRightEdge;
    public Edge bottomRightEdge;
    public Edge bottomLeftEdge;

    // The edge treatments start plain.
    public CornerSize topLeftCornerSize = new CornerSize();
    public CornerSize topRightCornerSize = new CornerSize();
    public CornerSize bottomRightCornerSize = new CornerSize();
    public CornerSize bottomLeftCornerSize = new CornerSize();

    public ShapeAppearance() {
    }

    // The copying constructor of toBuilder; the int is unused (0).
    public ShapeAppearance(int unused) {
    }
}
