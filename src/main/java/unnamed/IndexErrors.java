package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Errors of generated serializers; each hands on to kotlinx.serialization. */
public final class IndexErrors {
    public static void unknownIndex(int index) {
        throw new UnknownFieldException(index);
    }
}
