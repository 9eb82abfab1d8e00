/*
 * Decides which magnifier modifier is used. On API level 28 or higher, createMagnifier builds a
 * MagnifierModifierNode from its three arguments. Below that level it returns
 * ModifierCompanion.DEFAULT.
 */
package unnamed;

import android.os.Build;

public abstract class MagnifierSupport {

    public static final StateKey MAGNIFIER_POSITION_KEY = new StateKey("MagnifierPositionInRoot");

    public static boolean isMagnifierSupported() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static ModifierValue createMagnifier(CoroutineContext computeSize, CoroutineContext useTextDefault, MagnifierParams platformMagnifierFactory) {
        if (!isMagnifierSupported()) {
            return ModifierCompanion.DEFAULT;
        }
        return new MagnifierModifierNode(computeSize, useTextDefault, platformMagnifierFactory);
    }
}
