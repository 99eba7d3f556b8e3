/*
 * Holds the one Resolver that Dispatcher looks keys up in.
 */
package unnamed;

/**
 * Owns the resolver that Dispatcher looks keys up in.
 */
public final class ResolverOwner {
    public final Resolver resolver;

    public ResolverOwner(Resolver resolver) {
        this.resolver = resolver;
    }
}
