package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Compose's updateChangedFlags under its merged name (the restart lambdas call it). */
public final class it0 {
    public static int Q(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
