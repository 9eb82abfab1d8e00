/*
 * Restart lambda for ToolCall. It keeps the part, the finished flag and the changed flags from the
 * last call, and Compose invokes it with a composer to run ToolCall again.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

/** Runs ChatComposablesKt.ToolCall again when its scope recomposes. */
public final class ToolCallRestart implements Function2 {
    private final ToolCallPart part;
    private final boolean finished;
    private final int changed;

    public ToolCallRestart(ToolCallPart part, boolean finished, int changed, byte kind) {
        this.part = part; this.finished = finished; this.changed = changed;
    }

    public Object invoke(Object composer, Object force) {
        // Bit 0 is set so that ToolCall runs its body instead of skipping it as unchanged.
        ChatComposablesKt.ToolCall(part, finished, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
