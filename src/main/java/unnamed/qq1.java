package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;

/** Holder of kotlinx.serialization's LongSerializer. */
public final class qq1 {
    public static final KSerializer<Long> a = LongSerializer.INSTANCE;
}
