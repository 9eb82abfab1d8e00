package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/** ComposeUiNode's node setters under the obfuscated names the inlined layouts use: modifier (D), locals (E), measure policy (F), key hash (G). */
public final class o2 {
    public static final Function2 D = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 E = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 F = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 G = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
