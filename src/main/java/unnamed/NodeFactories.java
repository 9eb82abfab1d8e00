/*
 * Exposes Compose's factory for new layout nodes under two static names that hold the same
 * Function0.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

/** The layout node's constructor (ComposeUiNode.Constructor). */
public final class NodeFactories {
    public static final Function0 layoutNode = ComposeUiNode.Companion.getConstructor();
    public static final Function0 LAYOUT_NODE = layoutNode;
}
