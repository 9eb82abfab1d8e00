/*
 * Reruns one of two four-argument composables with the arguments of the call that created it. Each
 * constructor stores its four arguments untyped and sets errorCard. The invoke method uses that
 * flag to cast them back and pick the target, so the arguments must be given in the order of the
 * constructor used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;

/** Runs ChatComposablesKt.ModelPickerDialog or ErrorCard (the two four-argument composables) again when its scope recomposes. */
public final class FourArgRestart implements Function2 {
    private final Object first, second, third, fourth;
    private final int changed;
    private final boolean errorCard;

    public FourArgRestart(List models, ModelOption current, Function1 onSelect, Function0 onDismiss, int changed) {
        this.first = models; this.second = current; this.third = onSelect; this.fourth = onDismiss; this.changed = changed; this.errorCard = false;
    }

    public FourArgRestart(String message, Long detail, Function0 onRetry, Function0 onSwitchModel, int changed) {
        this.first = message; this.second = detail; this.third = onRetry; this.fourth = onSwitchModel; this.changed = changed; this.errorCard = true;
    }

    public Object invoke(Object composer, Object force) {
        // The force argument is not read. Bit 0 is set on the saved changed mask, and the result
        // of updateChangedFlags goes to the composable along with the composer given here.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        if (errorCard) {
            ChatComposablesKt.ErrorCard((String) first, (Long) second, (Function0) third, (Function0) fourth, (Composer) composer, flags);
        } else {
            ChatComposablesKt.ModelPickerDialog((List) first, (ModelOption) second, (Function1) third, (Function0) fourth, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
