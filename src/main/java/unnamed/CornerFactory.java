/*
 * Maps a corner family to its treatment: 0 gives a RoundCorner, any other value a plain cut
 * Corner.
 */
package unnamed;

/**
 * Makes the corner treatment of a corner family.
 */
public class CornerFactory {

    // Family 0 is rounded; any other is cut.
    public static Corner create(int family) {
        return family == 0 ? new RoundCorner() : new Corner();
    }
}
