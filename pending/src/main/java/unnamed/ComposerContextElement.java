/*
 * Carries a ComposerImpl as an element of a context keyed by the static KEY; lookups, additions
 * and removals go through MapOfEntries, and fold hands this element to the operation once with the
 * initial value.
 */
package unnamed;

import java.util.List;

public final class ComposerContextElement implements ComposerElement, ComposerCoroutineContext {
    /**
     * Shared by every instance, so all such elements have the same key.
     */
    public static final ComposerKey KEY = new ComposerKey((byte) 15);
    public final ComposerImpl composer;

    public ComposerContextElement(ComposerImpl composer) {
        this.composer = composer;
    }

    public final ContextElement get(ContextKey key) {
        return MapOfEntries.get(this, key);
    }

    public final List getNodes(Integer num) {
        return this.composer.E();
    }

    public final boolean isValid() {
        return this.composer.C;
    }

    public final ContextKey getKey() {
        return KEY;
    }

    public final ContextElement plus(ContextElement context) {
        return MapOfEntries.plus(this, context);
    }

    public final ComposerCoroutineContext minusKey(ContextKey key) {
        return MapOfEntries.minusKey(this, key);
    }

    public final Object fold(Function2 operation, Object initial) {
        return operation.invoke(initial, this);
    }
}
