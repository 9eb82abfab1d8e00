/*
 * Static access to the library's singleton serializer for Int values, which any caller can share.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.IntSerializer;

/** Holder of kotlinx.serialization's IntSerializer. */
public final class IntSerializers {
    public static final KSerializer<Integer> INSTANCE = IntSerializer.INSTANCE;
}
