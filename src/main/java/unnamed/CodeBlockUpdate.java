package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart of MarkdownRenderer.codeBlock: draws the same block again with the flags it was called with. */
public final class CodeBlockUpdate implements Function2<Composer, Integer, Unit> {
    public final String code;
    public final String language;
    public final int flags;

    public CodeBlockUpdate(String code, String language, int flags, byte kind) {
        this.code = code;
        this.language = language;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        MarkdownRenderer.codeBlock(code, language, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
