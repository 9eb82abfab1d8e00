/*
 * Stores a p01 and a gc0, creates its own lock object, and leaves the volatile HealthClient field
 * null.
 */
package unnamed;

public final class SynchronizedCache {
    public final Object lock;
    public final p01 primary;
    public final gc0 fallback;
    public volatile HealthClient cached;

    public SynchronizedCache(p01 context, gc0 fallback) {
        this.primary = context;
        this.fallback = fallback;
        this.lock = new Object();
    }
}
