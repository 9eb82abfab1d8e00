/*
 * Declares entry loading, membership testing, a full entry map and lookup by string key.
 */
package unnamed;

import java.util.Map;

public interface MemoryRepository {
    RepositoryEntry load(Callable callable, String str);

    boolean contains(Object obj);

    Map entries();

    Object find(String str);
}
