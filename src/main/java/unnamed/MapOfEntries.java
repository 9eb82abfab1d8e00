package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Joining coroutine context elements; each hands on to CoroutineContext.plus. */
public final class MapOfEntries {
    public static CoroutineContext createScope(CoroutineContext job, CoroutineContext dispatcher) {
        return job.plus(dispatcher);
    }
    public static CoroutineContext plus(CoroutineContext job, CoroutineContext dispatcher) {
        return job.plus(dispatcher);
    }
}
