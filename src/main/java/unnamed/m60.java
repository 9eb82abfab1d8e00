package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode's companion, which the inlined layouts of decompiled composables touch before their node. */
public final class m60 {
    public static final ComposeUiNode.Companion c = ComposeUiNode.Companion;
}
