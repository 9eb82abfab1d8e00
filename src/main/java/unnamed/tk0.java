package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.DoubleSerializer;

/** Holder of kotlinx.serialization's DoubleSerializer. */
public final class tk0 {
    public static final KSerializer<Double> a = DoubleSerializer.INSTANCE;
}
