package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Errors of generated serializers; each hands on to kotlinx.serialization. */
public final class FieldErrors {
    public static void unknownField(int index) {
        throw new UnknownFieldException(index);
    }
}
