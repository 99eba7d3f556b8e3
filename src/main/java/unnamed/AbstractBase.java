/*
 * Abstract subclass of CornerFactory that declares no members of its own.
 */
package unnamed;

public abstract class AbstractBase extends CornerFactory {
}
