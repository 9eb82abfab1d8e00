/*
 * Stores a FadeInOutButton call's arguments so its recompose scope can replay that call; the
 * runtime invokes this with the composer and a force flag, and the flag is ignored.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

/** Runs ChatComposablesKt.FadeInOutButton again when its scope recomposes. */
public final class FadeButtonRestart implements Function2 {
    private final int changed;
    private final Function0 onClick;
    private final Modifier modifier;
    private final boolean visible;

    public FadeButtonRestart(int changed, Function0 onClick, Modifier modifier, boolean visible) {
        this.changed = changed; this.onClick = onClick; this.modifier = modifier; this.visible = visible;
    }

    public Object invoke(Object composer, Object force) {
        // Setting bit 0 of changed forces the recomposition, and updateChangedFlags adjusts the
        // stored per-argument bits before the call.
        ChatComposablesKt.FadeInOutButton(RecomposeScopeImplKt.updateChangedFlags(changed | 1), onClick, (Composer) composer, modifier, visible);
        return Unit.INSTANCE;
    }
}
