package unnamed;

import androidx.compose.runtime.Composer;

/** The Composer statics the decompiled composable bodies use: the empty-slot marker and the restart-skip check. */
public final class ComposerSentinels {
    public static final Object EMPTY = Composer.Companion.getEmpty();

    /** Whether a restartable body runs: when its parameters changed, else only while the composer is not skipping. */
    public static boolean shouldExecute(Composer composer, int flags, boolean parametersChanged) {
        return parametersChanged || !composer.getSkipping();
    }
}
