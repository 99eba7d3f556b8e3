package unnamed;

/**
 * A plain edge treatment.
 */
public class CornerSize {
}
