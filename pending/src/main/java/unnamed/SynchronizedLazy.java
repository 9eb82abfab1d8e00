/*
 * Computes a value on the first getValue and caches it, with SchemaHolder.G marking the empty
 * state; a volatile read serves later calls, and the object's own monitor guards the initializer.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements hk1, Serializable {
    public e01 initializer;
    public volatile Object cachedValue;
    public final Object lock;

    public SynchronizedLazy(e01 initializer) {
        this.initializer = initializer;
        this.cachedValue = SchemaHolder.G;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object obj;
        Object obj2 = this.cachedValue;
        SchemaHolder uninitialized = SchemaHolder.G;
        if (obj2 != uninitialized) {
            return obj2;
        }
        // Double-checked: only the first caller under the lock runs the initializer
        synchronized (this.lock) {
            // Re-read under the lock, because another thread may have stored the value while this
            // one waited.
            obj = this.cachedValue;
            if (obj == uninitialized) {
                e01 callable = this.initializer;
                if (callable == null) {
                    throw new NullPointerException();
                }
                obj = callable.a();
                this.cachedValue = obj;
                // Cleared only after a successful store; if the initializer throws, the marker
                // stays and the next call retries.
                this.initializer = null;
            }
        }
        return obj;
    }

    @Override
    public final String toString() {
        return this.cachedValue != SchemaHolder.G ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
