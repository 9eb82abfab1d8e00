/*
 * This static field gives Java code the shared Boolean serializer object without going through
 * Kotlin.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.BooleanSerializer;

/** Holder of kotlinx.serialization's BooleanSerializer. */
public final class BooleanSerializers {
    public static final KSerializer<Boolean> INSTANCE = BooleanSerializer.INSTANCE;
}
