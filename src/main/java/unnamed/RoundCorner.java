package unnamed;

/**
 * A rounded corner treatment.
 */
public class RoundCorner extends Corner {
}
