/*
 * Holds a shared counter starting at zero and a helper that appends a NodeElement carrying the
 * callback and flag to a modifier.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public static final ModifierValue applyInterceptor(ModifierValue subject, boolean flag, Callback1 next) {
        return subject.then(new NodeElement(next, flag));
    }
}
