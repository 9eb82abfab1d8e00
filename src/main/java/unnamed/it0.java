package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** updateChangedFlags of a restart lambda, under its merged name. */
public final class it0 {
    public static int Q(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
