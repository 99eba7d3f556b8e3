/*
 * Plain JUnit checks of small core helpers: Dispatcher kinds 0 to 3 over a Resolver binding,
 * LinkedState's compare-and-set updaters, and ObjectType's class rebinding and wrapping.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class CoreUtilitiesTest {

    @Test
    public void dispatchByKind() {
        Resolver resolver = new Resolver();
        LookupKey key = new LookupKey("thing");
        LookupKey missing = new LookupKey("missing");
        resolver.bind(key, new Binding(Object::new));
        ResolverOwner owner = new ResolverOwner(resolver);

        // Kind 0 gives a fresh object on each dispatch and kind 1 a provider that builds a new one
        // per invoke. Kind 2 gives a lazy provider that returns one instance every time, and kind
        // 3 gives the value, or null when the key is unbound.
        Object a = new Dispatcher(owner, 0).dispatch(key);
        assertNotSame(a, new Dispatcher(owner, 0).dispatch(key));
        Invokable provider = (Invokable) new Dispatcher(owner, 1).dispatch(key);
        assertNotSame(provider.invoke(), provider.invoke());
        Invokable lazy = (Invokable) new Dispatcher(owner, 2).dispatch(key);
        assertSame(lazy.invoke(), lazy.invoke());
        assertNotNull(new Dispatcher(owner, 3).dispatch(key));
        assertNull(new Dispatcher(owner, 3).dispatch(missing));
        try {
            // Kind 0 on an unbound key throws IllegalStateException, and the message names the
            // key.
            new Dispatcher(owner, 0).dispatch(missing);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("missing"));
        }
    }

    @Test
    public void compareAndSet() {
        ReferenceUpdaters ops = LinkedState.UPDATERS;
        LinkedState s = new LinkedState();
        // casState succeeds only from the expected value: null becomes "done" once, and a second
        // try from null fails and leaves "done".
        assertTrue(ops.casState(s, null, "done"));
        assertFalse(ops.casState(s, null, "again"));
        assertEquals("done", s.state);

        WaitNode w = new WaitNode();
        // casHead follows the same rule, so only the first swap from null installs its node.
        assertTrue(ops.casHead(s, null, w));
        assertFalse(ops.casHead(s, null, new WaitNode()));
        assertSame(w, s.head);

        ListenerNode l = new ListenerNode();
        s.tail = l;
        // casTail takes only the current tail: another node fails and leaves tail alone, while the
        // real tail is swapped for ListenerNode.SENTINEL.
        assertFalse(ops.casTail(s, new ListenerNode()));
        assertSame(l, s.tail);
        assertTrue(ops.casTail(s, l));
        assertSame(ListenerNode.SENTINEL, s.tail);
    }

    @Test
    public void objectTypeHandles() {
        ObjectType type = new ObjectType(String.class);
        // withClass returns the same handle for its own class and a ClassTypeHandle for any other
        // class.
        assertSame(type, type.withClass(String.class));
        assertEquals(Integer.class, ((ClassTypeHandle) type.withClass(Integer.class)).rawClass);
        // wrap maps null to null and tags other values with ObjectType.class and their own class.
        assertNull(type.wrap(null));
        TypedInstance t = type.wrap("x");
        assertEquals(ObjectType.class, t.handleType);
        assertEquals(String.class, t.rawClass);
        assertEquals("x", t.value);
    }
}
