/*
 * Compose callback that renders the stored name and Modifier with a view chosen by id. Ids 0 and 1
 * call TextContentViews.textContent with it0.Q(49), and every other id calls DiffViews.renderPatch
 * with it0.Q(1). Only the first argument, the Composer, is used, and the constructor's int
 * argument is not kept.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TwoArgAction implements Function2 {
    public final byte $id;
    public final String name;
    public final Modifier target;

    public TwoArgAction(String str, Modifier modifier, int i, byte b) {
        this.$id = b;
        this.name = str;
        this.target = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$id;
        Object unit = Unit.INSTANCE;
        Modifier modifier = this.target;
        String str = this.name;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                TextContentViews.textContent(str, modifier, composer, it0.Q(49));
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                TextContentViews.textContent(str, modifier, composer2, it0.Q(49));
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                DiffViews.renderPatch(str, modifier, composer3, it0.Q(1));
                return unit;
            // Covers id 3 and any id other than 0, 1 and 2.
            default:
                Composer composer4 = (Composer) obj;
                DiffViews.renderPatch(str, modifier, composer4, it0.Q(1));
                return unit;
        }
    }
}
