/*
 * Routes a lookup key to the owner's resolver according to kind: 0 gets an instance, 1 a provider,
 * 2 a lazy handle, and any other kind resolves the binding found for the key.
 */
package unnamed;

public final class Dispatcher {
    public final int kind;
    public final ResolverOwner owner;

    public Dispatcher(ResolverOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final Object dispatch(LookupKey key) {
        int kind = this.kind;
        ResolverOwner owner = this.owner;

        switch (kind) {
            case 0:
                return owner.resolver.getInstance(key);
            case 1:
                return owner.resolver.getProvider(key);
            case 2:
                return owner.resolver.getLazy(key);
            default:
                Resolver resolver = owner.resolver;
                Binding binding = resolver.findBinding(key);

                if (binding != null) {
                    return resolver.resolveBinding(key, binding);
                }

                // Reached only when no binding was found, so this returns null.
                return binding;
        }
    }
}
