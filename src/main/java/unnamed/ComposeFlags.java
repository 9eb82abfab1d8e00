package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** updateChangedFlags of a restart lambda. */
public final class ComposeFlags {
    public static int updateChanged(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
