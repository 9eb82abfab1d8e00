package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds obj only weakly. get() returns null once the referent has been collected.
 */
public final class WeakHolder extends WeakReference {
    public WeakHolder(Object obj) {
        super(obj);
    }
}
