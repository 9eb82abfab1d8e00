package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Errors of generated serializers; each hands on to kotlinx.serialization. */
public final class UnknownFieldErrors {
    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }
}
