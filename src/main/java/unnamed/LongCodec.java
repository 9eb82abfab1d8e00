/*
 * Exposes kotlinx.serialization's built-in serializer for Long values as a static field.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;

/** Holder of kotlinx.serialization's LongSerializer. */
public final class LongCodec {
    public static final KSerializer<Long> INSTANCE = LongSerializer.INSTANCE;
}
