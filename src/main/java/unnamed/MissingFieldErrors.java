/*
 * Two static entry points, throwMissingFields and throwMissing, forward the same three arguments
 * to kotlinx.serialization's throwMissingFieldException, which builds and throws the missing-field
 * exception.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

/** Errors of generated serializers; each hands on to kotlinx.serialization. */
public final class MissingFieldErrors {
    /**
     * seen holds one bit per field read and goldenMask one bit per required field. The library
     * reports the required bits that are missing from seen.
     */
    public static void throwMissingFields(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
    public static void throwMissing(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}
