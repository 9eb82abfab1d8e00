package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/** ComposeUiNode's node setters under the obfuscated names the inlined layouts use: modifier (D), locals (E), measure policy (F), key hash (G). */
public final class o2 {
    public static final s50 D = new s50(ComposeUiNode.Companion.getSetModifier());
    public static final s50 E = new s50(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final s50 F = new s50(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final s50 G = new s50(ComposeUiNode.Companion.getSetCompositeKeyHash());
    /** Alignment.CenterVertically (r) and Alignment.Start (t). */
    public static final up r = new up(androidx.compose.ui.Alignment.Companion.getCenterVertically());
    public static final tp t = new tp(androidx.compose.ui.Alignment.Companion.getStart());
}
