/*
 * Reads Compose UI's start alignment and four of ComposeUiNode's node setters once, when the class
 * initializes, into static fields so that every caller shares the same instances.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/** The start alignment and ComposeUiNode's setters, as the install panel reads them. */
public final class UiConstants {
    /**
     * The start edge follows the layout direction, so it flips in right-to-left layouts.
     */
    public static final Alignment.Horizontal start = Alignment.Companion.getStart();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
}
