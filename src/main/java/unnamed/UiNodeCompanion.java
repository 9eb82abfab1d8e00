/*
 * Exposes ComposeUiNode's companion object through one static field.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode's companion. */
public final class UiNodeCompanion {
    public static final ComposeUiNode.Companion instance = ComposeUiNode.Companion;
}
