package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** Errors of generated serializers; each hands on to kotlinx.serialization. */
public final class PluginExceptionsKt {
    public static void throwMissingField(int seen, int goldenMask, SerialDescriptor descriptor) {
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}
