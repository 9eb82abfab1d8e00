package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Lazy factory; hands on to kotlin.LazyKt.lazy. */
public final class MapUtils {
    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }
    public static <T> Lazy<T> D(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }
    /** The sessions list's status for a server state. */
    public static LoadStatus toLoadStatus(ServerState state) {
        return LoadStatus.of(state);
    }
    /** kotlin's toMap over a list of pairs. */
    public static java.util.Map toMap(Iterable pairs) {
        return kotlin.collections.MapsKt.toMap(pairs);
    }

    /** kotlin's map minus a key. */
    public static java.util.Map without(Object key, java.util.Map map) {
        return kotlin.collections.MapsKt.minus(map, key);
    }
    public static <K, V> java.util.Map<K, V> mapOf(kotlin.Pair<? extends K, ? extends V>[] pairs) {
        return kotlin.collections.MapsKt.mapOf(pairs);
    }
    /** File.deleteRecursively() */
    public static boolean deleteRecursively(java.io.File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }

    /** map - key (MapsKt.minus). */
    public static java.util.Map withKey(Object key, java.util.Map map) {
        return without(key, map);
    }
}
