/*
 * Restart block for ModelChip: it holds the label, click handler and changed flags from the first
 * call, and when the runtime invokes it with a composer it calls ModelChip again with them,
 * ignoring force.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

/** Runs ChatComposablesKt.ModelChip again when its scope recomposes. */
public final class ChipRestart implements Function2 {
    private final String label;
    private final Function0 onClick;
    private final int changed;

    public ChipRestart(String label, Function0 onClick, int changed) {
        this.label = label; this.onClick = onClick; this.changed = changed;
    }

    public Object invoke(Object composer, Object force) {
        // Bit 0 is ORed in before updateChangedFlags so the repeated call is treated as a forced
        // recomposition and redraws even when its inputs are unchanged.
        ChatComposablesKt.ModelChip(label, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
