package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

/** Runs ChatComposablesKt.ModelSheet again when its scope recomposes. */
public final class ModelSheetRestart implements Function2 {
    private final List models;
    private final ModelSelection selection;
    private final Function1 onSelect;
    private final Function0 onDismiss, onDismissed;
    private final int changed;

    public ModelSheetRestart(List models, ModelSelection selection, Function1 onSelect, Function0 onDismiss, Function0 onDismissed, int changed) {
        this.models = models; this.selection = selection; this.onSelect = onSelect; this.onDismiss = onDismiss; this.onDismissed = onDismissed;
        this.changed = changed;
    }

    public Object invoke(Object composer, Object force) {
        ChatComposablesKt.ModelSheet(models, selection, onSelect, onDismiss, onDismissed, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
