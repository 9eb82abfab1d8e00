/*
 * Holds the kotlinx.serialization StringSerializer singleton as a KSerializer of String; it is the
 * same object that StringCodec holds.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

/** Holder of kotlinx.serialization's StringSerializer. */
public final class StringSerializerImpl {
    public static final KSerializer<String> INSTANCE = StringSerializer.INSTANCE;
}
