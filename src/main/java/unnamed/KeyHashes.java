package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The key hash of a layout node, written like its other properties. */
public final class KeyHashes {
    public static void setKeyHash(int hash, Composer composer, Function2 setter, Composer same) {
        NodeUpdates.set(setter, composer, hash);
    }
}
