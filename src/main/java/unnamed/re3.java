package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

/** Holder of kotlinx.serialization's StringSerializer. */
public final class re3 {
    public static final KSerializer<String> a = StringSerializer.INSTANCE;
}
