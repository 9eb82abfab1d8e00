package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Errors of generated serializers and of exhaustive whens; each hands on to kotlinx.serialization or kotlin. */
public final class j71 {
    public static void e(int index) {
        throw new UnknownFieldException(index);
    }

    /** The exhaustive when's fall-through (kotlin.NoWhenBranchMatchedException). */
    public static void l() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** checkNotNull's failure (IllegalStateException). */
    public static void n(String message) {
        throw new IllegalStateException(message);
    }

    /** A missing composition local reported (IllegalStateException). */
    public static void p(String message) {
        throw new IllegalStateException(message);
    }
}
