/*
 * Holds the main-thread coroutine dispatcher, resolved once when the class loads.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** kotlinx.coroutines' Dispatchers.Main. */
public final class AppDispatchers {
    public static final MainCoroutineDispatcher MAIN = Dispatchers.getMain();
}
