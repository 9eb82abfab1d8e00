package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Errors of generated serializers; each hands on to kotlinx.serialization. */
public final class j71 {
    public static void e(int index) {
        throw new UnknownFieldException(index);
    }
}
