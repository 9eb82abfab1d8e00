/*
 * Gives callers one static handle on the coroutine dispatcher meant for blocking I/O.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines' Dispatchers.IO. */
public final class IODispatcher {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();
}
