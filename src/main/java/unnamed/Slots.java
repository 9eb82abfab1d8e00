package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Runs a composable slot of the sessions screen by the interface it has (a slot class may be several function types at
 * once, which Kotlin's function-type casts refuse): a plain slot, one with a scope, or a lazy row with its index.
 */
public final class Slots {
    public static Object invoke2(Object content, Composer composer, int changed) {
        if (content instanceof Function2) {
            return ((Function2) content).invoke(composer, changed);
        }
        return ((Function3) content).invoke(null, composer, changed);
    }

    public static Object invoke3(Object content, Object scope, Composer composer, int changed) {
        if (content instanceof Function3) {
            return ((Function3) content).invoke(scope, composer, changed);
        }
        return ((Function2) content).invoke(composer, changed);
    }

    public static Object invoke4(Object content, Object scope, Object index, Composer composer, int changed) {
        return ((Function4) content).invoke(scope, index, composer, changed);
    }
}
