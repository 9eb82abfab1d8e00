package unnamed;

import kotlinx.serialization.UnknownFieldException;

/** Errors of generated serializers and of exhaustive whens; each hands on to kotlinx.serialization or kotlin. */
public final class j71 {
    /** The alignment a spaced arrangement is built with (kk); kind 4 centres. */
    public final byte kind;

    public j71(byte kind) {
        this.kind = kind;
    }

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
