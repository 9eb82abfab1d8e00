/*
 * Exposes the built-in Double serializer as a constant that Java code can reference.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.DoubleSerializer;

/** Holder of kotlinx.serialization's DoubleSerializer. */
public final class DoubleSerializers {
    public static final KSerializer<Double> INSTANCE = DoubleSerializer.INSTANCE;
}
