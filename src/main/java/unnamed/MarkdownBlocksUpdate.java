/*
 * Holds the arguments of one markdownBlocks call so the composition can run it again. invoke
 * redraws with the same text, modifier and colour and the stored flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart of MarkdownRenderer.markdownBlocks: draws the same message again with the flags it was called with. */
public final class MarkdownBlocksUpdate implements Function2<Composer, Integer, Unit> {
    public final String markdown;
    public final Modifier modifier;
    public final long textColor;
    public final int flags;

    public MarkdownBlocksUpdate(String markdown, Modifier modifier, long textColor, int flags, byte kind) {
        this.markdown = markdown;
        this.modifier = modifier;
        this.textColor = textColor;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The changed argument is never read. The stored flags, with bit 1 set and passed through
        // updateChangedFlags, take its place.
        MarkdownRenderer.markdownBlocks(markdown, modifier, textColor, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
