package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

/** ComposeUiNode's factory. */
public final class LayoutNodes {
    public static final Function0 constructor = ComposeUiNode.Companion.getConstructor();
}
